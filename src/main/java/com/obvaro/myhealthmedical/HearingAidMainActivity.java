package com.obvaro.myhealthmedical;

import android.app.Activity;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.mopub.mobileads.MoPubView;

/**
 * Hearing aid: plays the chosen microphone through the chosen output, through a two-band
 * equalizer and at a limited volume, while the playback toggle is on.
 */
public class HearingAidMainActivity extends Activity {

    MoPubView adView;
    Spinner inputSpinner;
    Spinner outputSpinner;
    ToggleButton playbackToggle;
    SeekBar volumeSeek;
    VerticalSeekBar eq1Seek;
    VerticalSeekBar eq2Seek;

    int[] eqBandGains = new int[2];
    // Gains of the low band (below about 1 kHz) and the rest, set by applyEqualizer.
    volatile double lowGain = 1.0;
    volatile double highGain = 1.0;
    volatile int volumeLimit;
    volatile AudioTrack player;
    volatile boolean running;
    HearingAidAudioThread audioThread;
    int inputDevice;
    int outputDevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aid_main);

        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        adView.loadAd();

        inputSpinner = (Spinner) findViewById(R.id.inputSpinner);
        inputSpinner.setOnItemSelectedListener(new FirstItemSelectListener(this));
        outputSpinner = (Spinner) findViewById(R.id.outputSpinner);
        outputSpinner.setOnItemSelectedListener(new SecondItemSelectListener(this));

        playbackToggle = (ToggleButton) findViewById(R.id.playbackToggle);
        playbackToggle.setOnCheckedChangeListener(new PlaybackToggleListener(this));

        volumeSeek = (SeekBar) findViewById(R.id.volumeSeek);
        VolumeSeekListener volumeListener = new VolumeSeekListener(this);
        volumeSeek.setOnSeekBarChangeListener(volumeListener);
        // volumeLimit starts from the bar's initial progress
        volumeListener.onProgressChanged(volumeSeek, volumeSeek.getProgress(), false);

        eq1Seek = (VerticalSeekBar) findViewById(R.id.eq1Seek);
        eq1Seek.setOnSeekBarChangeListener(new FirstGainSeekListener(this));
        eq2Seek = (VerticalSeekBar) findViewById(R.id.eq2Seek);
        eq2Seek.setOnSeekBarChangeListener(new SecondGainSeekListener(this));
        eqBandGains[0] = eq1Seek.getProgress();
        eqBandGains[1] = eq2Seek.getProgress();
        applyEqualizer();
    }

    /**
     * A band's gain is its bar's progress over half the bar: the middle is 1.0, the top 2.0.
     */
    void applyEqualizer() {
        lowGain = eqBandGains[0] / (eq1Seek.getMax() / 2.0);
        highGain = eqBandGains[1] / (eq2Seek.getMax() / 2.0);
    }

    /**
     * Output 1 is the loudspeaker. The input is read when a thread starts, so a playing thread is
     * stopped and a new one started on the chosen input.
     */
    void applyAudioRouting() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(outputDevice == 1);
        if (audioThread != null) {
            running = false;
            try {
                audioThread.join();
            } catch (InterruptedException ex) {
            }
            running = true;
            audioThread = new HearingAidAudioThread(this);
            audioThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playbackToggle.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
