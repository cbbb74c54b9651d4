// Stand-in for ExoPlayer r1 (release r1.5.3): manages the DRM session of protected media.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
