/*
 * Backs a list view with the favorites list of a CategoriesDto, binding each row through data
 * binding. Each row's three buttons carry that row's CategoryDto. The remove button is handled
 * here after a confirmation dialog, while the two show-stations buttons go to the caller's
 * listener. Confirming a removal clears the category's isFavorite flag, starts a task that calls
 * CategoryRepository.unfavorite, and removes the entry from the list at once.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.databinding.ItemHomeFavAdapterBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ConfirmDialogHelper;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Margins are picked by position parity. For example, position 3 gives index 1, so the left
     * margin is 4 and the right margin is 0, while even positions get the reverse.
     */
    private static final int[] LEFT_MARGINS = {0, 4};
    private static final int[] RIGHT_MARGINS = {4, 0};
    private final ArrayList<CategoryDto> favorites;
    private final Context context;
    private final CategoriesDto categories;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;

    public FavoritesAdapter(Context context, CategoriesDto objects, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dto's own list is stored, not a copy, so removals in onClick also change
        // objects.favorites.
        this.favorites = objects.favorites;
        this.categories = objects;
        this.clickListener = clickListener;
    }

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    public CategoryDto getFavorite(int position) {
        // Returns null for an empty list or a position at or past the end instead of throwing.
        return favorites.size() > 0 && position < favorites.size() ? favorites.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHomeFavAdapterBinding binding = null;
        // Listeners are attached only when a view is first inflated; reused views keep them, and
        // getView refreshes the category they act on.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_fav_adapter, null);
            binding = DataBindingUtil.bind(convertView);
            binding.btnRemoveFromFav.setOnClickListener(this);
            binding.btnShowAllStations.setOnClickListener(clickListener);
            binding.btnShowLocalStations.setOnClickListener(clickListener);

        }
        // Writes the current position into the dto on every bind, so index follows the row's
        // latest place in the list.
        favorites.get(position).index = position;
        // Bound on every call, so binding is set for both new and reused views.
        binding = DataBindingUtil.bind(convertView);
        // The cast requires mainContainer to sit inside a LinearLayout, because the params it
        // receives must be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mainContainer.getLayoutParams();
        params.setMargins(LEFT_MARGINS[position % 2], 0, RIGHT_MARGINS[position % 2], 0);
        // onClick reads the category back from the tapped button, so all three buttons must be
        // given this row's dto.
        binding.btnRemoveFromFav.category = favorites.get(position);
        binding.btnShowAllStations.category = favorites.get(position);
        binding.btnShowLocalStations.category = favorites.get(position);
        Log.d("TSSFSf", "getView: " + position);
        binding.setCategory(favorites.get(position));
        return convertView;
    }


    @Override
    public void onClick(final View view) {
        // Only the remove button's id is acted on; any other view id falls through and does
        // nothing.
        switch (view.getId()) {

            case R.id.iBtnRemoveFromFav:
                ConfirmDialogHelper.showConfirmDialog(context, "Confirm Removal", "Are you sure you want to remove this category from favorites?", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final ImageButtonWithObject object = (ImageButtonWithObject) view;
                        object.category.isFavorite.set(false);
                        // The repository call runs in the task's doInBackground; the start and
                        // finish callbacks are empty.
                        new TaskLauncher(new TaskCallback() {
                            @Override
                            public void onTaskStarted() {
                            }

                            @Override
                            public Object doInBackground(Object... params) {
                                new CategoryRepository(context).unfavorite(object.category);
                                return null;
                            }

                            @Override
                            public void onTaskFinished(Object o) {
                            }
                        });
                        // The list removal and refresh happen here rather than in onTaskFinished,
                        // so the row disappears without waiting for the repository call.
                        favorites.remove(object.category);
                        notifyDataSetChanged();
                    }
                }, null);
                break;
            default:
                break;
        }
    }
}
