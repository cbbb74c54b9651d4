/*
 * Lists categories with AddToFavAdapter and handles taps through onItemClick2, which toggles a
 * category's favorite state. Adding takes effect at once. Removing waits for a confirmation
 * dialog. Either way the in-memory isFavorite flag and categories.favorites change first,
 * dataChangeListener is told, and then the Categories row's isFavorite and timeStamp are written
 * in a TaskLauncher background task. The caller must set categories and, optionally,
 * dataChangeListener before the view is created.
 */
package com.calvimex.arabic.fragments;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.AddToFavAdapter;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.databinding.AddtofavFragmentBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.listeners.FavoritesListener;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ConfirmDialogHelper;
import com.calvimex.arabic.utils.LayoutUtils;

public class FavoriteCategoriesFragment extends BaseFragment implements ItemClickListener<CategoryDto> {
    private AddtofavFragmentBinding binding;
    public CategoriesDto categories;
    private AddToFavAdapter adapter;
    public FavoritesListener dataChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.addtofav_fragment, container, false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {

        // Stays as the layout manager when categories or its list is null, leaving an empty list.
        binding.addToFavContent.categoriesRecycler.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        if (categories != null && categories.categories != null) {
            adapter = new AddToFavAdapter(categories.categories, getContext());
            // Taps on list items come back to onItemClick2 below.
            adapter.setItemClickListener(this);
            binding.addToFavContent.categoriesRecycler.setAdapter(adapter);
            // Replaces the earlier layout manager with a vertical LinearLayoutManager whose onLayoutChildren()
            // also sets the fast scroller's visibility.
            binding.addToFavContent.categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    switch (firstVisibleItemPosition) {
                        case 0:
                            // With positions 0 to 7 on screen and first at 0, this gives 8. The
                            // scroller shows only if adapter.getItemCount() exceeds 8.
                            int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                            if (adapter != null)
                                binding.addToFavContent.fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                            break;
                        // NO_POSITION hides the scroller. Any other first position leaves
                        // visibility as it was.
                        case RecyclerView.NO_POSITION:
                            binding.addToFavContent.fastScroller.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            // Attached after the adapter and the final layout manager, so the scroller tracks
            // them.
            binding.addToFavContent.fastScroller.setRecyclerView(binding.addToFavContent.categoriesRecycler);

            binding.addToFavContent.fastScroller.inflateViews(R.layout.recycler_view_fast_scroller__fast_scroller,
                    R.id.fastscroller_bubble, R.id.fastscroller_handle);
        }
    }

    /**
     * onResume() hides the activity's fab_LipSing and onPause() shows it again, so the two stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.fab_LipSing).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().findViewById(R.id.fab_LipSing).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick2(final CategoryDto category, View view, int position) {
        // Removal needs a favorite whose id differs from R.integer.categoryId. Only a category that
        // is not yet a favorite takes the add path.
        if (category.isFavorite.get() && category.id != getContext().getResources().getInteger(R.integer.categoryId)) {
            // Nothing changes until the positive button runs onClick below. The last argument is
            // null.
            ConfirmDialogHelper.showConfirmDialog(getContext(), "Confirm Removal", "Are you sure you want to remove this category from favorites?", "Yes", "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Memory state is updated before the database write, so the list and listeners
                    // reflect the removal right away.
                    category.isFavorite.set(false);
                    categories.favorites.remove(category);

                    category.isFavorite.set(false);
                    categories.favorites.remove(category);
                    if (dataChangeListener != null)
                        dataChangeListener.refreshFavorites();
                    // The write runs off the main thread. onTaskStarted and onTaskFinished are
                    // empty, so nothing reacts to its result.
                    new TaskLauncher(new TaskCallback() {
                        @Override
                        public void onTaskStarted() {

                        }

                        @Override
                        public Object doInBackground(Object... params) {
                            // The change is wrapped in a transaction around a single update.
                            SQLiteDatabase database = DatabaseManager.getInstance(getContext()).getDatabase();
                            database.beginTransaction();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("isFavorite", 0);
                            contentValues.put("timeStamp", System.currentTimeMillis());
                            // Binds the id as a string argument. For id 7 this sets isFavorite 0
                            // and the current millis in timeStamp where id is "7".
                            database.update("Categories", contentValues, "id=?", new String[]{String.valueOf(category.id)});
                            // Marking success before endTransaction makes it commit. Without this
                            // call, endTransaction rolls the update back.
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            return null;
                        }

                        @Override
                        public void onTaskFinished(Object result) {

                        }
                    });
                }
            }, null);
        } else if (!category.isFavorite.get()) {
            // Adding needs no confirmation. The list entry and flag change before
            // dataChangeListener is told.
            categories.favorites.add(category);
            category.isFavorite.set(true);
            if (dataChangeListener != null)
                dataChangeListener.refreshFavorites();
            new TaskLauncher(new TaskCallback() {
                @Override
                public void onTaskStarted() {

                }

                @Override
                public Object doInBackground(Object... params) {
                    // Same single-row transaction as the removal path, but it writes isFavorite 1.
                    SQLiteDatabase database = DatabaseManager.getInstance(getContext()).getDatabase();

                    database.beginTransaction();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("isFavorite", 1);
                    contentValues.put("timeStamp", System.currentTimeMillis());
                    // For id 7 this sets isFavorite 1 and the current millis in timeStamp where id
                    // is "7".
                    database.update("Categories", contentValues, "id=?", new String[]{String.valueOf(category.id)});
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    return null;
                }

                @Override
                public void onTaskFinished(Object result) {

                }
            });
        }
    }
}
