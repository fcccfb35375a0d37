/*
 * Click handler that starts the vision test screen and finishes the current vision screen, so Back
 * from the test does not return to it.
 */
package com.obvaro.myhealthmedical;

import android.content.Intent;
import android.view.View;

class VisionTestBackListener implements View.OnClickListener {
    final VisionTestMainActivity activity;

    VisionTestBackListener(VisionTestMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VisionTestTestActivity.class));
        activity.finish();
    }
}
