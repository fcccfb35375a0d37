package com.obvaro.myhealthmedical;

import android.view.View;

class DiaryClearPeriodClickListener implements View.OnClickListener {
    final DiaryMainActivity activity;

    DiaryClearPeriodClickListener(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View v){
        // Every period row, of every date; loadDay then hides this button.
        activity.database = activity.dbHelper.getWritableDatabase();
        activity.database.delete("periods", null, null);
        activity.loadDay();
    }
}
