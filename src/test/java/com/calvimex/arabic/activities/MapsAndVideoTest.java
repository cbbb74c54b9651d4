/*
 * Checks two screens on Robolectric alone, with no server. MapsActivity places one marker and
 * centres its camera on it. MoviesDetailsActivity steps through a list of videos on a timer driven
 * by the main looper's clock; idleFor moves that clock forward, so seconds of playback pass at
 * once. The list test checks advance and wrap-around, and the single-item test checks that ending
 * or failing keeps the same video.
 */
package com.calvimex.arabic.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.dto.youtubedto.YoutubeSnippetDto;
import com.calvimex.arabic.dto.youtubedto.YoutubeVideoIdDto;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsAndVideoTest {

    @Test
    public void mapsScreenPlacesItsMarkerAndMovesTheCameraToIt() throws Exception {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        // Idling lets the map fragment attach and finish its setup before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // An array, since the callback lambda can't assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment).getMapAsync(m -> map[0] = m);
        // The map callback is posted, so the looper must run once more before map[0] is set.
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in map keeps its markers and camera; it has no getters for them.
        List<Marker> markers = ReflectionHelpers.getField(map[0], "markers");
        assertEquals(1, markers.size());
        LatLng position = ReflectionHelpers.getField(markers.get(0), "position");
        CameraPosition camera = ReflectionHelpers.getField(map[0], "cameraPosition");
        assertEquals(-34, position.latitude, 1e-9);
        assertEquals(151, position.longitude, 1e-9);
        // Comparing against the marker rather than the constants ties the camera to wherever the
        // marker is placed.
        assertEquals(position.latitude, camera.target.latitude, 1e-9);
        assertEquals(position.longitude, camera.target.longitude, 1e-9);
    }

    @Test
    public void videoScreenPlaysTheNextVideoWhenOneEndsAndWrapsAfterTheLast() {
        ArrayList<YoutubeItem> videos = new ArrayList<>();
        for (String id : new String[]{"sv00000001a", "sv00000002b", "sv00000003c"}) {
            YoutubeItem item = new YoutubeItem();
            item.id = new YoutubeVideoIdDto();
            item.id.videoId = id;
            item.snippet = new YoutubeSnippetDto();
            item.snippet.title = "Video " + id;
            videos.add(item);
        }
        // "movie" holds the whole list, "model" the current item and "index" its place, here the
        // second of three.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviesDetailsActivity.class)
                .putExtra("movie", videos).putExtra("model", videos.get(1)).putExtra("index", 1);
        MoviesDetailsActivity activity = Robolectric.buildActivity(MoviesDetailsActivity.class, intent).setup().get();
        // One second in, the screen is still on index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Video sv00000002b", title(activity));

        // Ten seconds later video 2 has ended and index 2 plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Video sv00000003c", title(activity));

        // Eleven more seconds end the last video; the next index wraps from 2 to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Video sv00000001a", title(activity));
    }

    @Test
    public void videoScreenStartedWithoutAListKeepsItsVideoWhenItEndsOrFails() {
        // Two runs, one with a normal id and one with an empty id; neither intent carries the
        // "movie" list or an index.
        for (String id : new String[]{"sv00000001a", ""}) {
            YoutubeItem item = new YoutubeItem();
            item.id = new YoutubeVideoIdDto();
            item.id.videoId = id;
            item.snippet = new YoutubeSnippetDto();
            item.snippet.title = "Video " + id;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviesDetailsActivity.class).putExtra("model", item);
            MoviesDetailsActivity activity = Robolectric.buildActivity(MoviesDetailsActivity.class, intent).setup().get();
            // An empty id makes the player report an error; any other id ends after ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            // With no list there is nothing to advance to, so the title is unchanged in both
            // cases.
            assertEquals("Video " + id, title(activity));
        }
    }

    private static String title(MoviesDetailsActivity activity) {
        // Reads the header title through the activity's data binding.
        return activity.binding.moviesDetailsHeader.titleText.getText().toString();
    }
}
