// Stand-in for ExoPlayer r1 (release r1.5.3): a loadable read from a URI and parsed.
package com.google.android.exoplayer.upstream;

import java.io.IOException;
import java.io.InputStream;

public final class UriLoadable<T> {

    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }
}
