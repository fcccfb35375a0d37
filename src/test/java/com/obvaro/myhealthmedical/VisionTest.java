/*
 * Robolectric tests of the vision test screen. openTest() reaches it the way a user does: home
 * tile 5, then the entry screen, then the test activity. answer() clicks the button whose label
 * matches the shown letter, or one that does not, which lets the tests script right and wrong
 * answers. The intro, test, wait and result layouts are static fields of VisionTestTestActivity
 * and are read through the class.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VisionTest {
    final int[] buttons = {R.id.vision_test_button_1, R.id.vision_test_button_2, R.id.vision_test_button_3, R.id.vision_test_button_4,
            R.id.vision_test_button_5, R.id.vision_test_button_6, R.id.vision_test_button_7, R.id.vision_test_button_8,
            R.id.vision_test_button_9, R.id.vision_test_button_10, R.id.vision_test_button_11};

    VisionTestTestActivity openTest() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menuLayout5).performClick();
        VisionTestMainActivity entry = Robolectric.buildActivity(VisionTestMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Clicking vision_test_main_back must both finish the entry screen and start the test
        // activity.
        entry.findViewById(R.id.vision_test_main_back).performClick();
        assertTrue(entry.isFinishing());
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals(VisionTestTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VisionTestTestActivity.class, intent).setup().get();
    }

    /** Presses the shown letter's button, or another letter's. */
    void answer(VisionTestTestActivity test, boolean right) {
        for (int id : buttons) {
            Button button = test.findViewById(id);
            String text = button.getText().toString();
            // The test `equals == right` picks the first matching label when right is true and the
            // first different label when it is false. Buttons labelled "?" are never chosen, and
            // if no button qualifies nothing is clicked.
            if (text.equals(test.letterText.getText().toString()) == right && !text.equals("?")) {
                button.performClick();
                return;
            }
        }
    }

    @Test
    public void rightThenWrongAnswersScoreEachSection() {
        VisionTestTestActivity test = openTest();
        test.startButton.performClick();
        for (int i = 0; i < 10; i++) answer(test, true);
        // Ten answers end the first section and bring the intro back.
        assertEquals(View.VISIBLE, VisionTestTestActivity.introLayout.getVisibility());
        test.findViewById(R.id.vision_test_button_1).performClick();
        // A letter button pressed while the intro shows must not count, so the trial counter stays
        // at 10.
        assertEquals(10, test.currentTrial);
        test.startButton.performClick();
        for (int i = 0; i < 10; i++) answer(test, false);
        assertEquals(View.VISIBLE, VisionTestTestActivity.resultLayout.getVisibility());
        // Ten right answers then ten wrong ones must give 100 % on the left and 0 % on the right.
        assertEquals("100 %", test.leftPercentText.getText().toString());
        assertEquals("0 %", test.rightPercentText.getText().toString());
    }

    @Test
    public void unansweredLetterIsHiddenAfterFiveSeconds() {
        VisionTestTestActivity test = openTest();
        test.startButton.performClick();
        // The letter must still show at 4.9 s and be hidden by 5.1 s, which brackets a five-second
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, VisionTestTestActivity.testLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, VisionTestTestActivity.testLayout.getVisibility());
        assertEquals(View.VISIBLE, VisionTestTestActivity.waitLayout.getVisibility());
        answer(test, true);
        // An answer given on the wait screen after the timeout still counts: the first right
        // answer makes leftCorrect 1 and the counter 2.
        assertEquals(1.0f, test.leftCorrect, 0);
        assertEquals(2, test.currentTrial);
    }
}
