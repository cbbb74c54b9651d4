// Stand-in for ExoPlayer r1 (release r1.5.3): parses a SmoothStreamingMedia manifest. The stand-in's
// ManifestFetcher loads none, so it parses nothing.
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.upstream.UriLoadable;

public class SmoothStreamingManifestParser implements UriLoadable.Parser<SmoothStreamingManifest> {
}
