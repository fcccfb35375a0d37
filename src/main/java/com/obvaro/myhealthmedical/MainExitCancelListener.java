/*
 * Only dismisses the dialog, leaving the main activity running and on screen.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;

class MainExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitCancelListener(MainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
