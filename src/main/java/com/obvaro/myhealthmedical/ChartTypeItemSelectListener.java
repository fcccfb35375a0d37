/*
 * Makes the spinner position the user picks the charts activity's chartType and redraws at once;
 * when nothing is selected, the current type stays.
 */
package com.obvaro.myhealthmedical;

import android.view.View;
import android.widget.AdapterView;

class ChartTypeItemSelectListener implements AdapterView.OnItemSelectedListener {
    final ChartsActivity activity;

    ChartTypeItemSelectListener(ChartsActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The raw position becomes the type, so reordering the spinner's entries changes which
        // chart each one draws.
        activity.chartType = pos;
        activity.drawChart();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
