/*
 * Starts and stops the activity's audio thread from a toggle, sharing its running flag and
 * audioThread field.
 */
package com.obvaro.myhealthmedical;

import android.widget.CompoundButton;

class PlaybackToggleListener implements CompoundButton.OnCheckedChangeListener {

    final HearingAidMainActivity activity;

    PlaybackToggleListener(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {
        if (isChecked){
            // Set before start() so the new thread already sees the flag true.
            activity.running = true;
            activity.audioThread = new HearingAidAudioThread(activity);
            activity.audioThread.start();
        }else {
            // With no thread, unchecking does nothing; otherwise stop is signalled by the flag, an
            // interrupt and a dropped reference.
            if (activity.audioThread != null) {
                activity.running = false;
                activity.audioThread.interrupt();
                activity.audioThread = null;
            }
        }
    }
}
