// Stand-in for ExoPlayer r1 (release r1.5.3): the subtitle renderer. It decodes and shows nothing.
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.SampleSourceTrackRenderer;

public final class TextTrackRenderer extends SampleSourceTrackRenderer {

    public TextTrackRenderer(SampleSource source, TextRenderer textRenderer, Looper textRendererLooper) {
        super(source);
    }
}
