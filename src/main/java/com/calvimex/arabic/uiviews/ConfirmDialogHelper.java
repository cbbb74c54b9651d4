/*
 * Shows a two-button confirmation dialog, filling in defaults for a missing title or button label
 * and handing each caller listener to its own button.
 */
package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ConfirmDialogHelper {
    public static void showConfirmDialog(
            Context mContext,
            String title,
            String message,
            String positiveButton,
            String negativeButton,
            DialogInterface.OnClickListener positiveListner,
            DialogInterface.OnClickListener negativeListner
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // Only the title and the two labels get defaults: a null title becomes empty and null
        // labels become "Ok" and "Cancel"; the message is passed on unchanged and no exception is
        // caught here.
        if(title==null)title="";
        if(positiveButton==null)positiveButton="Ok";
        if(negativeButton==null)negativeButton="Cancel";

        builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, positiveListner)
                .setNegativeButton(negativeButton, negativeListner)
                .show();
    }
}
