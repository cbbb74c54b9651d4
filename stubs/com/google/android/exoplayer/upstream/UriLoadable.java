// Stand-in for ExoPlayer r1 (release r1.5.3): a loadable read from a URI and parsed.
package com.google.android.exoplayer.upstream;

public final class UriLoadable<T> {

    public interface Parser<T> {
    }
}
