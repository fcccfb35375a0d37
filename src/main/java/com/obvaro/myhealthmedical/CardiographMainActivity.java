/*
 * Runs a camera preview with a preview callback while playing a looped sine tone at
 * referenceFrequency and drawing a live chart. onResume builds the layout, chart and tone, opens
 * the camera and attaches a surface callback. onPause stops and releases the tone and the camera,
 * so each pause and resume pair rebuilds them. Most state sits in static fields, reachable without
 * an instance. onCreate also rotates the two interstitial slots held by App, and onDestroy hands
 * them back through releaseInterstitials.
 */
package com.obvaro.myhealthmedical;

import a.a.b_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.List;

public class CardiographMainActivity extends Activity {
    static b_2 chartView;
    static a.a.b.d chartData;
    static a.a.c.d chartStyle;
    static a.a.c.f seriesStyle;
    static a.a.b.e dataSeries;
    static LinearLayout chartContainer;
    private static AudioTrack toneTrack;
    static int sampleCount = 50;
    static int minValue = -1000;
    static int maxValue = 1000;
    private final int channelCount = 1;
    private final double referenceFrequency = 2000.0;
    int streamType;
    int minBufferSize;
    int frameSize;
    int sampleRate;
    int[] sampleRateCandidates = new int[]{44100, 22050, 16000, 11025, 8000};
    static float[] samples;
    private static SurfaceView previewSurface = null;
    static SurfaceHolder previewHolder = null;
    static TextView statusText;
    static Camera camera = null;
    static final double[] shortHistory = new double[30];
    static final double[] longHistory = new double[80];
    static final int[] counts = new int[5];
    static double lastValue = 0;
    static long startTime = 0;
    static boolean warningShown = false;
    static boolean warningAllowed = true;
    static Context context;
    static int frameCount = 0;
    static int fps = 15;
    static AlertDialog warningDialog;
    static ImageView indicator;
    static Camera.PreviewCallback previewCallback = new PreviewFrameCallback();
    private static SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback();
    MoPubView adView;
    App app;

