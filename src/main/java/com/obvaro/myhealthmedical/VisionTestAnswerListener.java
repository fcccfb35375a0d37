package com.obvaro.myhealthmedical;

import android.view.View;
import android.widget.Button;

class VisionTestAnswerListener implements View.OnClickListener {
    final VisionTestTestActivity activity;

    VisionTestAnswerListener(VisionTestTestActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        // Answers count only while a letter is up or awaited, not at the intro or the results.
        if (!activity.testRunning) return;
        if (((Button) view).getText().toString().equals(activity.letterText.getText().toString())) {
            if (activity.currentTrial <= activity.trialsPerSection) activity.leftCorrect++;
            else activity.rightCorrect++;
        }
        // Stops the letter's timer; the handler runs nothing else.
        VisionTestTestActivity.handler.removeCallbacksAndMessages(null);
        VisionTestTestActivity.timerStart = -1;
        activity.nextTrial();
        activity.testRunning = VisionTestTestActivity.testLayout.getVisibility() == View.VISIBLE;
    }
}
