// Stand-in for ExoPlayer r1 (release r1.5.3): the view that shows subtitle cues. The stand-in's
// cues carry no text, so it draws none.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public final class SubtitleLayout extends View {

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(List<Cue> cues) {
    }
}
