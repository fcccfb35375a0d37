package com.obvaro.myhealthmedical;

import android.widget.CompoundButton;

/**
 * A period day is the date alone, so there is no row to show.
 */
class DiaryPeriodListener implements CompoundButton.OnCheckedChangeListener {
    final DiaryMainActivity activity;

    DiaryPeriodListener(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ){
        if (!activity.loading) activity.saveButton.setEnabled(true);
    }
}
