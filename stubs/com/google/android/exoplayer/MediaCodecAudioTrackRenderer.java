// Stand-in for ExoPlayer r1 (release r1.5.3): the audio renderer. It decodes and plays nothing.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    public static final int MSG_SET_VOLUME = 1;

    public interface EventListener {
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, DrmSessionManager drmSessionManager,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                        EventListener eventListener, AudioCapabilities audioCapabilities) {
        // Keeps only the source, unlike ExoPlayer, which also uses the DRM manager, the event
        // listener and the audio capabilities.
        super(source);
    }
}
