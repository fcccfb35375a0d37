/*
 * Opens the charts screen from the main screen's bottom button; the main activity is not finished,
 * so Back returns to it.
 */
package com.obvaro.myhealthmedical;

import android.content.Intent;
import android.view.View;

class MainBottomButtonListener1 implements View.OnClickListener {
    final MainActivity activity;

    MainBottomButtonListener1(MainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ChartsActivity.class));
    }
}
