/*
 * Dialog button handler that opens the system security settings screen, where installs from
 * unknown sources are allowed, whichever button fired it.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ProConfirmListener implements DialogInterface.OnClickListener {
    final ProActivity activity;

    ProConfirmListener(ProActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
