/*
 * Turns the day picked on the calendar into selectedDate, formatted with the activity's
 * dateFormat, and reloads that day's entries.
 */
package com.obvaro.myhealthmedical;

import android.widget.CalendarView;

import java.util.Calendar;

class DiaryDateChangeListener implements CalendarView.OnDateChangeListener {
    final DiaryMainActivity activity;

    DiaryDateChangeListener(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onSelectedDayChange(
            CalendarView view,
            int year,
            int month,
            int dayOfMonth
    ){
        // month counts from 0, as Calendar's does.
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        activity.selectedDate = activity.dateFormat.format(c.getTime());
        activity.loadDay();
        // Disabled last, after loadDay has filled the fields, so a freshly opened day starts with
        // nothing to save.
        activity.saveButton.setEnabled(false);
    }
}
