/*
 * Turns the volume seek bar into a percentage limit kept on the activity and applies it to the
 * player's two channels.
 */
package com.obvaro.myhealthmedical;

import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HearingAidMainActivity activity;

    VolumeSeekListener(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar,
            int progress,
            boolean fromUser
    ){
        // Seek progress is doubled and capped at 100 percent
        activity.volumeLimit = activity.volumeSeek.getProgress() * 2;
        // Example: progress 30 gives 60 and a gain of 0.6f; progress 70 gives 140, capped to 100,
        // so 1.0f.
        if(activity.volumeLimit > 100) activity.volumeLimit = 100;
        // Without a player only volumeLimit is updated.
        if (activity.player != null){
            activity.player.setStereoVolume( activity.volumeLimit/100.0f, activity.volumeLimit/100.0f );
        }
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
