/*
 * Only dismisses the dialog, whichever button was pressed, and leaves the activity as it was.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
