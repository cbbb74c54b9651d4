/*
 * Lets the user choose favorite categories, then opens HomeActivity. At startup the activity asks
 * CategoryRepository for stored categories. If they load, onCategoriesLoaded shows them directly;
 * if not, onCategoriesError fetches them through ICategoriesApi, and onSuccess writes them to the
 * Categories table on a background task before showing them. Both paths end in setupAdapter and
 * hide the loading dialog, and categoriesData is the shared state every later step reads. Item
 * clicks toggle membership in categoriesData.favorites, and the done button saves those picks on a
 * second task before moving on.
 */
package com.calvimex.arabic.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activity.ThemeActivity;
import com.calvimex.arabic.adapter.CategorySelectAdapter;
import com.calvimex.arabic.api.ICategoriesApi;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.callback.CategoriesCallback;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.databinding.ActivityCategoriesBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.listeners.CategoryListener;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.api2.ErrorBody;
import com.calvimex.arabic.api2.ErrorCallback;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.utils.LayoutUtils;

import java.util.ArrayList;

/**
 * One object serves as callback for several sources: the repository (CategoryListener), the
 * network result (onSuccess and ErrorCallback), item clicks, and the TaskLauncher started by the
 * done button (TaskCallback).
 */
public class CategoriesActivity extends ThemeActivity implements View.OnClickListener,TaskCallback,CategoryListener,ItemClickListener<CategoryDto>,ErrorCallback {
    ActivityCategoriesBinding binding;
    private CategorySelectAdapter categoryAdapter;
    /**
     * Holds the full list and the current picks; it stays null until categories arrive, so the
     * done button does nothing before then.
     */
    private CategoriesDto categoriesData;
    @Override
    public void onSuccess(Object data) {
        // Reached through the network path started in onCategoriesError, which hands this activity
        // to CategoriesCallback.
        saveCategories((CategoriesDto) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_categories);
        setSupportActionBar(binding.toolbar);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding, data and adapter so the activity holds none of them after it is
        // destroyed.
        this.binding = null;
        this.categoriesData = null;
        this.categoryAdapter = null;
    }

    private void initViews() {
        // This layout manager is only temporary: setupAdapter replaces it once data arrives.
        binding.contentCategories.categoriesRecycler.setLayoutManager(LayoutUtils.createLayoutManager(this));
        binding.contentCategories.doneButton.setOnClickListener(this);
        loadingDialog.showMessage("Loading Categories");
        // The repository gets this activity as its CategoryListener, so the result is expected in
        // onCategoriesLoaded or onCategoriesError, and the loading dialog stays up until one of
        // them runs.
        new CategoryRepository(this, this);
    }

