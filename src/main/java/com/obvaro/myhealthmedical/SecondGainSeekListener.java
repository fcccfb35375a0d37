/*
 * Keeps band 1 of the activity's equalizer gains in step with the second equalizer seek bar,
 * reapplying the equalizer on every progress change.
 */
package com.obvaro.myhealthmedical;

import android.widget.SeekBar;

class SecondGainSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HearingAidMainActivity activity;

    SecondGainSeekListener(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar,
            int progress,
            boolean fromUser
    ){
        // Reads the activity's eq2Seek field instead of the progress argument and ignores
        // fromUser.
        activity.eqBandGains[1] = activity.eq2Seek.getProgress();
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
