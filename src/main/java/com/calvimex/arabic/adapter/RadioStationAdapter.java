/*
 * Adapter for the station list that starts playback on row taps and handles pausing, favorites,
 * sharing, and moving on when a station fails. A row tap or the play icon goes through
 * ItemViewHolder to onItemClick2, which counts taps toward an interstitial ad and hands the
 * station to the RadioPlayer singleton, keeping the static playingStation and each row's isPlaying
 * flag in step. The favorite button writes through RadioStationDao and the favoriteStations map,
 * and in favorites mode it also removes the row. The player's status callback shows a notice and,
 * once the notice leaves the window, plays the next row.
 */
package com.calvimex.arabic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.database.RadioStationDao;
import com.calvimex.arabic.databinding.RadioWpItemBinding;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.listeners.StatusListener;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ConfirmDialogHelper;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

import java.util.List;

public class RadioStationAdapter extends BaseItemAdapter<RadioStationDto, RadioWpItemBinding> implements View.OnClickListener, TaskCallback, ItemClickListener<RadioStationDto>, StatusListener {

    /**
     * Static, so every instance shares it: starting a station in any list clears the flag of the
     * station last started through this class.
     */
    public static RadioStationDto playingStation = null;
    /**
     * Set from outside; while it is null, removing a favorite shows no dialog, and adding one only
     * flips the station's flag without storing it in the map or the database.
     */
    public FavoriteStationModel favoriteStations;
    /**
     * When true, removing a favorite also takes its row out of this list.
     */
    public boolean inFavoritesMode;

    /**
     * Used to scroll to a station's row before its favorite state changes.
     */
    private final RecyclerView recyclerView;

    public RadioStationAdapter(List<RadioStationDto> stations, Context context, RecyclerView recyclerView) {
        super(stations, context);
        // The adapter is its own item listener, so row taps land in onItemClick2; it also
        // registers itself with the player through setErrorCallback.
        setItemClickListener(this);
        this.recyclerView = recyclerView;
        RadioPlayer.getInstance().setErrorCallback(this);
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.item_all_radio_wp, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder viewHolder) {
        // One listener serves all rows. The station comes from each button's data field, set in
        // bindView. The play icon plays its row as a tap on the row does.
        viewHolder.binding.favoriteButton.setOnClickListener(this);
        viewHolder.binding.pauseButton.setOnClickListener(this);
        viewHolder.binding.playButton.setOnClickListener(viewHolder);
    }

    @Override
    protected void bindView(RadioStationDto item, ItemViewHolder itemViewHolder, int itemPosition) {
        itemViewHolder.binding.setRadioStation(item);
        itemViewHolder.binding.favoriteButton.data = item;
        itemViewHolder.binding.pauseButton.data = item;
        itemViewHolder.binding.playButton.data = item;
        // The row position is stored on the station so the favorite handler can scroll back to it.
        item.index = itemPosition;
    }

