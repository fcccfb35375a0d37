/*
 * Copies the position chosen in the input-device spinner into the activity's inputDevice field and
 * has the activity reapply its audio routing.
 */
package com.obvaro.myhealthmedical;

import android.view.View;
import android.widget.AdapterView;

class FirstItemSelectListener implements AdapterView.OnItemSelectedListener {
    final HearingAidMainActivity activity;

    FirstItemSelectListener(HearingAidMainActivity aActivity){
        activity = aActivity;

    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent,
            View view,
            int pos,
            long id
    ){
        activity.inputDevice = pos;
        activity.applyAudioRouting();
    }

    /**
     * An empty selection keeps the previous inputDevice and routing.
     */
    @Override
    public void onNothingSelected(
            AdapterView<?> parent
    ){

    }
}
