/*
 * Shows and edits one day's health diary: a calendar picks the date, and for each measure a
 * checkbox marks whether an entry exists while edit fields hold its value. onResume calls loadDay,
 * which reads every table for selectedDate into the widgets and converts stored metric values to
 * imperial ones when app.imperialUnits is set. saveDay reverses that path: it deletes the date's
 * rows in every table, then reinserts one row per checked box inside a single transaction.
 * Preference switches decide which empty measures are offered, and the activity also manages
 * interstitial and banner ads, partly held on the shared App object.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fields have package access, so the listener and watcher classes constructed with this activity
 * in onCreate are able to read them.
 */
public class DiaryMainActivity extends Activity {

    /**
     * Application object cast in onCreate; its imperialUnits flag drives every unit conversion
     * here, and it holds the two interstitial slots.
     */
    App app;
    /**
     * Reassigned by loadDay, saveDay and onCreate from dbHelper and closed in onDestroy, so it
     * holds whichever handle was fetched last.
     */
    SQLiteDatabase database;
    DiaryDbHelper dbHelper;
	/**
	 * Default shared preferences; loadDay reads ten boolean switches from it, each defaulting to
	 * true when unset.
	 */
	SharedPreferences preferences;
	
	Button saveButton;
	Button clearPeriodButton;
	
	CalendarView calendarView;
	
	CheckBox notesCheckBox;
	CheckBox rateCheckBox;
	CheckBox pressureCheckBox;
	CheckBox weightCheckBox;
	CheckBox heightCheckBox;
	CheckBox glucoseCheckBox;
	CheckBox periodCheckBox;
	CheckBox sleepCheckBox;
	CheckBox caloriesCheckBox;
	CheckBox temperatureCheckBox;
	
	LinearLayout notesRow;
	LinearLayout rateRow;
	LinearLayout pressureRow;
	LinearLayout weightRow;
	LinearLayout heightRow;
	LinearLayout glucoseRow;
	LinearLayout sleepRow;
	LinearLayout caloriesRow;
	LinearLayout temperatureRow;
	
	TextView heightUnitLabel;
	TextView inchesLabel;
	TextView weightUnitLabel;
	TextView temperatureUnitLabel;
	
	EditText notesEdit;
	EditText rateEdit;
	EditText pressureEdit;
	EditText secondPressureEdit;
	EditText weightEdit;
	EditText heightEdit;
	EditText inchesEdit;
	EditText glucoseEdit;
	EditText sleepEdit;
	EditText caloriesEdit;
	EditText secondCaloriesEdit;
	EditText temperatureEdit;
	 
	 TextWatcher textWatcher;
	 
	 /**
	  * Date key for every query, delete and insert in this class; onCreate sets it through
	  * dateFormat, so stored rows must use the same dotted year, month, day text to be found.
	  */
	 String selectedDate = "";
	 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	 
	 /**
	  * True only while loadDay writes stored values into the widgets; those setText and setChecked
	  * calls fire the text watcher and checked-change listeners registered in onCreate.
	  */
	 boolean loading = false;
	 /**
	  * One decimal place for weight, glucose, sleep and temperature, so 154.3236 shows as "154.3",
	  * with the point that saveDay's parse reads in any locale.
	  */
	 DecimalFormat decimalFormat = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
	 
	MoPubView adView;
	 
