/*
 * Runs a hearing test in which the play button sounds the current frequency and either answer
 * button records the result and advances current. current, heardCount and highestHeard are the
 * only test state. Once current passes the last frequency, every button is disabled and a summary
 * replaces further input. Only the most recent tone track is kept, and it is released before the
 * next one is made and again on destroy.
 */
package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

/**
 * Hearing test: plays pure tones from low to high, one at a time, and counts the ones the user
 * heard. After the last it shows how many were heard and the highest of them.
 */
public class HearingTestMainActivity extends Activity implements View.OnClickListener {

    /**
     * The values ascend, so the last frequency answered as heard is also the highest one heard.
     */
    static final int[] frequencies = {250, 500, 1000, 2000, 4000, 8000};
    static final int sampleRate = 44100;

    MoPubView adView;
    TextView frequencyText;
    TextView resultText;
    Button playButton;
    Button heardButton;
    Button notHeardButton;
    AudioTrack toneTrack;
    /**
     * This is the index into frequencies. It reaches frequencies.length once the test ends.
     */
    int current = 0;
    int heardCount = 0;
    int highestHeard = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_test_main);

        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        adView.loadAd();

        frequencyText = (TextView) findViewById(R.id.hearingTestFrequency);
        resultText = (TextView) findViewById(R.id.hearingTestResult);
        playButton = (Button) findViewById(R.id.hearingTestPlay);
        playButton.setOnClickListener(this);
        heardButton = (Button) findViewById(R.id.hearingTestHeard);
        heardButton.setOnClickListener(this);
        notHeardButton = (Button) findViewById(R.id.hearingTestNotHeard);
        notHeardButton.setOnClickListener(this);
        // Labels the first frequency, 250, before any click.
        frequencyText.setText(getString(R.string.hearing_test_frequency, frequencies[current]));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hearingTestPlay:
                playTone();
                return;
            case R.id.hearingTestHeard:
                // "Not heard" matches no case, so it only falls through to advance current.
                heardCount++;
                // Each "heard" answer overwrites this value. Because the frequencies ascend, it
                // keeps the largest.
                highestHeard = frequencies[current];
                break;
        }
        // Either answer moves on to the next frequency; after the last the result is shown.
        current++;
        // After the sixth answer current is 6. The buttons are disabled below so that
        // frequencies[6] is never read.
        if (current < frequencies.length) {
            frequencyText.setText(getString(R.string.hearing_test_frequency, frequencies[current]));
            return;
        }
        // All three buttons are disabled so that no further click can index past the end of the
        // array.
        playButton.setEnabled(false);
        heardButton.setEnabled(false);
        notHeardButton.setEnabled(false);
        if (heardCount > 0)
            resultText.setText(getString(R.string.hearing_test_result, heardCount, frequencies.length, highestHeard));
        else
            resultText.setText(getString(R.string.hearing_test_none, frequencies.length));
    }

    /**
     * Plays one second of a sine at the current frequency, built like the cardiograph's tone.
     */
    void playTone() {
        // Releasing the previous track stops a tone that is still playing when play is pressed
        // again.
        if (toneTrack != null)
            toneTrack.release();
        // That is 44100 samples at 2 bytes each, or 88200 bytes.
        byte[] soundSamples = new byte[sampleRate * 2];
        int idx = 0;
        for (int i = 0; i < sampleRate; i++) {
            // The divisor is the period in samples; at 1000 Hz it is 44.1. Scaling by 32767 gives
            // full 16-bit amplitude.
            short val = (short) (Math.sin(2.0 * Math.PI * i / ((double) sampleRate / frequencies[current])) * 32767);
            // This writes the low byte first, as 16-bit PCM expects.
            soundSamples[idx++] = (byte) (val & 0x00ff);
            soundSamples[idx++] = (byte) ((val & 0xff00) >>> 8);
        }
        // In static mode the buffer holds the whole tone, so its size equals the data length and
        // the data is written before play.
        toneTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, soundSamples.length, AudioTrack.MODE_STATIC);
        toneTrack.write(soundSamples, 0, soundSamples.length);
        toneTrack.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toneTrack != null)
            toneTrack.release();
        if (adView != null) {
            adView.destroy();
        }
    }
}
