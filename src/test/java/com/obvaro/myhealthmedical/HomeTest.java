/*
 * Robolectric tests that drive the home screen, MainActivity, through its tiles, menu, back dialog
 * and rate button, and follow it into the screens it opens. home() builds a home screen that has
 * run through its start-up lifecycle. open() takes the intent that one activity last started,
 * checks which class it targets and builds that class from the same intent, so a test can walk
 * from screen to screen. The tests read the App instance's fields and preferences to see what the
 * screens changed.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The cast throws ClassCastException if the test application is not App, and the assertions
     * below depend on App's fields.
     */
    final App app = (App) RuntimeEnvironment.getApplication();

    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue. If
        // nothing was started it returns null, and the next line then fails with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the target activity the same extras a real launch
        // would give it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void tilesAndChartsButtonStartTheirScreens() {
        MainActivity home = home();
        // ids and screens are parallel arrays of seven entries each, so ids[i] must start
        // screens[i]; for example menuLayout5 starts VisionTestMainActivity.
        int[] ids = {R.id.menuLayout1, R.id.menuLayout2, R.id.menuLayout3, R.id.menuLayout4, R.id.menuLayout5, R.id.menuLayout6, R.id.bottomButton1};
        Class<?>[] screens = {DiaryMainActivity.class, CardiographMainActivity.class, WeightMainActivity.class, HearingAidMainActivity.class,
                VisionTestMainActivity.class, HearingTestMainActivity.class, ChartsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // Each click's intent is taken off the queue here, so the next iteration sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(0.5f, home.menuLayout6.getAlpha(), 0);
    }

    @Test
    public void recreatedHomeGetsInterstitialsOfItsOwn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() replaces the activity, so controller.get() now returns the new instance.
        // assertSame then checks that both interstitials were rebuilt for that instance and do not
        // still point at the destroyed one.
        controller.recreate();
        assertSame(controller.get(), app.interstitial.getActivity());
        assertSame(controller.get(), app.pendingInterstitial.getActivity());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity home = home();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper's pending tasks lets the dialog's button handler and its
        // dismissal finish before their effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateButtonAfterTenLaunchesUntilRated() {
        assertEquals(View.GONE, home().rateButton.getVisibility());
        // The commit is synchronous, so the count of 10 is stored before App's onCreate runs again
        // and reads it. The next home screen built must then show the button.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("launchCount", 10).commit();
        app.onCreate();
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.rateButton.getVisibility());
        home.rateButton.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obvaro.myhealthmedical", store.getDataString());
        // After the store is opened, the button hides at once. The later onCreate and new home
        // screen check that the choice survives a restart.
        assertEquals(View.GONE, home.rateButton.getVisibility());
        app.onCreate();
        assertEquals(View.GONE, home().rateButton.getVisibility());
    }

    @Test
    public void shortcutIsReturnedAndBroadcast() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_shortcuts);
        ShortcutActivity shortcuts = open(home, ShortcutActivity.class);
        // Position 3 is the fourth list entry, which must yield the Weight shortcut.
        shortcuts.getListView().performItemClick(null, 3, 3);
        Intent result = shadowOf(shortcuts).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(shortcuts).getResultCode());
        assertEquals("Weight", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(WeightMainActivity.class.getName(), launch.getComponent().getClassName());
        // get(0) requires the install broadcast to be the first broadcast of this test.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(shortcuts.isFinishing());
    }

    @Test
    public void imperialSettingTurnsImperialUnitsOn() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        PrefsActivity prefs = open(home, PrefsActivity.class);
        assertFalse(app.imperialUnits);
        ((ListPreference) prefs.findPreference("units")).setValue("I");
        assertTrue(app.imperialUnits);
    }

    @Test
    public void buyNeedsUnknownSources() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_pro);
        ProActivity pro = open(home, ProActivity.class);
        assertEquals("Pro (0.99 USD)", pro.buy099Button.getText().toString());
        pro.buy099Button.performClick();
        assertTrue(pro.confirmDialog.isShowing());
        pro.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unknown sources are off by default, so confirming leads to the security settings screen
        // instead of a purchase.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(pro).getNextStartedActivity().getAction());

        Settings.Global.putInt(pro.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        // Calling onResume directly makes the activity read the new setting again. With it on, the
        // second button opens its URL straight away.
        pro.onResume();
        pro.buy199Button.performClick();
        assertEquals(pro.getString(R.string.pro_url_2), shadowOf(pro).getNextStartedActivity().getDataString());
    }
}
