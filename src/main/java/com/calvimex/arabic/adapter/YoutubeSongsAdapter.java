/*
 * Shows YouTube search or favorite items. Each row's favorite and play buttons carry the row's
 * item, and each bind gives the favorite button a fresh FavoriteVideoClickListener. When that
 * listener reports onHide, a background task finds the item's position by videoId, and if
 * removeOnDismiss is set the row is removed on the UI thread. setItems swaps in a new list and
 * rebinds everything.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ItemYoutubeSongsBinding;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.listeners.VisibilityListener;
import com.calvimex.arabic.stations.FavoriteVideoClickListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

import java.util.ArrayList;
import java.util.List;

public class YoutubeSongsAdapter extends BaseItemAdapter<YoutubeItem, ItemYoutubeSongsBinding> implements View.OnClickListener {
    /**
     * When true, bindView makes the favorite button INVISIBLE, so it keeps its space in the
     * layout.
     */
    public boolean hideFavoriteButton = false;
    /**
     * When true, an item whose favorite dialog reports onHide is removed from this list.
     */
    public boolean removeOnDismiss = false;
    public YoutubeSongsAdapter( List<YoutubeItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return inflater.inflate(R.layout.item_youtube_songs, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder holder) {

        holder.binding.favoriteButton.setOnClickListener(this);
    }

    @Override
    protected void bindView(final YoutubeItem item, ItemViewHolder holder, int index) {
        holder.binding.favoriteButton.youtubeItem = item;

        holder.binding.setItem(item);
        holder.binding.playButton.youtubeItem = item;
        // A new listener per bind captures this row's item, so the onHide search below looks for
        // the item currently shown in the row.
        FavoriteVideoClickListener clickListener = new FavoriteVideoClickListener(item, context);
        clickListener.listener = new VisibilityListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {
                new TaskLauncher(new TaskCallback() {
                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public Object doInBackground(Object... params) {
                        // Stays null when no item matches, and onTaskFinished then does nothing.
                        Integer matchIndex = null;
                        for (int i = 0; i < items.size();i++) {
                            // Items with a null videoId on either side are skipped. Matching
                            // ignores case, so "AbC" matches "abc".
                            if(item.id.videoId != null && items.get(i).id.videoId != null) {
                                if (item.id.videoId.equalsIgnoreCase(items.get(i).id.videoId)) {
                                    matchIndex = i;
                                    break;
                                }
                            }
                        }
                        return matchIndex;
                    }

                    @Override
                    public void onTaskFinished(Object o) {
                        if (o != null) {
                            if(removeOnDismiss) {
                                // The index found in the background is applied on the UI thread.
                                // notifyItemRemoved updates only that row instead of rebinding the
                                // whole list.
                                int matchIndexInLocal = (Integer) o;
                                items.remove(matchIndexInLocal);
                                YoutubeSongsAdapter.this.notifyItemRemoved(matchIndexInLocal);
                            }
                        }
                    }
                });

            }
        };
        holder.binding.favoriteButton.setOnClickListener(clickListener);
        if(hideFavoriteButton){
            holder.binding.favoriteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the list reference without copying, then rebinds all rows.
     */
    public void setItems(ArrayList<YoutubeItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final ImageButtonWithObject button = (ImageButtonWithObject) v;
        if (button.youtubeItem != null) {

        }
    }


}
