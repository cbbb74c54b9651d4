package com.calvimex.arabic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.listeners.CategoryListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Loads categories and their favorite subset, either through TaskLauncher from the listener
 * constructor or by calling loadCategories directly.
 */
public class CategoryRepository implements TaskCallback {

    private CategoryListener listener;
    private Context context;
    private ArrayList<CategoryDto> categories;
    private ArrayList<CategoryDto> favorites = new ArrayList<>();

    public CategoryRepository(Context context) {
        this.context = context;
    }

    public CategoryRepository(Context context, CategoryListener listener) {
        this.context = context;
        this.listener = listener;
        // Only this constructor loads through TaskLauncher; the single-argument one serves direct
        // calls such as unfavorite.
        new TaskLauncher(this);
    }

    /**
     * Clears the favorite flag by id; an id missing from Categories leaves the table unchanged.
     */
    public void unfavorite(CategoryDto categoryDto){
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isFavorite",0);
        String where = "id=?";
        String[] whereArgs = { String.valueOf(categoryDto.id) };
        database.update("Categories", contentValues, where, whereArgs);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        Cursor cursor = database.rawQuery("Select * from Categories ORDER BY insertionOrder ASC", null);

        // Stays null when the table is empty, so onTaskFinished skips onCategoriesLoaded.
        Boolean status = null;
        if (cursor.moveToFirst()) {
            CategoryDto category;
            categories = new ArrayList<>();
            do {
                category = new CategoryDto();
                category.id = cursor.getInt(0);
                category.slug = cursor.getString(1);
                category.title = cursor.getString(2);
                category.description = cursor.getString(3);
                category.parent = cursor.getInt(4);
                category.post_count = cursor.getInt(5);
                category.isFavorite.set(cursor.getInt(6) == 1);
                categories.add(category);
                if (category.isFavorite.get()) {
                    favorites.add(category);
                }

            } while (cursor.moveToNext());
            status = true;
        } else if (listener != null) {
            // On an empty table the listener gets onCategoriesError and the task result is null.
            listener.onCategoriesError();
        }
        cursor.close();

        return status;
    }

    /**
     * Synchronous load that also notifies the listener; returns null when Categories is empty.
     */
    public CategoriesDto loadCategories() {
        CategoriesDto result = null;
        CategoriesDto categoriesDto = new CategoriesDto();
        SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();
        Cursor cursor = db.rawQuery("Select * from Categories ORDER BY insertionOrder ASC", null);

        if (cursor.moveToFirst()) {
            CategoryDto category;
            categories = new ArrayList<>();
            // Both lists are rebuilt, so each call replaces the previous result.
            favorites = new ArrayList<>();

            do {
                category = new CategoryDto();
                category.id = cursor.getInt(0);
                category.slug = cursor.getString(1);
                category.title = cursor.getString(2);
                category.description = cursor.getString(3);
                category.parent = cursor.getInt(4);
                category.post_count = cursor.getInt(5);
                category.isFavorite.set(cursor.getInt(6) == 1);
                // Column 8 is timeStamp; column 7, insertionOrder, is used only for the ORDER BY.
                category.timeStamp = cursor.getLong(8);
                categories.add(category);
                // The app's own category is always treated as a favorite
                if (category.id == context.getResources().getInteger(R.integer.categoryId)) {
                    category.isFavorite.set(true);
                    favorites.add(category);
                } else if (category.isFavorite.get()) {
                    favorites.add(category);
                }

            } while (cursor.moveToNext());
            // Favorites sort by timeStamp ascending, so 100 comes before 200. The sort is stable,
            // so favorites with equal timestamps, such as the default 0, keep insertionOrder.
            Collections.sort(favorites, new Comparator<CategoryDto>() {
                @Override
                public int compare(CategoryDto lhs, CategoryDto rhs) {
                    return compareTimeStamps(lhs, rhs);
                }

                public int compareTimeStamps(CategoryDto lhs, CategoryDto rhs) {
                    return Long.compare(lhs.timeStamp, rhs.timeStamp);
                }
            });
            if (listener != null) {
                // The listener is called before the DTO is filled; both receive the same list
                // objects.
                listener.onCategoriesLoaded(categories, favorites);
            }
            categoriesDto.favorites = favorites;
            categoriesDto.categories = categories;
            if(db != null && db.isOpen()){
            }
            result = categoriesDto;
        } else if (listener != null) {
            listener.onCategoriesError();
        }
        cursor.close();

        return result;
    }


    @Override
    public void onTaskFinished(Object result) {
        // A null result means doInBackground found no rows and has already reported the error.
        if (result != null && listener != null) {
            listener.onCategoriesLoaded(categories, favorites);
        }
    }
}