    /**
     * Fills every widget from the database for selectedDate, using only the first row of each
     * table's result. The preference switches matter only when a table has no row for the date: a
     * stored entry always shows its checkbox checked, while a missing one clears the fields and
     * shows or hides the checkbox by its switch.
     */
    public void loadDay() {

    	boolean notes = preferences.getBoolean("notes", true);
    	boolean rate = preferences.getBoolean("rate", true);
    	boolean pressure = preferences.getBoolean("pressure", true);
    	boolean weight = preferences.getBoolean("weight2", true);
    	boolean height = preferences.getBoolean("height2", true);
    	boolean glucose = preferences.getBoolean("glucose", true);
    	boolean period = preferences.getBoolean("period", true);
    	boolean sleep = preferences.getBoolean("sleep", true);
    	boolean calories = preferences.getBoolean("calories", true);
    	boolean temperature = preferences.getBoolean("temperature", true);

    	loading = true;
    	
    	// Run before any value below is formatted, so labels and numbers follow the same
    	// app.imperialUnits value.
    	updateUnitLabels();
    	
    	database = dbHelper.getReadableDatabase();
		
    	Cursor cursor;
       	
		// A period row on any date, not only selectedDate, makes the clear button visible.
		cursor = database.rawQuery("SELECT * FROM periods", null);
        if (cursor.moveToFirst()) clearPeriodButton.setVisibility(View.VISIBLE);
        else clearPeriodButton.setVisibility(View.GONE);
        cursor.close();
    	
    	cursor = database.rawQuery("SELECT * FROM notes WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	notesCheckBox.setVisibility(View.VISIBLE);
        	notesCheckBox.setChecked(true);
        	notesEdit.setText(cursor.getString(cursor.getColumnIndex("value")));
        } else {
        	notesCheckBox.setChecked(false);
        	notesEdit.setText("");
        	// A switch can only hide an empty measure; the branch above keeps a measure with
        	// stored data visible even when its switch is off.
        	if (!notes) notesCheckBox.setVisibility(View.GONE);
        	else notesCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	cursor = database.rawQuery("SELECT * FROM rates WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	rateCheckBox.setVisibility(View.VISIBLE);
        	rateCheckBox.setChecked(true);
        	// Rate, pressure and calories are read as integers; weight, glucose, sleep and
        	// temperature go through decimalFormat instead.
        	rateEdit.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("value"))));
        } else {
        	rateCheckBox.setChecked(false);
        	rateEdit.setText("");
        	if (!rate) rateCheckBox.setVisibility(View.GONE);
        	else rateCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	cursor = database.rawQuery("SELECT * FROM pressures WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	pressureCheckBox.setVisibility(View.VISIBLE);
        	pressureCheckBox.setChecked(true);
        	pressureEdit.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("value"))));
        	// Pressure rows carry a second integer column, value2, shown in its own field;
        	// calories below use the same two-column layout.
        	secondPressureEdit.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("value2"))));
        } else {
        	pressureCheckBox.setChecked(false);
        	pressureEdit.setText("");
        	secondPressureEdit.setText("");
        	if (!pressure) pressureCheckBox.setVisibility(View.GONE);
        	else pressureCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	cursor = database.rawQuery("SELECT * FROM weights WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	weightCheckBox.setVisibility(View.VISIBLE);
        	weightCheckBox.setChecked(true);
        	// Weight is stored in kilograms; with imperialUnits, 80 kg becomes 176.37 lbs and
        	// shows as "176.4".
        	float weightKG = cursor.getFloat(cursor.getColumnIndex("value"));
        	float weightLBS = weightKG;
        	if (app.imperialUnits) weightLBS = (float) (weightKG * 2.20462262);
        	weightEdit.setText(decimalFormat.format(weightLBS));
        } else {
        	weightCheckBox.setChecked(false);
        	weightEdit.setText("");
        	if (!weight) weightCheckBox.setVisibility(View.GONE);
        	else weightCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	cursor = database.rawQuery("SELECT * FROM heights WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	heightCheckBox.setVisibility(View.VISIBLE);
        	heightCheckBox.setChecked(true);
        	// Height is stored as whole centimetres; in metric mode only heightEdit is written and
        	// the hidden inches field keeps whatever text it had.
        	int cm = cursor.getInt(cursor.getColumnIndex("value"));
        	if (app.imperialUnits) {
        		// whole feet, then the remaining fraction of a foot as inches
        		int feet = (int) Math.floor(cm * 0.032808399);
        		// For 170 cm: 170 × 0.0328 = 5.577 ft, so 5 feet, and 0.577 × 12 = 6.93 rounds to
        		// 7 inches.
        		int inches = (int) Math.round((cm * 0.032808399 - feet) * 12);
        		// 182 cm: 0.971 × 12 rounds to 12 inches, which carries to 6 ft 0 in.
        		if (inches == 12) { feet++; inches = 0; }
        		heightEdit.setText(Integer.toString(feet));
        		inchesEdit.setText(Integer.toString(inches));
        	} else heightEdit.setText(Integer.toString(cm));
        } else {
        	heightCheckBox.setChecked(false);
        	heightEdit.setText("");
        	inchesEdit.setText("");
        	if (!height) heightCheckBox.setVisibility(View.GONE);
        	else heightCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	cursor = database.rawQuery("SELECT * FROM glucoses WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	glucoseCheckBox.setVisibility(View.VISIBLE);
        	glucoseCheckBox.setChecked(true);
        	// Glucose is stored and shown in one unit, with no imperial conversion in either
        	// direction.
        	glucoseEdit.setText(decimalFormat.format(cursor.getFloat(cursor.getColumnIndex("value"))));
        } else {
        	glucoseCheckBox.setChecked(false);
        	glucoseEdit.setText("");
        	if (!glucose) glucoseCheckBox.setVisibility(View.GONE);
        	else glucoseCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close(); 
        
    	// Period entries carry no value, so only the checkbox reflects them.
    	cursor = database.rawQuery("SELECT * FROM periods WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	periodCheckBox.setVisibility(View.VISIBLE);
        	periodCheckBox.setChecked(true);
        } else {
        	periodCheckBox.setChecked(false);
        	if (!period) periodCheckBox.setVisibility(View.GONE);
        	else periodCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM sleeps WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	sleepCheckBox.setVisibility(View.VISIBLE);
        	sleepCheckBox.setChecked(true);
        	sleepEdit.setText(decimalFormat.format(cursor.getFloat(cursor.getColumnIndex("value"))));
        } else {
        	sleepCheckBox.setChecked(false);
        	sleepEdit.setText("");
        	if (!sleep) sleepCheckBox.setVisibility(View.GONE);
        	else sleepCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM calories WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	caloriesCheckBox.setVisibility(View.VISIBLE);
        	caloriesCheckBox.setChecked(true);
        	caloriesEdit.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("value"))));
        	secondCaloriesEdit.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("value2"))));
        } else {
        	caloriesCheckBox.setChecked(false);
        	caloriesEdit.setText("");
        	secondCaloriesEdit.setText("");
        	if (!calories) caloriesCheckBox.setVisibility(View.GONE);
        	else caloriesCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM temperatures WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	temperatureCheckBox.setVisibility(View.VISIBLE);
        	temperatureCheckBox.setChecked(true);
        	float temperatureCel = cursor.getFloat(cursor.getColumnIndex("value"));
        	float temperatureFar = temperatureCel;
        	// Stored in Celsius; with imperialUnits, 37 °C becomes 37 × 1.8 + 32 = 98.6 °F.
        	if (app.imperialUnits) temperatureFar = (float) ((temperatureCel * 1.8) + 32);
        	temperatureEdit.setText(decimalFormat.format(temperatureFar));
        } else {
        	temperatureCheckBox.setChecked(false);
        	temperatureEdit.setText("");
        	if (!temperature) temperatureCheckBox.setVisibility(View.GONE);
        	else temperatureCheckBox.setVisibility(View.VISIBLE);
        }
        cursor.close();
    	
        // Cleared only after the last widget write, so every change above happens while loading is
        // true.
        loading = false;
    }
    
    /**
     * Replaces the selected date's entries with what the checked boxes hold, so an unchecked box
     * removes that measure's entry once the save commits. Imperial input is converted back to the
     * metric units stored, which means these conversions and loadDay's must stay inverses of each
     * other.
     */
    public void saveDay() {
    	
    	database = dbHelper.getReadableDatabase();
		Cursor cursor;
		
    	// The delete phase runs before and outside the try block, in one transaction with the
    	// inserts, so a validation failure later rolls the deletes back too.
    	database.beginTransaction();
    	// Every table is cleared for the date before any validation, whichever boxes are checked.
    	cursor = database.rawQuery("SELECT * FROM notes WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM notes WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM rates WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM rates WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM pressures WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM pressures WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM weights WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM weights WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM heights WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM heights WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM glucoses WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM glucoses WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM periods WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM periods WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM sleeps WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM sleeps WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM calories WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM calories WHERE date='" +  selectedDate + "'");
        }
        cursor.close();
        
    	cursor = database.rawQuery("SELECT * FROM temperatures WHERE date='" +  selectedDate + "'", null);
        if (cursor.moveToFirst()) {
        	database = dbHelper.getWritableDatabase();
        	database.execSQL("DELETE FROM temperatures WHERE date='" +  selectedDate + "'");
        }
        cursor.close();

        
        // The first field that fails to parse or falls outside its range ends the block, and
        // nothing for the date changes. An empty edit field fails the parse the same way.
        try {
        	
        	// One ContentValues is reused for all tables; clear() before each insert keeps columns
        	// from an earlier table, such as value2, out of the next row.
        	ContentValues values = new ContentValues();
        	
        	database = dbHelper.getWritableDatabase();
	    	
        	if (notesCheckBox.isChecked()) {
        		String value = notesEdit.getText().toString();
        		// Notes up to 999 characters are accepted; 1000 or more aborts the whole save.
        		if (value.length() >= 1000) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("notes", null, values);
        	}
        	        	
        	if (rateCheckBox.isChecked()) {
        		int value = Integer.parseInt(rateEdit.getText().toString());
        		// Bounds are exclusive: 11 to 299 is accepted, while 10 and 300 are rejected.
        		if (value <= 10 || value >= 300) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("rates", null, values);
        	}
        	
        	if (pressureCheckBox.isChecked()) {
        		int value = Integer.parseInt(pressureEdit.getText().toString());
        		int value2 = Integer.parseInt(secondPressureEdit.getText().toString());
        		// First value must be 51 to 299 and second 21 to 149; an empty second field fails
        		// parseInt above and aborts just the same.
        		if (value <= 50 || value >= 300 || value2 <= 20 || value2 >= 150) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
    			values.put("value2", value2);
        		database.insertOrThrow("pressures", null, values);
        	}
        	
        	if (weightCheckBox.isChecked()) {
        		float value = Float.parseFloat(weightEdit.getText().toString());
        		// Pounds become kilograms before the range check, so the limit applies to the
        		// stored unit: 661 lbs is 299.8 kg and still passes. Because loadDay rounds pounds
        		// to one decimal, re-saving an unchanged 70 kg entry shown as 154.3 lbs stores
        		// about 69.99 kg.
        		if (app.imperialUnits) value = (float) (value / 2.20462262);
        		// The negated AND also rejects a parsed "NaN", since NaN fails every comparison.
        		if (!(value > 5 && value < 300)) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("weights", null, values);
        	}
        	
        	if (heightCheckBox.isChecked()) {
        		// Parsed as an integer even in metric mode, so "170.5" fails and aborts the save.
        		float value = Integer.parseInt(heightEdit.getText().toString());
        		// Feet / 0.0328084 plus 2.54 cm per inch: 5 ft 11 in gives 152.4 + 27.94 = 180.34,
        		// stored as 180. The inches field is parsed only here, so in imperial mode an
        		// empty inches field aborts the save.
        		if (app.imperialUnits) value = (float) ((value / 0.0328084f) + 2.54 * Integer.parseInt(inchesEdit.getText().toString()));
        		int cm = Math.round(value);
        		// The range check uses the unrounded value while the row gets the rounded one, so
        		// 249.6 passes and is stored as 250.
        		if (!(value > 50 && value < 250)) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", cm);
        		database.insertOrThrow("heights", null, values);
        	}
        	
        	if (glucoseCheckBox.isChecked()) {
        		float value = Float.parseFloat(glucoseEdit.getText().toString());
        		// Exclusive bounds: 30 and 300 themselves are rejected.
        		if (!(value > 30 && value < 300)) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("glucoses", null, values);
        	}
        	
        	if (periodCheckBox.isChecked()) {
        		values.clear();
    			values.put("date", selectedDate);
        		// A period row holds only the date.
        		database.insertOrThrow("periods", null, values);
        	}
        	
        	if (sleepCheckBox.isChecked()) {
        		float value = Float.parseFloat(sleepEdit.getText().toString());
        		// Both 0 and 24 hours are accepted.
        		if (!(value >= 0f && value <= 24f)) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("sleeps", null, values);
        	}
        	        	
        	if (caloriesCheckBox.isChecked()) {
        		int value = Integer.parseInt(caloriesEdit.getText().toString());
        		int value2 = Integer.parseInt(secondCaloriesEdit.getText().toString());
        		// Each calorie field accepts 0 to 49999.
        		if (value < 0 || value >= 50000 || value2 < 0 || value2 >= 50000) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
    			values.put("value2", value2);
        		database.insertOrThrow("calories", null, values);
        	}
        	
        	if (temperatureCheckBox.isChecked()) {
        		float value = Float.parseFloat(temperatureEdit.getText().toString());
        		// Fahrenheit is converted first, so 98.6 °F is checked as 37 °C, and the Celsius
        		// limits allow roughly 86 °F to 113 °F.
        		if (app.imperialUnits) value = (value - 32f) / 1.8f;
        		if (!(value > 30 && value < 45)) throw new Exception();
        		values.clear();
    			values.put("date", selectedDate);
    			values.put("value", value);
        		database.insertOrThrow("temperatures", null, values);
        	}
	    	// Reached only when every checked field parsed, passed its range and inserted; an
	    	// SQLException from insertOrThrow lands in the same catch.
	    	database.setTransactionSuccessful();
        } catch (Exception exception) {
        	// Without setTransactionSuccessful the transaction is rolled back, so the toast is the
        	// only feedback and the fields keep the rejected text.
        	Toast.makeText(getBaseContext(), R.string.error, Toast.LENGTH_LONG).show();
        }
        // Outside the try so the transaction ends on both paths; it commits only if marked
        // successful above.
        database.endTransaction();
    }
	 
    /**
     * Sets unit labels and inches visibility from app.imperialUnits. In metric mode the inches
     * widgets are hidden rather than cleared, and inchesLabel keeps its "in" text.
     */
    public void updateUnitLabels() {
    	
    	if (app.imperialUnits) {
        	inchesEdit.setVisibility(View.VISIBLE);
        	inchesLabel.setVisibility(View.VISIBLE);
    		heightUnitLabel.setText("ft");
    		inchesLabel.setText("in");
    		weightUnitLabel.setText("lbs");
    		temperatureUnitLabel.setText("°F");
    	} else {
    		inchesEdit.setVisibility(View.GONE);
    		inchesLabel.setVisibility(View.GONE);
    		heightUnitLabel.setText("cm");
    		weightUnitLabel.setText("kg");
    		temperatureUnitLabel.setText("°C");
    	}
    }
    
    /**
     * Builds the screen and wires listeners but loads no entries; the first loadDay runs from
     * onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
                   
      //interstitial ads: show whichever one is ready and load a replacement
		app = (App) this.getApplication();
		
		// Two ad slots are kept on App so they persist across activity instances, each until the
		// activity that made it is destroyed. The ready one is
		// shown and the other slot is destroyed and reloaded, so one is loading while the other is
		// shown.
		if (app.interstitial != null && app.interstitial.isReady()) {
			app.interstitial.show();
			if (app.pendingInterstitial != null) app.pendingInterstitial.destroy(); 
			app.pendingInterstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
			app.pendingInterstitial.load();
		} else {
			if (app.pendingInterstitial != null && app.pendingInterstitial.isReady()) app.pendingInterstitial.show();
			if (app.interstitial != null) app.interstitial.destroy();
			app.interstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
			app.interstitial.load();		 
		}
		// end interstitial load
		
		
		 preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		 
		 // Opened here so onDestroy has a handle to close even if loadDay and saveDay never run;
		 // both fetch their own handle again.
		 dbHelper = new DiaryDbHelper(this);
		 database = dbHelper.getReadableDatabase();
         
         Calendar c = Calendar.getInstance();
         // Defaults to the current date, formatted with dateFormat so it matches the stored keys.
         selectedDate = dateFormat.format(c.getTime());
         
         calendarView = (CalendarView) findViewById(R.id.calendarView);
         calendarView.setOnDateChangeListener(new DiaryDateChangeListener(this));
                  
         notesRow = (LinearLayout) findViewById(R.id.notesRow);
         rateRow = (LinearLayout) findViewById(R.id.rateRow);
         pressureRow = (LinearLayout) findViewById(R.id.pressureRow);
         weightRow = (LinearLayout) findViewById(R.id.weightRow);
         heightRow = (LinearLayout) findViewById(R.id.heightRow);
         glucoseRow = (LinearLayout) findViewById(R.id.glucoseRow);
         sleepRow = (LinearLayout) findViewById(R.id.sleepRow);
         caloriesRow = (LinearLayout) findViewById(R.id.caloriesRow);
         temperatureRow = (LinearLayout) findViewById(R.id.temperatureRow);
         
         heightUnitLabel = (TextView) findViewById(R.id.heightUnitLabel);
         inchesLabel = (TextView) findViewById(R.id.inchesLabel);
         weightUnitLabel = (TextView) findViewById(R.id.weightUnitLabel);
         temperatureUnitLabel = (TextView) findViewById(R.id.temperatureUnitLabel);
         
         notesCheckBox = (CheckBox) findViewById(R.id.notesCheckBox);
         // Each of the ten checkboxes gets its own listener object, constructed with this
         // activity.
         notesCheckBox.setOnCheckedChangeListener(new DiaryNotesListener(this));
         rateCheckBox = (CheckBox) findViewById(R.id.rateCheckBox);
         rateCheckBox.setOnCheckedChangeListener(new DiaryRateListener(this));
         pressureCheckBox = (CheckBox) findViewById(R.id.pressureCheckBox);
         pressureCheckBox.setOnCheckedChangeListener(new DiaryPressureListener(this));
         weightCheckBox = (CheckBox) findViewById(R.id.weightCheckBox);
         weightCheckBox.setOnCheckedChangeListener(new DiaryWeightListener(this));
         heightCheckBox = (CheckBox) findViewById(R.id.heightCheckBox);
         heightCheckBox.setOnCheckedChangeListener(new DiaryHeightListener(this));
         glucoseCheckBox = (CheckBox) findViewById(R.id.glucoseCheckBox);
         glucoseCheckBox.setOnCheckedChangeListener(new DiaryGlucoseListener(this));
         sleepCheckBox = (CheckBox) findViewById(R.id.sleepCheckBox);
         sleepCheckBox.setOnCheckedChangeListener(new DiarySleepListener(this));
         caloriesCheckBox = (CheckBox) findViewById(R.id.caloriesCheckBox);
         caloriesCheckBox.setOnCheckedChangeListener(new DiaryCaloriesListener(this));
         temperatureCheckBox = (CheckBox) findViewById(R.id.temperatureCheckBox);
         temperatureCheckBox.setOnCheckedChangeListener(new DiaryTemperatureListener(this));
         periodCheckBox = (CheckBox) findViewById(R.id.periodCheckBox);
         periodCheckBox.setOnCheckedChangeListener(new DiaryPeriodListener(this));
         
         // One watcher instance is shared by all twelve edit fields; TextWatcher callbacks receive
         // no view, so it cannot tell from its arguments which field changed.
         textWatcher = new DiaryTextWatcher(this);
         
         notesEdit = (EditText) findViewById(R.id.notesEdit);
         notesEdit.addTextChangedListener(textWatcher);
         rateEdit = (EditText) findViewById(R.id.rateEdit);
         rateEdit.addTextChangedListener(textWatcher);
         pressureEdit = (EditText) findViewById(R.id.pressureEdit);
         pressureEdit.addTextChangedListener(textWatcher);
         secondPressureEdit = (EditText) findViewById(R.id.secondPressureEdit);
         secondPressureEdit.addTextChangedListener(textWatcher);
         weightEdit = (EditText) findViewById(R.id.weightEdit);
         weightEdit.addTextChangedListener(textWatcher);
         heightEdit = (EditText) findViewById(R.id.heightEdit);
         heightEdit.addTextChangedListener(textWatcher);
         inchesEdit = (EditText) findViewById(R.id.inchesEdit);
         inchesEdit.addTextChangedListener(textWatcher);
         glucoseEdit = (EditText) findViewById(R.id.glucoseEdit);
         glucoseEdit.addTextChangedListener(textWatcher);
         sleepEdit = (EditText) findViewById(R.id.sleepEdit);
         sleepEdit.addTextChangedListener(textWatcher);
         caloriesEdit = (EditText) findViewById(R.id.caloriesEdit);
         caloriesEdit.addTextChangedListener(textWatcher);
         secondCaloriesEdit = (EditText) findViewById(R.id.secondCaloriesEdit);
         secondCaloriesEdit.addTextChangedListener(textWatcher);
         temperatureEdit = (EditText) findViewById(R.id.temperatureEdit);
         temperatureEdit.addTextChangedListener(textWatcher);
         
         saveButton = (Button) findViewById(R.id.saveButton);
         saveButton.setOnClickListener(new DiarySaveClickListener(this));
         clearPeriodButton = (Button) findViewById(R.id.clearPeriodButton);
         clearPeriodButton.setOnClickListener(new DiaryClearPeriodClickListener(this));
	     
	    // mopub
	     	adView = (MoPubView)findViewById(R.id.adview);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			// Loaded once per onCreate; onDestroy destroys the view.
			adView.loadAd();
			// end mopub
         
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
    	getMenuInflater().inflate(R.menu.menu_diary, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
    	// The handle closed is the one last assigned to the field, by onCreate, loadDay or
    	// saveDay.
    	super.onDestroy();
    	
    	database.close();
		app.releaseInterstitials(this);
		
		//moPub
		if (adView != null) {
			adView.destroy();
		}
    
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
    	// Each handled item starts an activity; the method returns the superclass's result rather
    	// than true.
    	switch (item.getItemId()) {
        
        case R.id.action_preferences:
        	
        	// Returning from preferences resumes this activity, and onResume's loadDay rereads the
        	// visibility switches.
        	startActivity(new Intent(this, DiaryPrefsActivity.class));
        	
            break;
            
        case R.id.action_period:
        	startActivity(new Intent(this, PeriodActivity.class));
            break;
            
        case R.id.action_pro:
        	startActivity(new Intent(getBaseContext(), ProActivity.class));
        	
        default:
            break;
        }
    	
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        
        // Nothing is saved here; unsaved field edits are replaced by stored values on the next
        // onResume, since loadDay rewrites every field.
        super.onPause();
    }

    
     @Override
       protected void onResume() {
         super.onResume();
         
         	   // Reloads on every resume, including the first after onCreate, so preference and
         	   // unit changes made elsewhere show up.
         	   loadDay();
         }

         
       }
