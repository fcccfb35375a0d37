package com.obvaro.myhealthmedical;

import android.os.SystemClock;

/**
 * The letter's timer: the first run starts it, the run timeoutMillis later hides the letter.
 */
class VisionTestTimeoutRunnable implements Runnable {

    @Override
    public void run() {
        if (VisionTestTestActivity.timerStart == -1) {
            VisionTestTestActivity.timerStart = SystemClock.uptimeMillis();
            VisionTestTestActivity.handler.postDelayed(this, VisionTestTestActivity.timeoutMillis);
        } else {
            VisionTestTestActivity.resetTimerView();
        }
    }
}
