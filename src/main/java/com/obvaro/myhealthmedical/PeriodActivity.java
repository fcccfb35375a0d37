/*
 * Reads every date stored in the periods table, turns each into a count of days since the epoch,
 * and derives cycle figures shown in five text views. The sorted days are grouped into start days.
 * The gaps between consecutive starts give cycle lengths: their plain mean is shown as the
 * average, and a weighted mean of the newest five predicts the next start. onCreate must bind the
 * text views and create dbHelper before computeCycleStats runs, because that method writes
 * straight into those views.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PeriodActivity extends Activity {

    SQLiteDatabase database;
    DiaryDbHelper dbHelper;
    App app;

    MoPubView adView;

    TextView nextStartText;
    TextView nextEndText;
    TextView lastStartText;
    TextView lastEndText;
    TextView averageLengthText;

    float cycleLengthDays = 28;

    /**
     * Stored dates must follow this pattern. A row that fails to parse is logged and skipped, so
     * it adds no day.
     */
    SimpleDateFormat dateParser = new SimpleDateFormat("yyyy.MM.dd");
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");




    public void computeCycleStats () {

        ArrayList <Long> periodDays = new ArrayList<Long>(); //in days from the epoch
       
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM periods", null);

        while (cursor.moveToNext()) {
            String date = cursor.getString(cursor.getColumnIndex("date"));
            try {
                Date actualDate = dateParser.parse(date);
                // The conversion truncates toward zero, and the parser works in the default time
                // zone, so a date becomes the whole number of days up to its local midnight.
                long days = TimeUnit.DAYS.convert(actualDate.getTime(), TimeUnit.MILLISECONDS);
                periodDays.add(days);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        //sort so starts can be determined
        Collections.sort(periodDays);

        //determine individual starting day groups
        long currentDate = 0;
        // A day opens a new group when it lies more than 14 days after the current group's first
        // day, not after the previous day. With currentDate at 0, the earliest day opens the first
        // group. Example: days 100, 103, 110, 128 give starts 100 and 128.
        ArrayList<Long> startDays = new ArrayList<Long>(); //in days from the epoch
        for (int i=0; i<periodDays.size(); i++) {
            long date = periodDays.get(i);
            if ((date-currentDate)>14) { //new group!
                startDays.add(date);
                currentDate = date;
            }
        }


            //display last period start
            if (!startDays.isEmpty()) {
                // The shown start is one day after the stored group start. With no parsable dates,
                // both last-period views keep their layout text.
                long start = startDays.get(startDays.size()-1) + 1;
                lastStartText.setText(dayFormat.format(TimeUnit.MILLISECONDS.convert(start, TimeUnit.DAYS)));
    
                //display last period end
                lastEndText.setText(dayFormat.format(TimeUnit.MILLISECONDS.convert(start-14, TimeUnit.DAYS)));
            }


        //display average period length
        currentDate = 0;
        int acc = 0;
        int count = 0;
        ArrayList<Integer> cycleLengths = new ArrayList<Integer>();
        // Cycle lengths are the differences between consecutive starts, and currentDate 0 means no
        // start has been seen yet. Starts 100, 128, 157 give lengths 28 and 29, an average of 28.5
        // shown as 29.
        for (int i=0; i<startDays.size(); i++) {
            long date = startDays.get(i);
            if (currentDate  == 0) {
                currentDate = date; 
            } else {
                int diff = (int)(date - currentDate);
                cycleLengths.add(diff);
                acc += diff;
                count++;
                currentDate = date;
            }
        }
        // Fewer than two starts give no length, so the average and both next-period views stay
        // unset.
        if (count > 0) {
            float result = acc / (float)count;
            averageLengthText.setText(Integer.toString(Math.round(result)));
    
            //display next period start with a weighted average of the last five cycle lengths
            int start = 0;
            // Only the newest five lengths enter the prediction. With seven lengths the window
            // begins at index 2.
            if (cycleLengths.size() > 5) {
                start = cycleLengths.size() - 5;
            }
            acc = 0;
            int weightSum = 0;
            // Weights rise toward the newest length, starting at 1 for the oldest in the window.
            // Lengths 28 and 30 give acc 28*1 + 30*2 = 88 and weightSum 3.
            for (int i=cycleLengths.size()-1; i>=start; i--) {
                int cycleLength = cycleLengths.get(i);
                int weight = i-start+1;
                acc += cycleLength * weight;
                weightSum += weight;
            }
            // Integer division drops the fraction (88 / 3 = 29). The result is added to the last
            // start plus one day, the same offset used for the shown last start.
            long nextPeriodStart = acc / weightSum + startDays.get(startDays.size()-1)+1;
            nextStartText.setText(dayFormat.format(TimeUnit.MILLISECONDS.convert(nextPeriodStart, TimeUnit.DAYS)));
    
    
            nextEndText.setText(dayFormat.format(TimeUnit.MILLISECONDS.convert(nextPeriodStart-14, TimeUnit.DAYS)));
        }
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period);

        app = (App) getApplication();

        dbHelper = new DiaryDbHelper(this);
        database = dbHelper.getReadableDatabase();

        nextStartText = (TextView) findViewById(R.id.next_block_start);
        nextEndText = (TextView) findViewById(R.id.next_block_end);
        lastStartText = (TextView) findViewById(R.id.last_block_start);
        lastEndText = (TextView) findViewById(R.id.last_block_end);
        averageLengthText = (TextView) findViewById(R.id.average_block_length);


        // Runs once, after the views are found, so the figures reflect the table only as it was
        // when the screen opened.
        computeCycleStats();


        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        adView.loadAd();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
		
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
