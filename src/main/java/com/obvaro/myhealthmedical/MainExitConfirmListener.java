/*
 * Dismisses the dialog first and then finishes the main activity it was given.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;

class MainExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitConfirmListener(MainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
