package com.calvimex.arabic.player;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * A station stream's "now playing" data, read from its ICY metadata: the stream is asked for
 * metadata (Icy-MetaData: 1), the icy-metaint bytes of audio before the first metadata block are
 * skipped, and the block (its length byte times 16 bytes) holds StreamTitle='...'. The stream is
 * read once, on the first call.
 */
public class RemoteDocument {

    private final URL url;
    private boolean loaded;
    private String songTitle;

    public RemoteDocument(URL url) {
        this.url = url;
    }

    /**
     * Returns null when the stream sends no metadata or no title.
     */
    public synchronized String getSongTitle() throws IOException {
        if (!loaded) {
            songTitle = readSongTitle();
            loaded = true;
        }
        return songTitle;
    }

    private String readSongTitle() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Icy-MetaData", "1");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int metaInt = connection.getHeaderFieldInt("icy-metaint", -1);
            if (metaInt < 0) {
                return null;
            }
            DataInputStream stream = new DataInputStream(connection.getInputStream());
            stream.readFully(new byte[metaInt]);
            byte[] metadata = new byte[stream.readUnsignedByte() * 16];
            stream.readFully(metadata);
            String text = new String(metadata, Charset.forName("UTF-8"));
            int start = text.indexOf("StreamTitle='");
            if (start < 0) {
                return null;
            }
            start += "StreamTitle='".length();
            int end = text.indexOf("';", start);
            return text.substring(start, end < 0 ? Math.max(start, text.lastIndexOf('\'')) : end);
        } finally {
            connection.disconnect();
        }
    }
}
