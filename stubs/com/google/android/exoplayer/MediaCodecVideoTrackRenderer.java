// Stand-in for ExoPlayer r1 (release r1.5.3): the video renderer. It decodes and shows nothing.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecVideoTrackRenderer extends MediaCodecTrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener {
    }

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, int videoScalingMode,
                                        long allowedJoiningTimeMs, DrmSessionManager drmSessionManager,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        // Keeps only the source, unlike ExoPlayer, which also uses the scaling mode, the joining
        // time, DRM and events.
        super(source);
    }
}
