/*
 * Runs a letter-reading test of 20 trials in two sections of 10. Each trial shows a random letter
 * that shrinks as the section goes on, and the end screen shows a percentage per section. Layouts,
 * two text views, the handler and the timer values are static: every instance and the static
 * helpers share them, and onCreate rebinds them. nextTrial moves the screen between intro, test
 * and results, and the listeners built in onCreate receive this activity.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

public class VisionTestTestActivity extends Activity {

    static LinearLayout introLayout;
    static LinearLayout testLayout;
    static LinearLayout waitLayout;
    static LinearLayout resultLayout;

    static TextView feedbackText;
    static TextView titleText;

    /**
     * One handler and one timeout runnable serve every instance. onDestroy removes the runnable's
     * pending posts.
     */
    static Handler handler = new Handler();
    static long reactionStart = 0;
    static long reactionEnd = 0;
    static long reactionSum = 0;
    static long reactionCount = 0;
    static long timerStart = -1;
    static long timeoutMillis = 5 * 1000;

    private static Runnable timeoutRunnable = new VisionTestTimeoutRunnable();

    View.OnClickListener answerListener;

    Button startButton, optionButton1, optionButton2, optionButton3, optionButton4, optionButton5, optionButton6, optionButton7, optionButton8, optionButton9, optionButton10, optionButton11;
    TextView letterText;
    TextView countText;
    TextView leftPercentText;
    TextView rightPercentText;

    String[] letters = {"B", "C", "D", "E", "F", "L", "O", "P", "T", "Z"};
    int currentTrial = 0;
    int trialsPerSection = 10;
    float leftCorrect = 0.0f;
    float rightCorrect = 0.0f;
    boolean finished = false;
    boolean testRunning = false;

    MoPubView adView;

    App app;

    public static void scheduleNextRound() {
        // A zero delay queues the runnable on the handler's thread after the current message
        // instead of running it inline.
        handler.postDelayed(timeoutRunnable, 0);
    }

    public static void resetTimerView() {
        testLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.VISIBLE);
        // -1 marks the timer as not started. onCreate resets it as well, since static values
        // outlive an activity.
        timerStart = -1;
    }

    public void nextTrial() {
        // After trial 10, the first call with finished still false shows the intro again and sets
        // finished, so the next call moves on to trial 11; every other call advances one trial.
        // Once the count passes 20, the results are shown.
        if (finished || currentTrial != trialsPerSection) {
            currentTrial++;
            if (currentTrial <= (trialsPerSection * 2)) {
                countText.setText(Integer.toString(currentTrial) + "/" + Integer.toString(trialsPerSection * 2));
                // The letter is drawn uniformly from the ten in letters, so the same letter can
                // repeat.
                letterText.setText(letters[(int)Math.floor(Math.random() * letters.length)]);
                // Size is trialsPerSection divided by the trial's place in its section. Trial 1
                // gives 10, a text size of 90, and trial 10 gives 1, a size of 9. The second
                // section starts again at 90 with trial 11.
                float size = (float)Math.pow(currentTrial / (double)trialsPerSection, -1.0);

                if (currentTrial > trialsPerSection) {
                    size = (float)Math.pow((currentTrial - trialsPerSection) / (double)trialsPerSection, -1.0);
                }

                letterText.setTextSize(size * 9);

                introLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.GONE);
                testLayout.setVisibility(View.VISIBLE);
                scheduleNextRound();
            } else {
                showResults();
            }
        } else {
            showIntro();
        }
    }

    public void showResults() {
        // Each side's correct count is taken as a share of the 10 trials in its section, so 7
        // correct shows as 70 %.
        leftPercentText.setText(Integer.toString(Math.round((leftCorrect / trialsPerSection) * 100.0f)) + " %");
        rightPercentText.setText(Integer.toString(Math.round((rightCorrect / trialsPerSection) * 100.0f)) + " %");
        introLayout.setVisibility(View.GONE);
        testLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    public void showIntro() {
        titleText.setText(getString(R.string.vision_test_title));
        introLayout.setVisibility(View.VISIBLE);
        testLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        // Setting finished here lets nextTrial pass trial 10 on the next call.
        finished = true;
    }
 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_test);
        app = (App) getApplication();

        // Only the timer and trial counter are reset here. The static reaction totals keep their
        // earlier values.
        timerStart = -1;
        currentTrial = 0;

        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        adView.loadAd();

        introLayout = (LinearLayout) findViewById(R.id.vision_test_intro);
        testLayout = (LinearLayout) findViewById(R.id.vision_test_application_layout);
        waitLayout = (LinearLayout) findViewById(R.id.vision_test_wait_layout);
        resultLayout = (LinearLayout) findViewById(R.id.vision_test_result_layout);
        letterText = (TextView) findViewById(R.id.vision_test_centre_letter);
        countText = (TextView) findViewById(R.id.vision_test_number);
        feedbackText = (TextView) findViewById(R.id.vision_test_feedback);
        titleText = (TextView) findViewById(R.id.vision_test_title);
        leftPercentText = (TextView) findViewById(R.id.vision_test_result_percentage1);
        rightPercentText = (TextView) findViewById(R.id.vision_test_result_percentage2);

        startButton = (Button) findViewById(R.id.vision_test_start_button);
        startButton.setOnClickListener(new VisionTestStartListener(this));

        // All eleven option buttons share this one listener instance.
        answerListener = new VisionTestAnswerListener(this);

        optionButton1 = (Button) findViewById(R.id.vision_test_button_1);
        optionButton2 = (Button) findViewById(R.id.vision_test_button_2);
        optionButton3 = (Button) findViewById(R.id.vision_test_button_3);
        optionButton4 = (Button) findViewById(R.id.vision_test_button_4);
        optionButton5 = (Button) findViewById(R.id.vision_test_button_5);
        optionButton6 = (Button) findViewById(R.id.vision_test_button_6);
        optionButton7 = (Button) findViewById(R.id.vision_test_button_7);
        optionButton8 = (Button) findViewById(R.id.vision_test_button_8);
        optionButton9 = (Button) findViewById(R.id.vision_test_button_9);
        optionButton10 = (Button) findViewById(R.id.vision_test_button_10);
        optionButton11 = (Button) findViewById(R.id.vision_test_button_11);


        optionButton1.setOnClickListener(answerListener);
        optionButton2.setOnClickListener(answerListener);
        optionButton3.setOnClickListener(answerListener);
        optionButton4.setOnClickListener(answerListener);
        optionButton5.setOnClickListener(answerListener);
        optionButton6.setOnClickListener(answerListener);
        optionButton7.setOnClickListener(answerListener);
        optionButton8.setOnClickListener(answerListener);
        optionButton9.setOnClickListener(answerListener);
        optionButton10.setOnClickListener(answerListener);
        optionButton11.setOnClickListener(answerListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps a queued round from touching the static views after this
        // screen is gone.
        handler.removeCallbacks(timeoutRunnable);
        if (adView != null) {
            adView.destroy();
        }
    }
}
