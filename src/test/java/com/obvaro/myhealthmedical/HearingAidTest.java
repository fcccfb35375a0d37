/*
 * Robolectric tests of the hearing aid screen, which sends microphone input to an audio track.
 * play feeds a 44100 Hz sine tone through ShadowAudioRecord and collects the 16-bit little-endian
 * bytes written to the track until N samples have arrived. It then turns playback off and waits
 * for the audio thread to end. The tests compare output with input at a set volume, and drive the
 * vertical equaliser bars with touch events to check the values they report and the gain that
 * reaches high and low tones.
 */
package com.obvaro.myhealthmedical;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HearingAidTest {
    /**
     * 22050 samples, half a second at 44100 Hz.
     */
    static final int N = 22050;
    /**
     * The last track that wrote audio, kept so that its volume field can be read.
     */
    AudioTrack track;

    HearingAidMainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuLayout4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HearingAidMainActivity.class, intent).setup().get();
    }

    static short tone(int hz, int i) {
        // An amplitude of 1000 leaves room for the doubled tone, 2000, well below the 16-bit
        // limit.
        return (short) Math.round(1000 * Math.sin(2 * Math.PI * hz * i / 44100.0));
    }

    // Feeds a tone to the microphone with playback on until N samples reached the player; then off.
    short[] play(HearingAidMainActivity a, int hz) throws Exception {
        // An array so the anonymous source can advance it; the index keeps counting across reads,
        // so the tone stays continuous.
        int[] t = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInShortArray(short[] b, int off, int len, boolean blocking) {
                for (int i = 0; i < len; i++) b[off + i] = tone(hz, t[0]++);
                return len;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CountDownLatch enough = new CountDownLatch(1);
        // Runs on the audio thread; it synchronises on out because the test thread reads out after
        // the latch opens.
        ShadowAudioTrack.OnAudioDataWrittenListener l = (track, data, format) -> {
            synchronized (out) {
                this.track = track;
                // Only the first N * 2 bytes are kept, so writes that arrive before playback stops
                // do not change the result.
                if (out.size() < N * 2) out.write(data, 0, data.length);
                if (out.size() >= N * 2) enough.countDown();
            }
        };
        ShadowAudioTrack.addAudioDataListener(l);
        a.playbackToggle.performClick();
        // The thread is kept before the second click so that it can be joined once playback is
        // off.
        HearingAidAudioThread thread = a.audioThread;
        assertTrue(enough.await(10, SECONDS));
        a.playbackToggle.performClick();
        thread.join(10000);
        ShadowAudioTrack.removeAudioDataListener(l);
        // Turning playback off must end the thread and clear the player.
        assertFalse(thread.isAlive());
        assertNull(a.player);
        byte[] b = out.toByteArray();
        short[] s = new short[N];
        // Little-endian: the low byte is masked to 0..255 and the high byte keeps its sign; for
        // example, bytes 0xE8, 0x03 give 1000.
        for (int i = 0; i < N; i++) s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
        return s;
    }

    static int peak(short[] s) {
        int p = 0;
        // Skips the first N / 2 samples, so only the later, steady part counts.
        for (int i = N / 2; i < N; i++) p = Math.max(p, Math.abs(s[i]));
        return p;
    }

    @Test
    public void microphoneReachesPlayerAtVolumeUntilOff() throws Exception {
        HearingAidMainActivity a = open();
        // Progress 30 should reach the track as volume 0.6 while the samples stay equal to the
        // input, so volume is applied by the track, not to the data.
        a.volumeSeek.setProgress(30);
        short[] s = play(a, 440);
        for (int i = 0; i < N; i++) assertEquals(tone(440, i), s[i]);
        assertEquals(0.6f, (float) ReflectionHelpers.getField(track, "mLeftVolume"), 1e-6);
    }

    // Records the values the bar reports to its band's listener, which still gets them.
    static List<Integer> heard(VerticalSeekBar bar) {
        // Takes the band's listener out of the bar's private field and wraps it, so that recording
        // the values does not change what the band receives.
        SeekBar.OnSeekBarChangeListener band = ReflectionHelpers.getField(bar, "listener");
        List<Integer> heard = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int p, boolean u) { heard.add(p); band.onProgressChanged(s, p, u); }
            public void onStartTrackingTouch(SeekBar s) { band.onStartTrackingTouch(s); }
            public void onStopTrackingTouch(SeekBar s) { band.onStopTrackingTouch(s); }
        });
        return heard;
    }

    static void touch(VerticalSeekBar bar, float y, int... actions) {
        // Each event is at x = 1 and the given y, with down time, event time and meta state all 0.
        for (int action : actions) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
    }

    @Test
    public void highBandAtTopDoublesHighToneOnly() throws Exception {
        HearingAidMainActivity a = open();
        List<Integer> heard = heard(a.eq2Seek);
        // Dragged past the top edge and on: the band hears the top once.
        touch(a.eq2Seek, -50, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        // One value despite two moves: repeated positions past the top report nothing new.
        assertEquals(Arrays.asList(a.eq2Seek.getMax()), heard);
        assertEquals(a.eq2Seek.getMax(), a.eq2Seek.getProgress());
        // 11025 Hz, a quarter of the sample rate, comes out doubled to about 2000, while 100 Hz
        // stays near the input's 1000.
        assertEquals(2000, peak(play(a, 11025)), 150);
        assertEquals(1000, peak(play(a, 100)), 50);
    }

    @Test
    public void firstTouchAtBottomOfLowBandCutsLowGain() {
        HearingAidMainActivity a = open();
        List<Integer> heard = heard(a.eq1Seek);
        // A y equal to the bar's height is its bottom edge, which reports 0.
        touch(a.eq1Seek, a.eq1Seek.getHeight(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(Arrays.asList(0), heard);
        // Progress 0 sets lowGain to exactly 0.
        assertEquals(0.0, a.lowGain, 0);
    }
}