    /**
     * Sends the station's name and url as plain text through the system chooser; context must be
     * able to start activities.
     */
    public void shareStation(RadioStationDto station) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Listen to " + station.customfield_radiostation_name + " at tuneharbor.example");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Listen to " + station.customfield_radiostation_name + " online at ( " + station.url + " ) - For the best radio listening experience download the TuneHarbor app available on Android and iOS.");
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share " + station.customfield_radiostation_name));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Stops whatever the player is playing and clears the playing flag of the station
            // whose button was pressed.
            case R.id.iBtnPause:
                ImageButtonWithObject view = (ImageButtonWithObject) v;
                if (RadioPlayer.getInstance() != null) {
                    RadioPlayer.getInstance().stopPlayback();
                    if (view.data != null) {
                        view.data.isPlaying.set(false);
                    }
                }
                break;
            case R.id.iBtn_AddFavStation:
                final ImageButtonWithObject buttonWithObject = (ImageButtonWithObject) v;
                // Scrolls to the row index recorded in bindView before anything changes.
                recyclerView.getLayoutManager().scrollToPosition(buttonWithObject.data.index);
                if (buttonWithObject != null && buttonWithObject.data != null) {
                    final RadioStationDto station = buttonWithObject.data;
                    // A station already marked favorite asks for confirmation before removal; one
                    // that is not marked becomes a favorite at once.
                    if (station.isFavorite.get()) {
                        if (favoriteStations != null) {
                            ConfirmDialogHelper.showConfirmDialog(context,
                                    "Confirm Removal",
                                    "Are you sure you want to remove this station from favorites?",
                                    "Yes", "No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The flag drops at once so the row redraws; the
                                            // database write and the row removal follow from the
                                            // task.
                                            station.isFavorite.set(false);
                                            new TaskLauncher(new TaskCallback() {
                                                // Each confirmation gets its own task object, so its
                                                // index is never mixed up with another removal's.
                                                int removedIndex = -1;

                                                @Override
                                                public void onTaskStarted() {

                                                }

                                                @Override
                                                public Object doInBackground(Object... params) {
                                                    boolean found = false;
                                                    // In the favorites list the row itself disappears too
                                                    if (inFavoritesMode) {
                                                        // Looks up the row by id. Example: rows with ids 3,
                                                        // 7 and 9 and station 7 give removedIndex 1 and
                                                        // found true; outside favorites mode found stays
                                                        // false and no row is removed.
                                                        for (int i = 0; i < items.size(); i++) {
                                                            if (station.id == items.get(i).id) {
                                                                removedIndex = i;
                                                                found = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    new RadioStationDao(context).removeFavorite(station);

                                                    return found;
                                                }

                                                @Override
                                                public void onTaskFinished(Object result) {
                                                    // result is the Boolean returned by doInBackground;
                                                    // a null result removes nothing.
                                                    if (inFavoritesMode && result != null) {
                                                        if ((boolean) result) {
                                                            // Removed here, on the UI thread that lays out the list.
                                                            items.remove(removedIndex);
                                                            RadioStationAdapter.this.notifyItemRemoved(removedIndex);
                                                        }
                                                    }
                                                }
                                            });
                                            // The map entry is removed here in the dialog
                                            // callback, not inside the task.
                                            favoriteStations.favoriteStationsMap.remove(station.id);
                                            new TaskLauncher(RadioStationAdapter.this);
                                        }
                                    }, null);
                        }
                    } else {
                        station.isFavorite.set(true);
                        if (favoriteStations != null) {
                            new TaskLauncher(new TaskCallback() {
                                @Override
                                public void onTaskStarted() {

                                }

                                @Override
                                public Object doInBackground(Object... params) {
                                    // Adding mirrors removal: the map entry and the database row
                                    // are written in the task, but no row is added to the list.
                                    favoriteStations.favoriteStationsMap.put(station.id, station);
                                    new RadioStationDao(context).addFavorite(station);
                                    return null;
                                }

                                @Override
                                public void onTaskFinished(Object result) {

                                }
                            });
                            new TaskLauncher(this, favoriteStations, true);
                        }
                    }
                }
                break;
            case R.id.ivDots:
                ImageButtonWithObject imageView = (ImageButtonWithObject) v;
                shareStation(imageView.data);
                break;
        }
    }

    @Override
    public void onTaskStarted() {
    }

    @Override
    public Object doInBackground(Object... params) {
        if (favoriteStations != null) {
        }
        return null;
    }

    @Override
    public void onTaskFinished(Object result) {
    }

    @Override
    public void onItemClick2(RadioStationDto item, View v, int position) {

        // Starting from 0, clicks one to four count stationClickCount up to 4. The fifth click
        // shows the big ad and resets the count.
        if (HomeActivity.stationClickCount == 4) {
            HomeActivity.showInterstitialAd();
            HomeActivity.stationClickCount = 0;
        } else {
            HomeActivity.stationClickCount++;
        }

        // Only a different station, or the same one while the player is not ready, causes a
        // switch. Example: with station 12 playing and ready, tapping 12 again changes nothing but
        // the ad counter; tapping 15 clears the flag on 12, sets it on 15 and hands 15 to the
        // player.
        if (RadioPlayer.getInstance() != null && (RadioPlayer.getInstance().stationId != item.id || !RadioPlayer.getInstance().ready)) {
            RadioPlayer.getInstance().setContentIntent(null);
            // With no earlier station there is no flag to clear.
            if (playingStation == null) {
                item.isPlaying.set(true);
                playingStation = item;
            } else {
                playingStation.isPlaying.set(false);
                item.isPlaying.set(true);
                playingStation = item;
            }
            RadioPlayer.getInstance().setStation(item);
        }
    }

    @Override
    public void onStatusChanged() {
        if (getItems().size() > 0) {
            // The failed station is captured now, so the next row is worked out from it even if
            // the player's station changes before the notice goes away.
            final RadioStationDto failed = RadioPlayer.getInstance().station;
            Snackbar snackbar = Snackbar
                    .make
                    (((Activity) context).findViewById(R.id.fragContainerFullScreen), "This station is currently offline, switching to next station.", Snackbar.LENGTH_SHORT);
            snackbar.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                // Once the notice is gone, move on to the next station in the list
                @Override
                public void onViewDetachedFromWindow(View view) {
                    // The row after the failed station, wrapping round; row 0 when the failed
                    // station is no longer listed. A list emptied meanwhile skips nothing. These
                    // calls also count toward the ad counter.
                    int nextRow = getItems().indexOf(failed) + 1;
                    if (getItemCount() > 0) {
                        // Example: with rows A, B and C and C failed, nextRow is 3 and 3 % 3 is 0,
                        // so A plays; the unwrapped 3 is passed as the position, which
                        // onItemClick2 does not use.
                        RadioStationAdapter.this.onItemClick2(getItems().get(nextRow % getItemCount()), null, nextRow);
                    }
                }
            });
            snackbar.show();
        }
    }
}
