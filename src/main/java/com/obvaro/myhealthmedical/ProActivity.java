/*
 * Presents two purchase buttons and prepares a confirmation dialog whose buttons hand this
 * activity to ProConfirmListener and ProCancelListener. The purchase buttons' listeners also
 * receive the activity, which holds confirmDialog and installUnknownSourcesEnabled. That flag is
 * re-read from system settings on every resume.
 */
package com.obvaro.myhealthmedical;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

public class ProActivity extends Activity {
 
    boolean installUnknownSourcesEnabled = false;
    AlertDialog confirmDialog; 

    Button buy099Button;
    Button buy199Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        // The dialog is only built here. Because it is not cancelable, the back key cannot dismiss
        // it, so it closes through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.settings_message).setCancelable(false).setPositiveButton(R.string.settings_ok, new ProConfirmListener(this)).
                setNegativeButton(R.string.settings_cancel, new ProCancelListener(this));
        confirmDialog = builder.create();


        buy099Button = (Button) findViewById(R.id.pro_button_1);
        buy099Button.setOnClickListener(new ProBuyClickListener1(this));
        buy199Button = (Button) findViewById(R.id.pro_button_2);
        buy199Button.setOnClickListener(new ProBuyClickListener2(this));

        // The price is appended to whatever label the layout gives each button.
        buy099Button.setText(buy099Button.getText().toString() + " (0.99 USD)");
        buy199Button.setText(buy199Button.getText().toString() + " (1.99 USD)");
    }


    @TargetApi(17)
    @Override
    protected void onResume() {
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                // From API 17 the value is read through Settings.Global, still using the Secure
                // key name. A setting that is not found counts as disabled.
                installUnknownSourcesEnabled = Settings.Global.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1;
            } else {
                installUnknownSourcesEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1;
            }
        } catch (Settings.SettingNotFoundException e) {
            installUnknownSourcesEnabled = false;
            e.printStackTrace();
        }
        super.onResume();
    }    


}
