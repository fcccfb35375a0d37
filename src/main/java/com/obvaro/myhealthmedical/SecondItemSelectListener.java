/*
 * Copies the position chosen in the output-device spinner into the activity's outputDevice field
 * and has the activity reapply its audio routing.
 */
package com.obvaro.myhealthmedical;

import android.view.View;
import android.widget.AdapterView;

class SecondItemSelectListener implements AdapterView.OnItemSelectedListener {
    final HearingAidMainActivity activity;

    SecondItemSelectListener(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent,
            View view,
            int pos,
            long id
    ){
        activity.outputDevice = pos;
        activity.applyAudioRouting();
    }

    /**
     * An empty selection keeps the previous outputDevice and routing.
     */
    @Override
    public void onNothingSelected(
            AdapterView<?> parent
    ){

    }
}
