/*
 * Wraps one non-cancelable spinner progress dialog tied to the given context, shown with a message
 * and dismissed through hide. If showing fails, the dialog is rebuilt from the stored context and
 * shown once more.
 */
package com.calvimex.arabic.uiviews;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    private ProgressDialog dialog;
    /**
     * Kept so createDialog can build a fresh dialog with the same settings after a failed show.
     */
    private Context context;

    public ProgressDialogHelper(Context context) {
        this.context = context;

        dialog = new ProgressDialog(this.context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }
    private void createDialog()
    {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
    public  void showMessage(String message)
    {
        try
        {
            // While the dialog is already visible the call does nothing, so a new message does not
            // replace the one shown.
            if (!dialog.isShowing())
            {
                dialog.setMessage(message);
                dialog.show();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            createDialog();
            try
            {
                if (!dialog.isShowing())
                {
                    dialog.setMessage(message);
                    dialog.show();
                }
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    public void hide() {
        try
        {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
