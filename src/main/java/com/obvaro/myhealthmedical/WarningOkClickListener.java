/*
 * Button handler that dismisses the cardiograph screen's warning dialog held in a static field,
 * not the dialog passed in.
 */
package com.obvaro.myhealthmedical;

import android.content.DialogInterface;

class WarningOkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(
            DialogInterface dialog,
            int which
    ) {
        CardiographMainActivity.warningDialog.dismiss();
    }
}
