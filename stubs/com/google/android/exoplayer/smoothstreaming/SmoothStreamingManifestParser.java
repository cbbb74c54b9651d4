// Stand-in for ExoPlayer r1 (release r1.5.3): parses a SmoothStreamingMedia manifest; the stand-in
// reads only the DRM system id of its ProtectionHeader.
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.upstream.UriLoadable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class SmoothStreamingManifestParser implements UriLoadable.Parser<SmoothStreamingManifest> {

    @Override
    public SmoothStreamingManifest parse(String connectionUrl, InputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, null);
            if (parser.nextTag() != XmlPullParser.START_TAG || !"SmoothStreamingMedia".equals(parser.getName())) {
                throw new IOException("Not a SmoothStreamingMedia manifest: " + connectionUrl);
            }
            SmoothStreamingManifest.ProtectionElement protectionElement = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ProtectionHeader".equals(parser.getName())) {
                    String systemId = parser.getAttributeValue(null, "SystemID");
                    protectionElement = new SmoothStreamingManifest.ProtectionElement(
                            UUID.fromString(systemId.replace("{", "").replace("}", "")));
                }
            }
            return new SmoothStreamingManifest(protectionElement);
        } catch (XmlPullParserException | IllegalArgumentException | NullPointerException e) {
            throw new IOException(e);
        }
    }
}
