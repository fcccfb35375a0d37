/*
 * Robolectric tests of the diary screen, opened from the home screen's first tile. A day is picked
 * by calling the calendar's own date listener, found by reflection. Values are entered through
 * checkboxes and fields. Saving is checked by reading the fields back on a later visit and by
 * counting rows in the helper's database tables. The tests cover unit conversion both ways,
 * rejected input, fields turned off in the preferences, and period statistics.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    // As the user opens it: the home screen's first tile.
    static ActivityController<DiaryMainActivity> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuLayout1).performClick();
        return Robolectric.buildActivity(DiaryMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    // A tap on a day of 2024 reaches the listener the diary gave its calendar.
    static void pick(DiaryMainActivity d, int month, int day) {
        // Reads the listener out of CalendarView's private delegate, where the diary set it; month
        // is zero-based, as CalendarView passes it.
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(
                ReflectionHelpers.getField(d.calendarView, "mDelegate"), "mOnDateChangeListener");
        l.onSelectedDayChange(d.calendarView, 2024, month, day);
    }

    /**
     * "I" selects imperial units and "M" metric.
     */
    static void units(String u) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("units", u).commit();
    }

    static long rows(DiaryMainActivity d, String table) {
        return DatabaseUtils.queryNumEntries(d.dbHelper.getReadableDatabase(), table);
    }

    static String text(DiaryMainActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void savedDayReadsBackInTheOtherUnits() {
        DiaryMainActivity d = open().get();
        // Save starts disabled because nothing has been edited yet.
        assertFalse(d.saveButton.isEnabled());
        pick(d, 0, 15);
        d.weightCheckBox.performClick();
        assertEquals(View.VISIBLE, d.weightRow.getVisibility());
        // Ticking a field shows its row and enables save.
        assertTrue(d.saveButton.isEnabled());
        d.weightEdit.setText("70");
        d.heightCheckBox.performClick();
        d.heightEdit.setText("180");
        d.temperatureCheckBox.performClick();
        d.temperatureEdit.setText("37");
        d.saveButton.performClick();
        // A successful save disables save again until the next edit.
        assertFalse(d.saveButton.isEnabled());
        pick(d, 0, 17);
        d.heightCheckBox.performClick();
        d.heightEdit.setText("182");
        d.saveButton.performClick();

        // In imperial, 182 cm is 71.65 in, which rounds to 72 and reads as 6 ft 0 in.
        units("I");
        pick(d, 0, 17);
        assertEquals("6", text(d, R.id.heightEdit));
        assertEquals("0", text(d, R.id.inchesEdit));
        pick(d, 0, 16);
        // Day 16 was never saved, so its weight row stays hidden.
        assertEquals(View.GONE, d.weightRow.getVisibility());
        pick(d, 0, 15);
        // Loading a day leaves save disabled; 70 kg reads as 154.3 lb, 180 cm (70.87 in) as 5 ft
        // 11 in, and 37 °C as 98.6 °F.
        assertFalse(d.saveButton.isEnabled());
        assertEquals("154.3", text(d, R.id.weightEdit));
        assertEquals("5", text(d, R.id.heightEdit));
        assertEquals("11", text(d, R.id.inchesEdit));
        assertEquals("98.6", text(d, R.id.temperatureEdit));
        // 220.5 lb is 220.5 / 2.2046 ≈ 100.02 kg, shown as 100.0 in metric.
        d.weightEdit.setText("220.5");
        assertTrue(d.saveButton.isEnabled());
        d.saveButton.performClick();

        units("M");
        // Picking another day first makes day 15 load again from the database.
        pick(d, 0, 16);
        pick(d, 0, 15);
        assertEquals("100.0", text(d, R.id.weightEdit));
        // Height and temperature were saved again from their imperial form and still read back as
        // 180 and 37.0.
        assertEquals("180", text(d, R.id.heightEdit));
        assertEquals("37.0", text(d, R.id.temperatureEdit));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void badOrUntickedFieldIsNotStored() {
        DiaryMainActivity d = open().get();
        pick(d, 0, 15);
        d.weightCheckBox.performClick();
        d.weightEdit.setText("70.5");
        d.saveButton.performClick();
        pick(d, 0, 16);
        pick(d, 0, 15);
        // The day's weight reads back with the point that saving parses, in a decimal-comma locale too.
        assertEquals("70.5", text(d, R.id.weightEdit));
        // Ticking rate with an empty field makes save fail and show the error toast.
        d.rateCheckBox.performClick();
        d.saveButton.performClick();
        assertEquals(d.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // 300 is refused too, giving a second toast.
        d.rateEdit.setText("300");
        d.saveButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, rows(d, "rates"));
        // A failed save leaves the day's stored values as they were.
        assertEquals(1, rows(d, "weights"));

        d.rateEdit.setText("70");
        d.saveButton.performClick();
        // A valid rate stores one row.
        assertEquals(1, rows(d, "rates"));
        // Unticking a stored field hides its row, and saving deletes the stored value.
        d.rateCheckBox.performClick();
        assertEquals(View.GONE, d.rateRow.getVisibility());
        d.saveButton.performClick();
        assertEquals(0, rows(d, "rates"));
        // Successful saves show no toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void fieldTurnedOffIsHiddenUnlessTheDayHasAValue() {
        ActivityController<DiaryMainActivity> c = open();
        DiaryMainActivity d = c.get();
        pick(d, 0, 15);
        d.sleepCheckBox.performClick();
        d.sleepEdit.setText("8");
        d.saveButton.performClick();
        // The sleep preference is unticked on the preferences screen; the diary picks the change
        // up on the pause and resume below.
        shadowOf(d).clickMenuItem(R.id.action_preferences);
        DiaryPrefsActivity p = Robolectric.buildActivity(DiaryPrefsActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        ((CheckBoxPreference) p.findPreference("sleep")).setChecked(false);
        c.pause().resume();
        assertFalse(d.saveButton.isEnabled());
        // Day 15 holds a sleep value, so its box stays visible and ticked although the field is
        // turned off.
        assertEquals(View.VISIBLE, d.sleepCheckBox.getVisibility());
        assertTrue(d.sleepCheckBox.isChecked());
        pick(d, 0, 16);
        // On a day with no sleep value the field is hidden, while fields still turned on stay
        // visible.
        assertEquals(View.GONE, d.sleepCheckBox.getVisibility());
        assertEquals(View.VISIBLE, d.rateCheckBox.getVisibility());
    }

    @Test
    public void periodStatisticsAndClearing() {
        TimeZone zone = TimeZone.getDefault();
        // The screen's day arithmetic depends on the zone; fix it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            DiaryMainActivity d = open().get();
            for (int month = 0; month < 3; month++) {
                // Marks the 10th of the first three months of a leap year, which gives cycles of
                // 31 and 29 days.
                pick(d, month, 10);
                d.periodCheckBox.performClick();
                d.saveButton.performClick();
            }
            assertEquals(View.VISIBLE, d.clearPeriodButton.getVisibility());
            shadowOf(d).clickMenuItem(R.id.action_period);
            PeriodActivity p = Robolectric.buildActivity(PeriodActivity.class,
                    shadowOf(d).getNextStartedActivity()).setup().get();
            // Cycles of 31 and 29 days; the next start weighs the newer one double: 29 days on.
            assertEquals("30", p.averageLengthText.getText().toString());
            assertEquals("04.09", p.nextStartText.getText().toString());

            // Clearing removes every period row and hides the clear button.
            d.clearPeriodButton.performClick();
            assertEquals(View.GONE, d.clearPeriodButton.getVisibility());
            assertEquals(0, rows(d, "periods"));
        } finally {
            // Restores the zone so later tests see the default they started with.
            TimeZone.setDefault(zone);
        }
    }
}
