/*
 * Shows the temperature row while its check box is on and hides it while off, and a change the
 * user makes enables the save button.
 */
package com.obvaro.myhealthmedical;

import android.view.View;
import android.widget.CompoundButton;

class DiaryTemperatureListener implements CompoundButton.OnCheckedChangeListener {
    final DiaryMainActivity activity;

    DiaryTemperatureListener(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ){
        // GONE rather than INVISIBLE, so a hidden row takes no space and the rows below move up.
        activity.temperatureRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // What loadDay sets is not a change of the user's.
        if (!activity.loading) activity.saveButton.setEnabled(true);
    }
}
