/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whichever button that
 * was, and does nothing more.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;

class ProCancelListener implements DialogInterface.OnClickListener {
    final ProActivity activity;

    ProCancelListener(ProActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
