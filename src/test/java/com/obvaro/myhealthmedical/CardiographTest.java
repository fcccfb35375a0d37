/*
 * Robolectric tests of the heart-rate screen, reached the way a user reaches it, from the home
 * tile. open gives the screen a fake preview surface and a camera that offers a torch. feed then
 * pushes synthetic 4:2:0 frames through the camera's preview callback, advancing the fake clock by
 * one frame period each time, and counts a beat each time the indicator view switches on. The
 * tests check the rate measured from a 1.2 Hz brightness wave, the restart on dark frames, how
 * many audio tracks stay open across pause and resume, and when the warning dialog appears.
 */
package com.obvaro.myhealthmedical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obvaro.myhealthmedical"})
public class CardiographTest {
    CardiographMainActivity cardio;
    // Frame index that runs across all feed calls, so the wave's phase and the clock carry on from
    // one call to the next.
    int frames;

    /** Opens the screen from the home tile; the preview surface comes up 400x300 on a torch camera. */
    CardiographMainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menuLayout2).performClick();
        cardio = (CardiographMainActivity) Robolectric.buildActivity(CardiographMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Torch support is set before the surface callbacks below run, because surfaceChanged
        // reads the supported flash modes.
        shadowOf(CardiographMainActivity.camera.getParameters()).setSupportedFlashModes("off", "torch");
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) cardio.findViewById(R.id.cardioPreview)).getFakeSurfaceHolder();
        // Every registered callback hears the creation before the size change, in the order a real
        // surface reports them.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // 400x300 is the size handed to getOptimalPreviewSize; the test expects a preview 320 wide
        // in return.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 400, 300);
        return cardio;
    }

    /** Feeds seconds of 15 fps frames, uniform grey whose red follows a 1.2 Hz wave (or stays dark); returns the beats shown. */
    int feed(double seconds, boolean lit) {
        int beats = 0;
        // Runs seconds * 15 frames; for example 0.2 s gives 3 frames and 20 s gives 300.
        for (int end = frames + (int) (seconds * 15); frames < end; frames++) {
            // A 320x240 frame in 4:2:0 layout: 76800 luma bytes followed by 38400 chroma bytes.
            byte[] frame = new byte[320 * 240 * 3 / 2];
            // Chroma is set to 128, the neutral value, so every pixel is grey and its red equals
            // its luma.
            Arrays.fill(frame, 320 * 240, frame.length, (byte) 128);
            // When lit, luma swings between 165 and 175 around 170 at 1.2 Hz, one period every
            // 12.5 frames, which is 72 beats a minute.
            Arrays.fill(frame, 0, 320 * 240, (byte) (lit ? Math.round(170 + 5 * Math.sin(2 * Math.PI * 1.2 * frames / 15)) : 20));
            // Whole milliseconds per frame alternate between 66 and 67 so that 15 frames add up to
            // exactly 1000 ms. For example, frame 0 advances 66 - 0 = 66 and frame 1 advances 133
            // - 66 = 67.
            ShadowSystemClock.advanceBy(Duration.ofMillis((frames + 1) * 1000 / 15 - frames * 1000 / 15));
            // A beat counts only when the indicator turns on during this frame, not while it stays
            // on.
            boolean shown = indicatorShown();
            shadowOf(CardiographMainActivity.camera).invokePreviewCallback(frame);
            if (!shown && indicatorShown()) beats++;
        }
        return beats;
    }

    boolean indicatorShown() {
        return cardio.findViewById(R.id.indicator).getVisibility() == View.VISIBLE;
    }

    String status() {
        return ((TextView) cardio.findViewById(R.id.cardioStatusText)).getText().toString();
    }

    @Test
    public void pulseOfCoveredLensShowsAfterStartingOver() {
        open();
        Camera.Parameters parameters = CardiographMainActivity.camera.getParameters();
        // The torch is chosen because the supported modes set in open include it.
        assertEquals("torch", parameters.getFlashMode());
        assertEquals(320, parameters.getPreviewSize().width);
        // After 3 s the screen still reports measuring; by 7 s in all it shows a rate ending in
        // BPM.
        feed(3, true);
        assertEquals(cardio.getString(R.string.cardio_measuring), status());
        feed(4, true);
        assertTrue(status().endsWith("BPM"));
        // Taking the finger away asks for it and starts over, so the earlier beats do not count.
        feed(0.2, false);
        assertEquals(cardio.getString(R.string.cardio_cover_lens), status());
        assertFalse(indicatorShown());
        // 20 s at 1.2 Hz holds 24 peaks; the delta of 1 allows for a peak cut off at either end.
        int beats = feed(20, true);
        assertEquals(24, beats, 1);
        // Strips every non-digit, so for example "72 BPM" parses as 72, which is 1.2 Hz times 60.
        int bpm = Integer.parseInt(status().replaceAll("\\D", ""));
        assertEquals(72, bpm, 3);
        // After the long run, the chart's data series holds exactly sampleCount values.
        assertEquals(CardiographMainActivity.sampleCount, CardiographMainActivity.dataSeries.yValues.size());
    }

    /** Counts the audio tracks made and not yet released. */
    @Implements(AudioTrack.class)
    public static class CountedTrack extends ShadowAudioTrack {
        /**
         * Tracks built minus tracks released; it is static, so each test that uses it sets it to 0
         * first.
         */
        static int unreleased;

        /**
         * Matches the platform's native_setup signature so that Robolectric routes the call here;
         * the count rises before the normal shadow setup runs.
         */
        @Implementation
        protected int native_setup(Object a, Object b, int[] c, int d, int e, int f, int g, int h, int[] i, Parcel j, long k, boolean l, int m, Object n, String o) {
            unreleased++;
            return super.native_setup(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o);
        }

        @Implementation
        protected void native_release() {
            unreleased--;
        }
    }

    @Test
    @Config(shadows = CountedTrack.class)
    public void eachResumeHoldsOneToneTrackAndPauseReleasesIt() {
        // The static count is zeroed before this test counts.
        CountedTrack.unreleased = 0;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menuLayout2).performClick();
        ActivityController<CardiographMainActivity> controller =
                Robolectric.buildActivity(CardiographMainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // A pause and resume after setup: if resume made a new track without pause releasing the
        // old one, the count would read 2.
        controller.pause().resume();
        assertEquals(1, CountedTrack.unreleased);
        controller.pause();
        assertEquals(0, CountedTrack.unreleased);
    }

    @Test
    public void warningShowsOnceByItselfAndAgainFromMenu() {
        // Both static flags are reset so that an earlier test cannot have used up the single
        // automatic showing.
        CardiographMainActivity.warningShown = false;
        CardiographMainActivity.warningAllowed = true;
        open();
        feed(4, true);
        // No dialog after 4 s of signal; by 6 s it has appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        feed(2, true);
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(cardio.getString(R.string.cardio_warning), shadowOf(warning).getMessage().toString());
        // OK is clicked and the main looper is idled so that the dismissal takes effect before the
        // check.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
        feed(5, true);
        // Another 5 s brings no new dialog: the automatic warning appears once.
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        // The menu item builds a fresh dialog and shows it, even after the automatic one.
        shadowOf(cardio).clickMenuItem(R.id.showCardioWarning);
        assertNotSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
