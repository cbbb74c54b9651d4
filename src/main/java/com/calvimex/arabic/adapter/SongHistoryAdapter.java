/*
 * Lists song-history entries by string key. Each bind looks the key up in the SongHistoryModel
 * singleton's historyMap, stores the key as the record's label, and binds the station and record.
 * The row's history button opens a LyricsPopup for the key.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ItemSongsBinding;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.model.StationRecord;
import com.calvimex.arabic.uiviews.LyricsPopup;

import java.util.List;

public class SongHistoryAdapter extends BaseItemAdapter<String, ItemSongsBinding>{


    public SongHistoryAdapter(List<String> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return inflater.inflate(R.layout.item_songs, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder holder) {
    }

    @Override
    protected void bindView(String item, ItemViewHolder holder, int index) {
        // The lookup runs on every bind, so a row shows the map's current record for its key. A
        // missing record skips the bindings, but the button is still wired.
        final StationRecord record = SongHistoryModel.getInstance().historyMap.get(item);
        if (record != null) {
            record.label = item;
            holder.binding.setStation(record.station);
            holder.binding.setSongDetails(record);
        }
        // A new listener is set on each bind, replacing the old one, so a reused row opens the
        // popup for its current key.
        holder.binding.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LyricsPopup().show(context, item);
            }
        });
    }
}
