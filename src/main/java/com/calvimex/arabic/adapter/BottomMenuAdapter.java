/*
 * Drives a bottom menu of five cells, each showing a fixed icon from ICONS, and paints the cell at
 * selectedIndex with the theme accent color. The constructor stores itself in a static field, so
 * getInstance returns the most recently built adapter. The constructor also picks the first
 * selection from AppController.mainTab.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.databinding.BottomMenuItemBinding;
import com.calvimex.arabic.enums.ListMode;

import java.util.List;

public class BottomMenuAdapter extends BaseItemAdapter<Void, BottomMenuItemBinding>{

    /**
     * Each new instance overwrites this field, so it holds the last adapter created, or null
     * before any is built.
     */
    public static BottomMenuAdapter instance;
    public static BottomMenuAdapter getInstance(){
        return instance;
    }
    /**
     * Order must match the menu cell positions. bindView indexes this by position, so it needs at
     * least getItemCount entries.
     */
    private static final int[] ICONS = {
            R.drawable.ic_menu_home,
            R.drawable.ic_menu_search,
            R.drawable.transparentimage,
            R.drawable.ic_history,
            R.drawable.ic_moremenu
    };
    /**
     * bindView compares this with each position. The constructor sets 0 when mainTab is STATIONS
     * and 1 for any other mode.
     */
    public int selectedIndex = 1;
    public BottomMenuAdapter(List<Void> items, Context context) {
        super(items, context);
        instance = this;
        if (AppController.mainTab == ListMode.STATIONS) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match the five ICONS entries; a larger count would index past the array
        // in bindView.
        return 5;
    }

    @Override
    protected View createItemView(Context context, LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return inflater.inflate(R.layout.item_bottom_menu, null);
    }

    @Override
    protected void onItemViewCreated(View view) {

    }

    @Override
    protected void onViewHolderCreated(ItemViewHolder holder) {

    }

    @Override
    protected void bindView(Void item, ItemViewHolder holder, int index) {
        holder.binding.imageView.setImageResource(ICONS[index]);
        // The else branch resets the background to transparent, so a reused cell that was once
        // selected does not keep the accent color.
        if(selectedIndex == index){
            holder.binding.getRoot().setBackgroundColor(AppController.theme.getAccentColor());
        }
        else{
            holder.binding.getRoot().setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }
}
