/*
 * Adapter for the home screen's category cells, one cell per CategoryDto. The two station buttons
 * in every cell share the click listener given to the constructor, and bindView attaches the
 * cell's category to both buttons so that the listener can tell the cells apart. Cells alternate
 * their side margins by position, and the remove button stays hidden.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ItemHomeFavAdapterBinding;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.uiviews.RecyclerViewFastScrollerWithIndexer;

import java.util.List;

public class HomeFavAdapter extends BaseItemAdapter<CategoryDto, ItemHomeFavAdapterBinding> implements ItemClickListener<RadioStationDto>, RecyclerViewFastScrollerWithIndexer.SectionIndexer {

    private final View.OnClickListener clickListener;

    public HomeFavAdapter(List<CategoryDto> items, Context context, View.OnClickListener clickListener) {
        super(items, context);
        this.clickListener = clickListener;
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.item_home_fav_adapter, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder viewHolder) {
        // One shared listener serves every cell. It tells categories apart by the category field
        // that bindView sets on each button.
        viewHolder.binding.btnShowAllStations.setOnClickListener(clickListener);
        viewHolder.binding.btnShowLocalStations.setOnClickListener(clickListener);
    }

    private static final int marginLeft = 0;
    private static final int marginRight = 4;

    // Alternate the side margins between even and odd grid cells
    private static final int[] leftMargins = new int[]{marginLeft, marginRight};
    private static final int[] rightMargins = new int[]{marginRight, marginLeft};

    @Override
    protected void bindView(CategoryDto item, ItemViewHolder itemViewHolder, int itemPosition) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemViewHolder.binding.mainContainer.getLayoutParams();
        // Example: position 0 gets 0 on the left and 4 on the right, and position 1 gets 4 on the
        // left and 0 on the right, so side by side they sit 8 pixels apart with no margin at the
        // outer edges; setMargins takes pixels.
        params.setMargins(leftMargins[itemPosition % 2],0,rightMargins[itemPosition % 2],0);

        itemViewHolder.binding.btnRemoveFromFav.setVisibility(View.INVISIBLE);
        // Set on every bind because a recycled holder keeps the buttons of its previous cell;
        // without this the shared listener would see the old category.
        itemViewHolder.binding.btnShowAllStations.category = items.get(itemPosition);
        itemViewHolder.binding.btnShowLocalStations.category = items.get(itemPosition);
        itemViewHolder.binding.setCategory(items.get(itemPosition));
        itemViewHolder.binding.btnRemoveFromFav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick2(RadioStationDto item, View v, int position) {

    }

    @Override
    public String getSectionTitle(int position) {
        // Same rule as in AddToFavAdapter: "Rock" gives the section "R".
        return items.get(position).title.charAt(0) + "";
    }
}
