/*
 * Click handler for the start button. It marks the test as running before asking for the first
 * trial, so the answer listener accepts answers from then on.
 */
package com.obvaro.myhealthmedical;

import android.view.View;

class VisionTestStartListener implements View.OnClickListener {
    final VisionTestTestActivity activity;

    VisionTestStartListener(VisionTestTestActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        activity.testRunning = true;
        activity.nextTrial();
    }
}
