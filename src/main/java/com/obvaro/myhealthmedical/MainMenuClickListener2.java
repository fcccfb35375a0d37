/*
 * Dims the second menu entry to half opacity and opens the cardiograph screen; below API 11, where
 * setAlpha does not exist, the dimming is skipped.
 */
package com.obvaro.myhealthmedical;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class MainMenuClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener2(MainActivity aActivity){
        activity = aActivity;
    }

    @TargetApi(11)
    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 11) activity.menuLayout2.setAlpha(0.5f);
        activity.startActivity(new Intent(activity, CardiographMainActivity.class));
    }
}
