/*
 * Toggles a YouTube item's saved-favorite state when its view is clicked. Removing a favorite
 * first asks the user to confirm in a dialog. Adding one does not. Either way, a TaskLauncher runs
 * doInBackground, which updates the YoutubeDao and tells the optional VisibilityListener to hide
 * or show.
 */
package com.calvimex.arabic.stations;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calvimex.arabic.database.YoutubeDao;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.listeners.VisibilityListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ConfirmDialogHelper;

public class FavoriteVideoClickListener  implements View.OnClickListener, TaskCallback {

    private YoutubeItem item;
    /**
     * Optional; when null the favorite still changes, but no visibility callback fires.
     */
    public VisibilityListener listener;
    private Context context;

    public FavoriteVideoClickListener (YoutubeItem item, Context context){
        this.item = item;

        this.context = context;

    }
    public FavoriteVideoClickListener (YoutubeItem item, Context context, VisibilityListener listener){
        this.item = item;

        this.context = context;
        this.listener = listener;

    }


    @Override
    public void onTaskStarted() {

    }


    @Override
    public Object doInBackground(Object... params) {

        // Reads the item's current flag to choose the direction: a favorite is removed and hidden,
        // a non-favorite is added and shown.
        if ( item != null){

            if(item.isFavorite.get() ){
                 new YoutubeDao(context).removeFavorite(item);
                if(listener != null){
                    listener.onHide();
                }
            } else{
                new YoutubeDao(context).addFavorite(item);
                if(listener != null){
                 listener.onShow();
                }
            }


        }

        return null;


    }

    @Override
    public void onTaskFinished(Object object) {
    }

    @Override
    public void onClick(View view) {



        // Only removal asks for confirmation. Choosing "No" passes a null listener, so the dialog
        // closes and nothing changes.
        if(item.isFavorite.get()) {
            ConfirmDialogHelper.showConfirmDialog(context, "Confirm Removal", "Are you sure you want to remove this video from playlist?", "Yes", "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    new TaskLauncher(FavoriteVideoClickListener.this);

                }
            }, null);
        }else {
            new TaskLauncher(FavoriteVideoClickListener.this);

        }



    }
}
