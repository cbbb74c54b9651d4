// Stand-in for ExoPlayer r1 (release r1.5.3): a DRM session manager for streamed media. It only
// checks that the device supports the scheme; the stand-in decrypts nothing.
package com.google.android.exoplayer.drm;

import android.media.MediaDrm;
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
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
        }
    }
}
