/*
 * Keeps band 0 of the activity's equalizer gains in step with the first equalizer seek bar,
 * reapplying the equalizer on every progress change.
 */
package com.obvaro.myhealthmedical;

import android.widget.SeekBar;

class FirstGainSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HearingAidMainActivity activity;

    FirstGainSeekListener(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar,
            int progress,
            boolean fromUser
    ){
        // Runs for programmatic moves too, since fromUser is not checked; the touch callbacks stay
        // empty.
        activity.eqBandGains[0] = activity.eq1Seek.getProgress();
        activity.applyEqualizer();

    }

    @Override
    public void onStartTrackingTouch(
            SeekBar seekBar
    ){

    }

    @Override
    public void onStopTrackingTouch(
            SeekBar seekBar
    ){

    }
}
