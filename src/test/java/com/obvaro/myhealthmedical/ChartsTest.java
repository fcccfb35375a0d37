/*
 * Robolectric tests of the charts screens. storeInDiary saves days through DiaryMainActivity's own
 * load and save path, fromHome opens charts from a home tile, and chart returns the first child of
 * chartContainer so its series can be read. The tests cover weights in metric and imperial units,
 * the empty text for a type with too little data, and the two-series pressure chart.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /** Stores weights (kg) and one heart rate on consecutive days through the diary, the last day first. */
    void storeInDiary(String... weights) {
        DiaryMainActivity diary = Robolectric.buildActivity(DiaryMainActivity.class).setup().get();
        for (int k = 0; k < weights.length; k++) {
            // Saves in the order last, first, second and so on: with three weights, k = 0, 1, 2
            // gives i = 2, 0, 1, so the newest day is stored first.
            int i = (k + weights.length - 1) % weights.length;
            diary.selectedDate = "2026.03.1" + i;
            diary.loadDay();
            diary.weightCheckBox.setChecked(true);
            diary.weightEdit.setText(weights[i]);
            diary.pressureCheckBox.setChecked(true);
            // Pressures are 12i over 8i; for example, day 1 stores 121 over 81, which the pressure
            // test reads back.
            diary.pressureEdit.setText("12" + i);
            diary.secondPressureEdit.setText("8" + i);
            // Only day 0 ticks the heart rate, so the rates table gets a single row.
            diary.rateCheckBox.setChecked(i == 0);
            diary.rateEdit.setText("70");
            diary.saveDay();
        }
    }

    ChartsActivity fromHome(int tile) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The weight tile opens WeightMainActivity; every other tile opens the general charts
        // screen.
        Class<? extends ChartsActivity> type = tile == R.id.menuLayout3 ? WeightMainActivity.class : ChartsActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    a.a.b_2 chart(ChartsActivity charts) {
        // Fails unless the container is visible, then returns its first child, which holds the
        // drawn data.
        assertEquals(View.VISIBLE, charts.chartContainer.getVisibility());
        return (a.a.b_2) charts.chartContainer.getChildAt(0);
    }

    @Test
    public void weightScreenChartsStoredWeightsInTheUnitSetting() {
        storeInDiary("70", "71", "72.5");
        a.a.b.e series = chart(fromHome(R.id.menuLayout3)).data.series.get(0);
        // The series reads back in day order, 70, 71, 72.5, although day 2 was saved first.
        assertEquals(Arrays.asList(70.0, 71.0, 72.5), series.yValues);

        // "I" switches the units preference to imperial, so 70 kg charts as 70 * 2.2046 ≈ 154.3.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("units", "I").commit();
        series = chart(fromHome(R.id.menuLayout3)).data.series.get(0);
        assertEquals(70 * 2.2046, series.yValues.get(0), 0.01);
    }

    @Test
    public void typesWithOneRowShowTheEmptyTextAndPressureTwoSeries() {
        storeInDiary("70", "71");
        ChartsActivity charts = fromHome(R.id.bottomButton1);
        // With one stored rate row, type 0 draws no chart and shows the empty text instead.
        charts.typeSpinner.setSelection(0);
        // The spinner reports a selection through the main looper, so the looper is idled before
        // each check.
        shadowOf(charts.getMainLooper()).idle();
        assertEquals(View.VISIBLE, charts.emptyText.getVisibility());
        assertEquals(View.GONE, charts.chartContainer.getVisibility());

        charts.typeSpinner.setSelection(1);
        shadowOf(charts.getMainLooper()).idle();
        assertEquals(1, charts.chartType);
        // Pressure gives two series; series 1 at day 1 holds the 81 that storeInDiary stored.
        assertEquals(2, chart(charts).data.series.size());
        assertEquals(81.0, chart(charts).data.series.get(1).yValues.get(1), 0);
    }
}
