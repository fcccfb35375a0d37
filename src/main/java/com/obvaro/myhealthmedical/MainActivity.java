package com.obvaro.myhealthmedical;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * Home screen: six menu tiles, a bottom button and an optional rate button. On every resume it
 * keeps the interstitials stored on App primed.
 */
public class MainActivity extends Activity {

    App app;

    LinearLayout menuLayout1;
    LinearLayout menuLayout2;
    LinearLayout menuLayout3;
    LinearLayout menuLayout4;
    LinearLayout menuLayout5;
    LinearLayout menuLayout6;

    Button bottomButton1;
    Button rateButton;


    public void showExitDialog () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its three buttons. Each
        // listener receives this activity.
        builder.setMessage(R.string.main_exit_confirm_message).setCancelable(false).setPositiveButton(R.string.settings_ok, new MainExitConfirmListener(this)).
            setNeutralButton(R.string.card_result_close, new CancelDialogListener(this)).
            setNegativeButton(R.string.settings_cancel, new MainExitCancelListener(this));
         AlertDialog alert = builder.create();
         alert.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }





    @TargetApi(11)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = (App) getApplication();

        //instantiate buttons
        menuLayout1 = (LinearLayout) findViewById(R.id.menuLayout1);
        menuLayout1.setOnClickListener(new MainDiaryButtonListener(this));

        menuLayout2 = (LinearLayout) findViewById(R.id.menuLayout2);
        menuLayout2.setOnClickListener(new MainMenuClickListener2(this));

        menuLayout3 = (LinearLayout) findViewById(R.id.menuLayout3);
        menuLayout3.setOnClickListener(new MainMenuClickListener3(this));

        menuLayout4 = (LinearLayout) findViewById(R.id.menuLayout4);
        menuLayout4.setOnClickListener(new MainMenuClickListener4(this));

        menuLayout5 = (LinearLayout) findViewById(R.id.menuLayout5);
        menuLayout5.setOnClickListener(new MainMenuClickListener5(this));

        menuLayout6 = (LinearLayout) findViewById(R.id.menuLayout6);
        menuLayout6.setOnClickListener(new MainMenuClickListener6(this));

        bottomButton1 = (Button) findViewById(R.id.bottomButton1);
        bottomButton1.setOnClickListener(new MainBottomButtonListener1(this));

        rateButton = (Button) findViewById(R.id.admin_button);
        // The rate button is made visible only when app.ratePrompt is set. Its listener is
        // attached either way.
        if (app.ratePrompt) {
            rateButton.setVisibility(View.VISIBLE);
        }
        rateButton.setOnClickListener(new MainBottomButtonListener2(this));

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Action bar buttons
        switch (item.getItemId()) {
            case R.id.action_shortcuts:
			    startActivity(new Intent(this, ShortcutActivity.class)); 
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, PrefsActivity.class));
                break;
            case R.id.action_pro:
                startActivity(new Intent(getBaseContext(), ProActivity.class));
                break;
        }
        // All three items fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }



    @TargetApi(11)
    @Override
    protected void onResume() {
    	// The interstitials live on App so the other screens can show them, until the activity that
    	// made them is destroyed. The primary is created and loaded only when none exists.
    	if (app.interstitial == null) {
    	    app.interstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
    	    app.interstitial.load();
    	}

    	// The pending one is created here without load(); only the primary is loaded in this
    	// method.
    	if (app.pendingInterstitial == null) {
    	    app.pendingInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID"); 
    	}

    	// Retry loading the primary only when neither interstitial is ready to show.
    	if ( 
    	   (app.interstitial != null) && !app.interstitial.isReady() &&
    	   (
    	        app.pendingInterstitial == null || 
    	        (app.pendingInterstitial != null && !app.pendingInterstitial.isReady())
    	   )
    	) {
    		app.interstitial.load();
    	}

        super.onResume();

        //restore full opacity of the menu items
        if (Build.VERSION.SDK_INT >= 11) {
            menuLayout1.setAlpha(1);
            menuLayout2.setAlpha(1);
            menuLayout3.setAlpha(1);
            menuLayout4.setAlpha(1);
            menuLayout5.setAlpha(1);
            menuLayout6.setAlpha(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.releaseInterstitials(this);
    }



}
