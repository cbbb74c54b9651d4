/*
 * Lists saved recordings by string key, looking each key up in the StationStore's stations map to
 * bind a TimedStation. Each row's options button opens a popup with share and delete. Share finds
 * the tapped station in a background task and hands its file to shareRecording. Delete removes the
 * file in the background, then on the UI thread removes the map and list entries, saves the whole
 * model and refreshes the list. The list keys and the map keys must be the same strings.
 */
package com.calvimex.arabic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ItemLipsyncBinding;
import com.calvimex.arabic.model.StationStore;
import com.calvimex.arabic.model.TimedStation;
import com.calvimex.arabic.storage.SerializedStore;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class LipSyncAdapter extends BaseItemAdapter<String, ItemLipsyncBinding> implements View.OnClickListener {
    private final Activity activity;
    public StationStore model;
    /**
     * The same map object as model.stations, so removing from it changes the model that is saved
     * after a delete.
     */
    public HashMap<String, TimedStation> lipSyncMap;

    public LipSyncAdapter(List<String> stations, Context context, StationStore model, Activity activity) {
        super(stations, context);
        this.activity = activity;
        this.model = model;
        this.lipSyncMap = model.stations;
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return inflater.inflate(R.layout.item_lipsync, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder holder) {
        // One listener, this adapter, serves every row; the tapped row is known from the
        // timedStation that bindView puts on the button.
        holder.binding.optionsButton.setOnClickListener(this);

    }

    @Override
    protected void bindView(String item, ItemViewHolder holder, int index) {
        // The key also becomes the station's title. Keys with no map entry leave the row's
        // bindings unchanged.
        TimedStation station = lipSyncMap.get(item);
        if (station != null) {
            station.title = item;
            holder.binding.setStation(station.station);
            holder.binding.setStationDetails(station);
            holder.binding.optionsButton.timedStation = station;
        }
    }

    @Override
    public void onClick(final View view) {
        final ImageButtonWithObject button = (ImageButtonWithObject) view;
        if (button != null) {
            PopupMenu popup = new PopupMenu(activity, view);
            // Both menu actions find the tapped entry by searching items; the popup itself carries
            // no position.
            popup.getMenuInflater().inflate(R.menu.popup_meniu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.share:
                            new TaskLauncher(new TaskCallback() {
                                @Override
                                public void onTaskStarted() {

                                }

                                @Override
                                public Object doInBackground(Object... params) {
                                    for (int i = 0; i < items.size(); i++) {
                                        // A row matches when its key is the same String object as
                                        // the tapped station's imageUrl.
                                        if (items.get(i) == button.timedStation.imageUrl) {
                                            TimedStation station = lipSyncMap.get(items.get(i));
                                            // subtitle is passed as the file path to scan. The
                                            // chooser title is the fixed prefix followed by
                                            // imageUrl.
                                            shareRecording(station.title, station.subtitle, "TuneWave " + station.imageUrl);
                                            break;
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                public void onTaskFinished(Object o) {

                                }
                            });

                            break;
                        case R.id.delete:
                            new TaskLauncher(new TaskCallback() {
                                @Override
                                public void onTaskStarted() {

                                }

                                @Override
                                public Object doInBackground(Object... params) {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i) == button.timedStation.imageUrl) {
                                            Log.d("LipModel", "IdoInBackGround: match found");
                                            TimedStation station = lipSyncMap.get(items.get(i));
                                            // subtitle is used as the recording's file path. The
                                            // file is deleted only if it exists, and the key is
                                            // returned whether or not the delete succeeds.
                                            File file = new File(station.subtitle);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            // The shown list and map change only on the UI
                                            // thread, in onTaskFinished.
                                            return items.get(i);
                                        }
                                    }
                                  // A null result means no row matched, so onTaskFinished only
                                  // refreshes the list.
                                  return null;
                                }

                                @Override
                                public void onTaskFinished(Object o) {
                                    // The map entry, the list entry and then the whole saved
                                    // model are updated, in that order, and the list refreshed.
                                    if (o != null) {
                                        lipSyncMap.remove(o);
                                        items.remove(o);
                                        // The model is written under this exact key string, so
                                        // changing the key stores it under a different entry.
                                        SerializedStore.getInstance(context).put("LIPSYNCHISTORyX", model);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    // Returning false reports the menu click as not consumed, for both actions.
                    return false;
                }
            });
            popup.show();
        }
    }

    /**
     * Scans the file at url so the media store returns a content Uri. It then builds an
     * ACTION_SEND intent with a video type, that Uri as the stream and title as subject and title
     * text, and opens a chooser titled shareTitle. The intent is built only in the scan-completed
     * callback, so nothing is shared until the scan finishes. The Uri given to that callback is
     * null when the scan fails, and the intent is sent with it either way.
     */
    public void shareRecording(final String title, final String url, final String shareTitle) {
        MediaScannerConnection.scanFile(context, new String[]{url}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title + " with tunewave.example");
                shareIntent.putExtra(Intent.EXTRA_TITLE, title);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Recorded by tunewave.example \n" +
                        "Get TuneWave Application from the Google Play Store.");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                context.startActivity(Intent.createChooser(shareIntent, shareTitle));
            }
        });
    }
}