    public void saveCategories(final CategoriesDto categoriesDto) {
        // Assigned before the background write so that setupAdapter, called from onTaskFinished,
        // sees the fetched list.
        categoriesData = categoriesDto;
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... param) {
                SQLiteDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
                db.beginTransaction();
                try {
                    int i = 0;
                    // A single ContentValues is reused for every row; each key is overwritten on
                    // every pass, so no value carries over from the previous category.
                    ContentValues contentValues = new ContentValues();
                    for (CategoryDto category : categoriesDto.categories) {
                        contentValues.put("id", category.id);
                        contentValues.put("description", category.description);
                        // Fresh rows start unfavorited; the favorite flags are written only by the
                        // done button's task.
                        contentValues.put("isFavorite", 0);
                        contentValues.put("parent", category.parent);
                        contentValues.put("post_count", category.post_count);
                        contentValues.put("title", category.title);
                        contentValues.put("slug", category.slug);
                        // Keeps the server's order, so the third category in the list gets
                        // insertionOrder 2.
                        contentValues.put("insertionOrder", i++);
                        db.insertWithOnConflict("Categories", null, contentValues, SQLiteDatabase.CONFLICT_NONE);
                    }
                    // All rows commit together; if an insert throws, endTransaction runs without
                    // success having been set and the whole batch is rolled back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }

            @Override
            public void onTaskFinished(Object data) {
                // Runs after the inserts, so the list appears only once the rows are stored.
                setupAdapter();
                loadingDialog.hide();
            }
        });
    }

    private void setupAdapter() {

        categoryAdapter = new CategorySelectAdapter(categoriesData.categories, getApplicationContext());
        categoryAdapter.setItemClickListener(this);
        binding.contentCategories.categoriesRecycler.setAdapter(categoryAdapter);
        binding.contentCategories.categoriesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            // Shows the fast scroller only when the list starts at the top and does not fit on screen
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    // For example, with the first position 0 and findLastVisibleItemPosition() returning 9, visibleItemCount
                    // is 10.
                    int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                    if (categoryAdapter != null) {
                        binding.contentCategories.fastScroller.setVisibility(categoryAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                    }
                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    binding.contentCategories.fastScroller.setVisibility(View.GONE);
                }
            }

        });
        // Attaches the fast scroller to the recycler and gives it its layout along with the bubble
        // and handle ids.
        binding.contentCategories.fastScroller.setRecyclerView(binding.contentCategories.categoriesRecycler);
        binding.contentCategories.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    @Override
    public void onError(ErrorBody errorBody) {
        // Hides the dialog so the screen is not left waiting; no retry is attempted.
        loadingDialog.hide();
        Toast.makeText(this, "Error Fetching Records", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... param) {
        // The DTO arrives as the first task parameter, which onClick supplies as categoriesData.
        CategoriesDto data = (CategoriesDto) param[0];
        // Stays null when no data is given, and onTaskFinished treats null as "do not navigate".
        Boolean isSuccess = null;
        if (data != null) {
            SQLiteDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
            db.beginTransaction();
            // The picks replace the stored favorites, so a deselected category loses its flag.
            ContentValues cleared = new ContentValues();
            cleared.put("isFavorite", 0);
            // With a null where clause, this update touches every row in the table.
            db.update("Categories", cleared, null, null);
            for (CategoryDto category : data.favorites) {
                ContentValues cv = new ContentValues();
                cv.put("isFavorite", 1);
                // Records when each category was picked as a favorite.
                cv.put("timeStamp", System.currentTimeMillis());
                // Rows are matched by id passed as text; a favorite with no stored row simply
                // updates nothing.
                db.update("Categories", cv, "id=?", new String[]{String.valueOf(category.id)});
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public void onTaskFinished(Object data) {
        if (data != null) {
            // Any non-null result means the picks were saved, so the user moves on.
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing removes this screen from the back stack.
            finish();
        }
    }

    @Override
    public void onItemClick2(CategoryDto categoryDto, View view, int pos) {
        // The item's observable flag decides the branch, so the flag and the favorites list must
        // stay in step, or a category could be added twice or fail to be removed.
        if (categoryDto.isFavorite.get()) {
            categoryDto.isFavorite.set(false);
            this.categoriesData.favorites.remove(categoryDto);
        } else {
            this.categoriesData.favorites.add(categoryDto);
            categoryDto.isFavorite.set(true);
        }
        // The hint shows only when nothing is picked; INVISIBLE keeps its space in the layout.
        this.binding.contentCategories.atLeastText.setVisibility((categoriesData.favorites.size() == 0) ? View.VISIBLE : View.INVISIBLE);
        // For example, three picks give "3 categories are selected".
        binding.contentCategories.selectedCountText.setText(categoriesData.favorites.size() == 0 ? "No Category is selected" : String.format("%s categories are selected", categoriesData.favorites.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Done:
                // categoriesData is null until loading finishes, so a tap before then is ignored.
                if (categoriesData != null) {
                    if (categoriesData.favorites.size() > 0) {
                        // Runs this activity's doInBackground with categoriesData; navigation
                        // follows in onTaskFinished.
                        new TaskLauncher(this, categoriesData);
                    } else {
                        Toast.makeText(this, "Select at least one category", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onCategoriesLoaded(ArrayList<CategoryDto> categories, ArrayList<CategoryDto> favorites) {
        // Builds a new DTO from the repository's two lists, replacing any earlier one.
        categoriesData = new CategoriesDto();
        categoriesData.categories = categories;
        categoriesData.favorites = favorites;
        setupAdapter();
        // Checked for null before hiding, unlike the other paths, which call hide directly.
        if(loadingDialog != null){
            loadingDialog.hide();
        }
    }

    @Override
    public void onCategoriesError() {
        // Falls back to the network; this activity is passed as the callback, so onSuccess or
        // onError handles the outcome.
        AppController.getRetrofit().create(ICategoriesApi.class).getAllCategories().enqueue(new CategoriesCallback(this));
    }

}