    /**
     * Non-forced calls show the non-cancelable dialog at most once while these static flags keep
     * their values, because both flags flip after the first show. After that only a forced call,
     * from the menu item, shows it again.
     */
    static void showWarning(boolean forced) {
        if ((!warningShown && warningAllowed) || forced) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.cardio_warning)
                    .setCancelable(false)
                    .setPositiveButton(R.string.answer_yes, new WarningOkClickListener());
            CardiographMainActivity.warningDialog = builder.create();
            CardiographMainActivity.warningDialog.show();
            warningShown = true;
            warningAllowed = false;
        }
    }

    /**
     * Returns null when no supported size fits both bounds; with equal areas the size earlier in
     * the list is kept. For bounds 800x480 and sizes 640x480, 320x240 and 1280x720, the last is
     * skipped and 320x240 wins over 640x480.
     */
    static Camera.Size getOptimalPreviewSize(int screenWidth, int screenHeight, Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size result = null;

        // Smallest supported size that fits into the given bounds
        for (Camera.Size size : sizes) {
            if (size.width <= screenWidth && size.height <= screenHeight)
                if (result == null)
                    result = size;
                else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;

                    if (newArea < resultArea)
                        result = size;
                }
        }

        return result;
    }

    /**
     * Does nothing if generateTone produced no track. Any exception is ignored, such as play on a
     * track that onPause has already released, which throws IllegalStateException.
     */
    static void startTone() {
        if (toneTrack != null)
            try {
                indicator.setVisibility(View.VISIBLE);
                toneTrack.setStereoVolume(0.02f, 0.02f);
                toneTrack.play();
            } catch (Exception ex) {
            }
    }

    /**
     * Mirrors startTone: it hides the indicator and pauses the track, and ignores exceptions in
     * the same way.
     */
    static void stopTone() {
        if (toneTrack != null)
            try {
                indicator.setVisibility(View.INVISIBLE);
                toneTrack.pause();
            } catch (Exception ex) {
            }
    }

    /**
     * Builds a new chart and adds it to chartContainer. It is called from both onCreate and
     * onResume after chartContainer is looked up, because that container belongs to the latest
     * setContentView.
     */
    private void setUpChart() {
        dataSeries = new a.a.b.e("");
        for (int i = 0; i < sampleCount; i++) {
            dataSeries.a(i, -4000.0);
        }
        chartData = new a.a.b.d();
        chartData.a(dataSeries);
        seriesStyle = new a.a.c.f();
        seriesStyle.a(3.0f);
        seriesStyle.a(Color.rgb(38, 76, 96));
        chartStyle = new a.a.c.d();
        chartStyle.a(seriesStyle);
        chartStyle.c((double) minValue);
        chartStyle.d((double) maxValue);
        chartStyle.a(false);
        chartStyle.j(false);
        chartStyle.k(false);
        chartStyle.e(false);
        chartStyle.b(false);
        chartStyle.i(false);
        chartStyle.u(0xFFFFFF);
        chartView = a.a.a_2.a(this, chartData, chartStyle);
        chartContainer.addView(chartView);
    }

    /**
     * Tries the rates from highest to lowest and returns the first track whose state is not
     * STATE_UNINITIALIZED, or null if none works. As a side effect it leaves sampleRate and
     * frameSize set for the rate last tried, which generateTone relies on. frameSize is the rate
     * times one channel, so frameSize * 2 bytes holds one second of 16-bit mono audio: 88200 bytes
     * at 44100 Hz.
     */
    public AudioTrack createAudioTrack() {
        AudioTrack currentTrack = null;
        for (int currentRate : sampleRateCandidates) {
            frameSize = currentRate * channelCount;
            sampleRate = currentRate;
            short[] encodings = new short[]{AudioFormat.ENCODING_PCM_16BIT};
            for (short encoding : encodings) {
                short[] channelConfigs = new short[]{AudioFormat.CHANNEL_OUT_MONO};
                for (short channelConfig : channelConfigs) {
                    try {
                        minBufferSize = AudioTrack.getMinBufferSize(currentRate, channelConfig, encoding);
                        // getMinBufferSize reports an unsupported rate or format as
                        // ERROR_BAD_VALUE or another non-positive value, and such rates are
                        // skipped.
                        if (minBufferSize != AudioTrack.ERROR_BAD_VALUE && minBufferSize > 0) {
                            if (currentTrack != null) {
                                try {
                                    currentTrack.release();
                                    toneTrack.release();
                                } catch (Exception ex) {
                                }
                            }
                            currentTrack = new AudioTrack(streamType, currentRate, AudioFormat.CHANNEL_OUT_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT, frameSize * 2, AudioTrack.MODE_STATIC);
                            if (currentTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                                return currentTrack;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one second of sine wave, encodes it as 16-bit PCM and loads it into a static track
     * that loops forever. The track from createAudioTrack only fixes sampleRate and frameSize. It
     * is released, and the final track is built on STREAM_MUSIC with a buffer exactly the size of
     * the data.
     */
    void generateTone() {
        toneTrack = createAudioTrack();
        if (toneTrack != null) {
            int loopStartIndex = 0;
            int loopEndIndex = frameSize - 1;
            double loopStartLevel = Double.MAX_VALUE;
            double loopEndLevel = Double.MAX_VALUE;
            byte[] soundSamples = new byte[frameSize * 2];
            double[] rawSamples = new double[frameSize];
            // Loop between near-zero samples close to the start and the end of the buffer
            for (int i = 0; i < frameSize; i++) {
                // One period spans sampleRate / 2000 samples, which is 22.05 at 44100 Hz, so the
                // one-second buffer holds 2000 whole periods at every candidate rate.
                rawSamples[i] = Math.sin(2.0 * Math.PI * i / (sampleRate / referenceFrequency));
                // The start is taken only from even indices in the first tenth, and the end only
                // from odd indices in the last tenth. At 44100 Hz the start is searched below 4410
                // and the end above 39690. Each keeps the smallest magnitude seen.
                if (i < frameSize / 10.0 && i % 2 == 0 && Math.abs(rawSamples[i]) < loopStartLevel) {
                    loopStartIndex = i;
                    loopStartLevel = Math.abs(rawSamples[i]);
                }
                if (i > frameSize * 9.0 / 10.0 && i % 2 == 1 && Math.abs(rawSamples[i]) < loopEndLevel) {
                    loopEndIndex = i;
                    loopEndLevel = Math.abs(rawSamples[i]);
                }
            }
            int idx = 0;
            for (double dVal : rawSamples) {
                // Scales to the signed 16-bit range and stores each sample low byte first. For
                // example, 0.5 becomes 16383 (0x3FFF), stored as 0xFF then 0x3F, and -0.5 becomes
                // -16383 (0xC001), stored as 0x01 then 0xC0.
                short val = (short) (dVal * 32767);
                soundSamples[idx++] = (byte) (val & 0x00ff);
                soundSamples[idx++] = (byte) ((val & 0xff00) >>> 8);
            }
            toneTrack.release();
            toneTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, soundSamples.length, AudioTrack.MODE_STATIC);
            // The data is written before the loop points are set. Loop points count frames, and a
            // 16-bit mono frame is one sample, so the indices chosen above apply directly; -1
            // repeats without end.
            toneTrack.write(soundSamples, 0, soundSamples.length);
            toneTrack.setLoopPoints(loopStartIndex, loopEndIndex, -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardiograph_main);

        this.app = (App) getApplication();
        // The two slots alternate. If the current interstitial is loaded, it is shown and the
        // pending slot gets a fresh load; otherwise a ready pending one is shown and the current
        // slot gets a fresh load. Either way one slot is loading for the next visit, tied to this
        // activity until its onDestroy.
        if (this.app.interstitial != null && this.app.interstitial.isReady()) {
            this.app.interstitial.show();
            if (this.app.pendingInterstitial != null)
                this.app.pendingInterstitial.destroy();
            this.app.pendingInterstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            this.app.pendingInterstitial.load();
        } else {
            if (this.app.pendingInterstitial != null && this.app.pendingInterstitial.isReady())
                this.app.pendingInterstitial.show();

            if (this.app.interstitial != null)
                this.app.interstitial.destroy();

            this.app.interstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            this.app.interstitial.load();
        }

        // onResume repeats these lookups and the chart setup after calling setContentView again,
        // which replaces these views. samples start at 0 here but at minValue there.
        CardiographMainActivity.statusText = (TextView) findViewById(R.id.cardioStatusText);
        CardiographMainActivity.chartContainer = (LinearLayout) findViewById(R.id.chartContainer);
        indicator = (ImageView) findViewById(R.id.indicator);
        context = this;
        setUpChart();
        samples = new float[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            samples[i] = 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cardiograph_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        app.releaseInterstitials(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.showCardioWarning:
                showWarning(true);
                break;
            case R.id.moreApps:
                Intent intent = new Intent(getBaseContext(), ProActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the tone track and the camera, clearing the preview callback before release. camera
     * is set to null, so a later onPause skips that block and onResume opens a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (toneTrack != null) {
                toneTrack.stop();
                toneTrack.release();
            }
        } catch (Exception ex) {
        }

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Rebuilds the whole screen each time: it destroys the previous banner, loads a new one,
     * rebinds the static views, creates a new chart and fills samples with minValue.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setContentView(R.layout.activity_cardiograph_main);
        if (adView != null) adView.destroy();
        adView = (MoPubView) findViewById(R.id.adView);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd();

        CardiographMainActivity.statusText = (TextView) findViewById(R.id.cardioStatusText);
        CardiographMainActivity.chartContainer = (LinearLayout) findViewById(R.id.chartContainer);
        indicator = (ImageView) findViewById(R.id.indicator);
        context = this;
        setUpChart();
        samples = new float[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            samples[i] = minValue;
        }

        // Any exception stops this sequence at that step and says so. For example, Camera.open()
        // throws when the camera is in use, which leaves the preview unset.
        try {
            // The tone is made before Camera.open, so a camera failure happens after the tone
            // already exists. startTime marks when the preview surface was set up.
            generateTone();
            camera = Camera.open();
            camera.getParameters();
            previewSurface = (SurfaceView) findViewById(R.id.cardioPreview);
            previewSurface.setVisibility(View.VISIBLE);
            previewHolder = previewSurface.getHolder();
            previewHolder.addCallback(surfaceCallback);
            // SURFACE_TYPE_PUSH_BUFFERS is ignored on newer Android versions but was required by
            // older ones for a camera preview surface.
            previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            startTime = System.currentTimeMillis();
        } catch (Exception ex) {
            statusText.setText(R.string.cardio_no_camera);
        }
    }

}
