/*
 * Displays the settings screen inflated from the preferences XML resource, storing choices in
 * default shared preferences.
 */
package com.obvaro.myhealthmedical;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class DiaryPrefsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.preferences);
	}
}
