// Stand-in for ExoPlayer r1 (release r1.5.3): a yes/no test on a value.
package com.google.android.exoplayer.util;

public interface Predicate<T> {
    boolean evaluate(T t);
}
