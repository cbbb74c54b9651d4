/*
 * Adapter that shows categories with the item_categoryselect layout and binds each CategoryDto to
 * its row through data binding. It adds no hooks of its own, so row clicks reach only the
 * listeners set through BaseItemAdapter.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.CategorySelectItemBinding;
import com.calvimex.arabic.dto.CategoryDto;

import java.util.List;

public class CategorySelectAdapter extends BaseItemAdapter<CategoryDto, CategorySelectItemBinding> {


    public CategorySelectAdapter(List<CategoryDto> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.item_categoryselect, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder viewHolder) {

    }

    @Override
    protected void bindView(CategoryDto item, ItemViewHolder itemViewHolder, int itemPosition) {
        // Holders are recycled, so the category is set again on every bind.
        itemViewHolder.binding.setCategory(item);
    }
}
