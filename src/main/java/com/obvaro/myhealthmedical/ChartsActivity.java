/*
 * Plots one chosen diary measurement over time from the local SQLite database. onCreate opens a
 * readable database, loads a banner and fills a spinner of chart types whose listener is a
 * ChartTypeItemSelectListener. onResume calls drawChart, which reads every row of the table picked
 * by chartType and converts some values to imperial units when App.imperialUnits is set. It then
 * shows either a new chart or an empty-data message. The database stays open from onCreate until
 * onDestroy.
 */
package com.obvaro.myhealthmedical;

import a.a.b_2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ChartsActivity extends Activity {
	Spinner typeSpinner;
	FrameLayout chartContainer;
	TextView emptyText;
	int dpi;
	/**
	 * Selects the table in drawChart: 0 rates, 1 pressures, 2 sleeps, 3 calories, 4 weights, 5
	 * heights, 6 temperatures, 7 glucoses.
	 */
	int chartType = 0;
	DiaryDbHelper dbHelper;
	SQLiteDatabase database;
	App app;
	MoPubView adView;
	
	/**
	 * Parses the stored date column, and any date not in yyyy.MM.dd form drops that point from the
	 * chart.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charts);

		app = (App)getApplication();
	    dbHelper = new DiaryDbHelper(this);
	    database = dbHelper.getReadableDatabase();

		// Get density
		dpi = getResources().getDisplayMetrics().densityDpi;
		
        adView = (MoPubView)findViewById(R.id.adView);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd(); 		
		
		// Get UI elements
		chartContainer = (FrameLayout) findViewById(R.id.chartContainer);
		emptyText = (TextView) findViewById(R.id.chartEmptyText);

		// Populate spinner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.chartTypes, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner = (Spinner)findViewById(R.id.chartTypeSpinner);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setOnItemSelectedListener(new ChartTypeItemSelectListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.charts, menu);
		return true;
	}

	public void drawChart() {
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Float> yValues1 = new ArrayList<Float>();
		ArrayList<Float> yValues2 = new ArrayList<Float>();
		boolean doubled = false;
		String series1Name = "", series2Name = "";
		
		Cursor cursor = null;
		// Pressures and calories carry a second reading in value2, which becomes a second series.
		// The other tables give a single series with an empty name.
		if (this.chartType == 0) {
			cursor = database.rawQuery("SELECT * FROM rates", null);
		} else if (this.chartType == 1) {
			cursor = database.rawQuery("SELECT * FROM pressures", null);
			doubled = true; series1Name = "Systolic"; series2Name = "Diastolic";
		} else if (this.chartType == 2) { 
			cursor = database.rawQuery("SELECT * FROM sleeps", null);
		} else if (this.chartType == 3) {
			cursor = database.rawQuery("SELECT * FROM calories", null);
			doubled = true; series1Name = getString(R.string.calories_in); series2Name = getString(R.string.calories_out);
		} else if (this.chartType == 4) {
			cursor = database.rawQuery("SELECT * FROM weights", null);
		} else if (this.chartType == 5) {
			cursor = database.rawQuery("SELECT * FROM heights", null);
		} else if (this.chartType == 6) {
			cursor = database.rawQuery("SELECT * FROM temperatures", null);
		} else if (this.chartType == 7) {
			cursor = database.rawQuery("SELECT * FROM glucoses", null);
		}
		// Rows come in whatever order the table returns them, since the queries have no ORDER BY.
		while (cursor.moveToNext()) {
			xValues.add(cursor.getString(cursor.getColumnIndex("date")));
			// Only value is converted, and only for weights, heights and temperatures. For
			// example, 70 kg gives about 154.3 lb, 180 cm gives about 5.91 ft, and 37 C gives 32 +
			// 37 * 1.8 = 98.6 F. value2 is never converted.
			if (app.imperialUnits) {
				if (this.chartType == 4) //kg to lb
					yValues1.add(cursor.getFloat(cursor.getColumnIndex("value"))*2.2046225f);
				else if (this.chartType == 5) //cm to ft
					yValues1.add(cursor.getFloat(cursor.getColumnIndex("value"))*0.0328084f);
				else if (this.chartType == 6) //C to F
					yValues1.add(32 + cursor.getFloat(cursor.getColumnIndex("value"))*(9/5f));
				else
					yValues1.add(cursor.getFloat(cursor.getColumnIndex("value")));
			} else {
				yValues1.add(cursor.getFloat(cursor.getColumnIndex("value")));
			}
			if (doubled) {
				yValues2.add(cursor.getFloat(cursor.getColumnIndex("value2")));
			}
		}
		cursor.close();

		// Zero or one row shows emptyText instead of a chart, so at least two rows are needed to
		// draw.
		if (xValues.size() > 1) {
			// Create series
		    a.a.b.d seriesSet = new a.a.b.d();
		    a.a.c.d renderer = new a.a.c.d();
			
			a.a.b.c series1 = new a.a.b.c(series1Name);
			// A ParseException skips only that row's point, and the rest of the series is kept.
			for (int i = 0; i < xValues.size(); i++) 
				try {
					series1.a(dateFormat.parse(xValues.get(i)), yValues1.get(i));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			seriesSet.a(series1);
			a.a.c.f seriesRenderer1 = new a.a.c.f();
			seriesRenderer1.a(Color.rgb(38, 76, 96));
			// Sizes here scale with screen density; at 320 dpi, dpi/60f is about 5.33 and dpi/10f
			// is 32.
			seriesRenderer1.a(dpi/60f);
			renderer.a(seriesRenderer1);
			
			if (doubled) {
				a.a.b.c series2 = new a.a.b.c(series2Name);
				for (int i = 0; i < xValues.size(); i++) {
					try {
						series2.a(dateFormat.parse(xValues.get(i)), yValues2.get(i));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
				seriesSet.a(series2);
				a.a.c.f seriesRenderer2 = new a.a.c.f();
				seriesRenderer2.a(Color.rgb(38, 96, 76));
				seriesRenderer2.a(dpi/60f);
				renderer.a(seriesRenderer2);
			}
		    
		    // Create chart with series
		    renderer.a(Paint.Align.RIGHT);
		    if (doubled)
			    renderer.i(true);
		    else
		    	renderer.i(false);
		    renderer.b(dpi/10f);
		    renderer.f(dpi/5);
		    renderer.e(true);
		    renderer.h(true);
		    renderer.a(new int[]{dpi/10, dpi/3, dpi/3, dpi/20});
		    renderer.u(0x00FFFFFF);
		    renderer.b(Color.BLACK);
		    renderer.e(Color.BLACK);
			renderer.A(Color.BLACK);
			renderer.b(0, Color.BLACK);
			renderer.w(Color.LTGRAY);
			renderer.a(dpi/10f);
			renderer.d(dpi/10f);
			renderer.a(true, true);
	        renderer.j(true);
			b_2 view = a.a.a_2.a(getBaseContext(), seriesSet, renderer, "MM.dd");
			// Removes the old chart first because drawChart runs on every onResume; without this,
			// charts would stack in the container.
			chartContainer.removeAllViews();
			chartContainer.addView(view);
			
			emptyText.setVisibility(View.GONE);
			chartContainer.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
			chartContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.moreApps:
			Intent intent = new Intent(getBaseContext(), ProActivity.class);
			startActivity(intent);
			break;
		case R.id.editPrefs:
			startActivity(new Intent(this, PrefsActivity.class));
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    database.close();
		if (adView != null)
			adView.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawing on each resume picks up rows or unit settings changed while another activity,
		// such as PrefsActivity, was in front.
		drawChart();
	}
}
