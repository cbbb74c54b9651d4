// Stand-in for ExoPlayer r1 (release r1.5.3): answers a DRM session's key requests. The stand-in
// makes no such requests.
package com.google.android.exoplayer.drm;

public interface MediaDrmCallback {
}
