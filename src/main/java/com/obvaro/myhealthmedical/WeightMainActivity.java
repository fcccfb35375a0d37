package com.obvaro.myhealthmedical;

import android.os.Bundle;

/**
 * The weight screen: the charts screen opened on the weight chart.
 */
public class WeightMainActivity extends ChartsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 4 is the weights table in drawChart and R.array.chartTypes.
		chartType = 4;
		typeSpinner.setSelection(chartType);
	}
}
