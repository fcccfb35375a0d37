/*
 * Robolectric tests of the hearing test screen, opened from the home tile. They answer with heard
 * and not-heard clicks and read the result text. They also capture the bytes written to an audio
 * track and count the cycles of the tone played.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class HearingTestTest {

    HearingTestMainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuLayout6).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HearingTestMainActivity.class, intent).setup().get();
    }

    static void click(Button b, int times) {
        for (int i = 0; i < times; i++) b.performClick();
    }

    @Test
    public void answersShowCountAndHighestHeard() {
        HearingTestMainActivity a = open();
        // After six answers the test ends: the result shows 3 of 6 heard and 1000 Hz as the
        // highest heard, and the heard button is disabled.
        click(a.heardButton, 3);
        click(a.notHeardButton, 3);
        String result = a.resultText.getText().toString();
        assertTrue(result, result.contains("3 of 6") && result.contains("up to 1000 Hz"));
        assertFalse(a.heardButton.isEnabled());
    }

    @Test
    public void noToneHeardSaysSo() {
        HearingTestMainActivity a = open();
        // Six not-heard answers give the none text, filled in with the count 6.
        click(a.notHeardButton, 6);
        assertEquals(a.getString(R.string.hearing_test_none, 6), a.resultText.getText().toString());
    }

    @Test
    public void playedToneHasCurrentFrequency() {
        HearingTestMainActivity a = open();
        // One heard answer moves the current frequency to 500 Hz.
        a.heardButton.performClick();
        assertEquals("500 Hz", a.frequencyText.getText().toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> out.write(data, 0, data.length));
        a.playButton.performClick();
        byte[] b = out.toByteArray();
        // one second of samples: count the rising zero crossings
        int rises = 0;
        short last = 0;
        for (int i = 0; i < b.length; i += 2) {
            // 16-bit little-endian PCM, two bytes per sample.
            short s = (short) ((b[i] & 0xff) | (b[i + 1] << 8));
            // A rise counts only on a change from negative to non-negative.
            if (last < 0 && s >= 0) rises++;
            last = s;
        }
        // 44100 samples of two bytes each: one second at 44100 Hz.
        assertEquals(44100 * 2, b.length);
        // 500 Hz for one second gives about 500 rising crossings; the delta of 1 allows for a
        // crossing cut off at an edge.
        assertEquals(500, rises, 1);
    }
}
