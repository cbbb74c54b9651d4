/*
 * Shows every category from the categories field in a two-column grid, reusing the
 * addtofav_fragment layout with its texts and icon replaced. The caller must set categories,
 * itemClickListener and itemListener before the view is created, because setupRecyclerView reads
 * them only once. A grid layout manager subclass shows the fast scroller only when the items do
 * not all fit on the first screen.
 */
package com.calvimex.arabic.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.HomeFavAdapter;
import com.calvimex.arabic.databinding.AddtofavFragmentBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.utils.LayoutUtils;

public class AllCategoriesFragment extends BaseFragment {
    private AddtofavFragmentBinding binding;
    public CategoriesDto categories;
    public View.OnClickListener itemClickListener;
    private HomeFavAdapter adapter;
    public ItemClickListener itemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.addtofav_fragment, container, false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // These texts and the icon replace the layout's defaults, which are shared with the
        // favorites screen.
        binding.addToFavContent.title.setText("Showing All Categories");
        binding.closeIcon.setImageResource(R.drawable.ic_browse_all);
        binding.text.setText("Browse All Categories");
        // This default manager stays in place if categories or its list is null, leaving an empty
        // list with no adapter.
        binding.addToFavContent.categoriesRecycler.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        if (categories != null && categories.categories != null) {
            // itemClickListener goes to the adapter's constructor, while itemListener is set
            // separately through setItemClickListener.
            adapter = new HomeFavAdapter(categories.categories, getContext(), itemClickListener);
            adapter.setItemClickListener(itemListener);
            binding.addToFavContent.categoriesRecycler.setAdapter(adapter);
            // Two columns, vertical, not reversed. Each position is one cell, so
            // visibleItemCount counts cells across both columns.
            binding.addToFavContent.categoriesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    // The check runs only when layout starts at position 0 or finds no items.
                    // Other first positions, such as after scrolling, leave the scroller as it
                    // was.
                    switch (firstVisibleItemPosition) {
                        case 0:
                            // With cells 0 to 5 on screen this gives 6, so 7 or more categories
                            // show the scroller.
                            int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                            if (adapter != null)
                                binding.addToFavContent.fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                            break;
                        case RecyclerView.NO_POSITION:
                            binding.addToFavContent.fastScroller.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            // The scroller is attached only after the adapter and the grid manager are in place,
            // so it tracks the final layout.
            binding.addToFavContent.fastScroller.setRecyclerView(binding.addToFavContent.categoriesRecycler);

            binding.addToFavContent.fastScroller.inflateViews(R.layout.recycler_view_fast_scroller__fast_scroller,
                    R.id.fastscroller_bubble, R.id.fastscroller_handle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
