// Stand-in for ExoPlayer r1 (release r1.5.3): a DRM session manager for streamed media. The stand-in
// checks and decrypts nothing.
package com.google.android.exoplayer.drm;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class StreamingDrmSessionManager implements DrmSessionManager {

    public interface EventListener {
    }

    public StreamingDrmSessionManager(UUID uuid, Looper playbackLooper, MediaDrmCallback callback,
                                      HashMap<String, String> optionalKeyRequestParameters,
                                      Handler eventHandler, EventListener eventListener)
            throws UnsupportedDrmException {
    }
}
