package com.obvaro.myhealthmedical;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The rate button: opens the app's store page, and the stored "rated" flag keeps App from asking
 * again.
 */
class MainBottomButtonListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainBottomButtonListener2(MainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("rated", true).commit();
        activity.app.ratePrompt = false;
        activity.rateButton.setVisibility(View.GONE);
    }
}
