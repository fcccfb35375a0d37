/*
 * Shows the preference screen defined by the prefs XML resource, stored in the platform's default
 * shared preferences.
 */
package com.obvaro.myhealthmedical;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PrefsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs);
    }


}
