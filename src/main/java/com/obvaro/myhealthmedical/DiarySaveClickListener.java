/*
 * Saves the current day through the activity, then disables the save button until the next change
 * enables it again.
 */
package com.obvaro.myhealthmedical;

import android.view.View;

class DiarySaveClickListener implements View.OnClickListener {
    final DiaryMainActivity activity;

    DiarySaveClickListener(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View v){
        activity.saveDay();
        activity.saveButton.setEnabled(false);
    }
}
