/*
 * Builds and shows a titled message dialog with a single neutral OK button from any context,
 * printing and swallowing any exception raised while building or showing it.
 */
package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlertDialogHelper {



    public static void showAlert(Context mContext, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNeutralButton("OK", null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
