// Stand-in for ExoPlayer r1 (release r1.5.3): a data source that reads from a URI.
package com.google.android.exoplayer.upstream;

public interface UriDataSource extends DataSource {
}
