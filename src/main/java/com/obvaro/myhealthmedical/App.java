/*
 * Keeps app-wide state that the activities read: the imperial or metric unit choice, the two
 * interstitial ad slots and the rating-prompt flag. onCreate registers this object as a listener
 * on the default shared preferences and reads the unit setting. It also counts launches there to
 * decide whether to prompt for a rating. Later changes to the units preference reach imperialUnits
 * through onSharedPreferenceChanged.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mopub.mobileads.MoPubInterstitial;

public class App extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {
	int launchStep = 1;
	int launchBase = 0;
	boolean imperialUnits = false;
	boolean adsEnabled = false;
	MoPubInterstitial interstitial;
	MoPubInterstitial pendingInterstitial;
	boolean ratePrompt = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefs.registerOnSharedPreferenceChangeListener(this);
		try {
			if (prefs.getString("units", "M").equals("I")) //Imperial
				imperialUnits = true;
			else //metric
				imperialUnits = false;
			long launchCount = prefs.getLong("launchCount", 0);
			launchCount++;
			long firstLaunch = prefs.getLong("firstLaunch", 0);
			boolean rated = prefs.getBoolean("rated", false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("launchCount", launchCount);
			// firstLaunch is written only on the launch where it is still 0. On that launch
			// launchCount is 1, so the rating test below stays false even though the current time
			// minus 0 is huge.
			if (firstLaunch == 0)
				editor.putLong("firstLaunch", System.currentTimeMillis());
			editor.commit();
			// Ask for a rating after 10 launches, or after 3 launches once 10 days have passed since the first one
			if (!rated && (launchCount > 10 || (launchCount > 3 && System.currentTimeMillis() - firstLaunch > 864000000)))
				ratePrompt = true;
		} catch (Exception ex) {}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			// Re-reads units whichever key changed. Only the value "I" selects imperial; any other
			// value, or the default "M", gives metric.
			if (sharedPreferences.getString("units", "M").equals("I")) //Imperial
				imperialUnits = true;
			else //metric
				imperialUnits = false;
		} catch (Exception ex) { }
	}
	
	/**
	 * An interstitial holds the activity that made it, so that activity's onDestroy releases it
	 * and the slot is filled again by MainActivity's next onResume.
	 */
	void releaseInterstitials(Activity activity) {
		if (interstitial != null && interstitial.getActivity() == activity) {
			interstitial.destroy();
			interstitial = null;
		}
		if (pendingInterstitial != null && pendingInterstitial.getActivity() == activity) {
			pendingInterstitial.destroy();
			pendingInterstitial = null;
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (interstitial != null)
			interstitial.destroy();
		if (pendingInterstitial != null)
			pendingInterstitial.destroy();		
	}	
	
}
