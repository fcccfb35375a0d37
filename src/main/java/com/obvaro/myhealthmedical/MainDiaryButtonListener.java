/*
 * Dims the first menu entry to half opacity and opens the diary screen.
 */
package com.obvaro.myhealthmedical;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class MainDiaryButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MainDiaryButtonListener(MainActivity aActivity){
        activity = aActivity;
    }

    /**
     * setAlpha exists only from API 11, so the version check keeps older devices from calling it
     * and TargetApi silences the lint warning.
     */
    @TargetApi(11)
    @Override
    public void onClick(View view) {
        // Dimmed until onResume restores full opacity.
        if (Build.VERSION.SDK_INT >= 11) activity.menuLayout1.setAlpha(0.5f);
        activity.startActivity(new Intent(activity, DiaryMainActivity.class));
    }
}
