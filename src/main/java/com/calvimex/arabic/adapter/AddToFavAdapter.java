/*
 * Adapter for a list of categories, each drawn with the item_add_to_fav layout and bound to its
 * CategoryDto through data binding, with click handling inherited from BaseItemAdapter. For the
 * fast scroller it supplies section titles made from the first letter of each category's title.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ItemAddToFavBinding;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.uiviews.RecyclerViewFastScrollerWithIndexer;

import java.util.List;

public class AddToFavAdapter extends BaseItemAdapter<CategoryDto, ItemAddToFavBinding> implements RecyclerViewFastScrollerWithIndexer.SectionIndexer {

    public AddToFavAdapter(List<CategoryDto> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.item_add_to_fav, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder viewHolder) {

    }

    @Override
    protected void bindView(CategoryDto item, ItemViewHolder itemViewHolder, int itemPosition) {
        itemViewHolder.binding.setCategory(item);
    }

    @Override
    public String getSectionTitle(int position) {
        // Example: a category titled "Jazz" gives the section "J"; appending the empty string
        // turns the char into a String.
        return items.get(position).title.charAt(0) + "";
    }
}
