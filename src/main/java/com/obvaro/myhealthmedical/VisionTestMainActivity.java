/*
 * Entry screen of the vision test. On creation it shows one of the two interstitials kept on App
 * if one is ready, keeps another loading, loads a banner, and wires the back button.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class VisionTestMainActivity extends Activity {

	
	App app;

    MoPubView adView;
    Button backButton;


    
 
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_test_main);
        app = (App) getApplication();


    	//serve up ad experience
        if (app.interstitial != null && app.interstitial.isReady()) {
        		app.interstitial.show();

        		//discard the previous pending interstitial
                if (app.pendingInterstitial != null) {  
                    app.pendingInterstitial.destroy();
                } 

                //and we also need to load a new one for the next screen
                app.pendingInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
                app.pendingInterstitial.load();
        } else {
            if (app.pendingInterstitial != null && app.pendingInterstitial.isReady()) {
                app.pendingInterstitial.show();
            }

            //replace the primary interstitial for the next time
            if (app.interstitial != null) {
                app.interstitial.destroy();
            }
            app.interstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
            app.interstitial.load();
        }

        adView = (MoPubView) findViewById(R.id.adview);
		// The banner is destroyed in onDestroy along with the screen.
		adView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        adView.loadAd();



        backButton = (Button) findViewById(R.id.vision_test_main_back);
        backButton.setOnClickListener(new VisionTestBackListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        app.releaseInterstitials(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



}
