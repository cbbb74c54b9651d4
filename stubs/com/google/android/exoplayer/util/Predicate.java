// Stand-in for ExoPlayer r1 (release r1.5.3): a yes/no test on a value (the app passes none, so the
// stand-in tests nothing).
package com.google.android.exoplayer.util;

public interface Predicate<T> {
}
