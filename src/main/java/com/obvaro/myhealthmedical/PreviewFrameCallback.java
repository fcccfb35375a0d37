package com.obvaro.myhealthmedical;

import android.hardware.Camera;

import java.util.Arrays;

/**
 * Measures the pulse from the preview frames of a fingertip lit by the torch. counts[0] holds the
 * beats since startTime, counts[1] the values held in shortHistory, counts[2] the frames since the
 * last beat.
 */
class PreviewFrameCallback implements Camera.PreviewCallback {
    // A lit fingertip on the lens gives a mean red above this.
    static final double minRed = 128;
    // The rate shows once this many milliseconds have been measured.
    static final long minMeasureTime = 5000;

    /** The mean red of an NV21 frame, whose V, U pairs follow the Y plane, one pair per 2x2 block. */
    static double meanRed(byte[] data, int width, int height) {
        int frameSize = width * height;
        double sum = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = data[j * width + i] & 0xff;
                int v = data[frameSize + (j >> 1) * width + (i & ~1)] & 0xff;
                sum += Math.max(0, Math.min(255, 1.164 * (y - 16) + 1.596 * (v - 128)));
            }
        }
        return sum / frameSize;
    }

    @Override
    public void onPreviewFrame(
            byte[] data,
            Camera camera
    ) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        double red = meanRed(data, size.width, size.height);
        long now = System.currentTimeMillis();
        if (red < minRed) {
            CardiographMainActivity.statusText.setText(R.string.cardio_cover_lens);
            CardiographMainActivity.stopTone();
            CardiographMainActivity.startTime = now;
            CardiographMainActivity.frameCount = 0;
            Arrays.fill(CardiographMainActivity.counts, 0);
            CardiographMainActivity.lastValue = 0;
            return;
        }

        int[] counts = CardiographMainActivity.counts;
        CardiographMainActivity.frameCount++;
        long elapsed = now - CardiographMainActivity.startTime;
        if (elapsed >= 1000)
            CardiographMainActivity.fps = Math.max(1, (int) (CardiographMainActivity.frameCount * 1000 / elapsed));
        int fps = CardiographMainActivity.fps;

        // The recent average spans about two seconds of shortHistory (newest last).
        double[] shortHistory = CardiographMainActivity.shortHistory;
        System.arraycopy(shortHistory, 1, shortHistory, 0, shortHistory.length - 1);
        shortHistory[shortHistory.length - 1] = red;
        if (counts[1] < shortHistory.length)
            counts[1]++;
        int n = Math.min(counts[1], Math.min(shortHistory.length, 2 * fps));
        double average = 0;
        for (int i = shortHistory.length - n; i < shortHistory.length; i++)
            average += shortHistory[i];
        double value = red - average / n;

        // longHistory keeps the recent sizes of the value, which scale the chart.
        double[] longHistory = CardiographMainActivity.longHistory;
        System.arraycopy(longHistory, 1, longHistory, 0, longHistory.length - 1);
        longHistory[longHistory.length - 1] = Math.abs(value);
        double amplitude = 0;
        for (double d : longHistory)
            amplitude = Math.max(amplitude, d);
        float[] samples = CardiographMainActivity.samples;
        System.arraycopy(samples, 1, samples, 0, samples.length - 1);
        samples[samples.length - 1] = amplitude > 0 ? (float) (CardiographMainActivity.minValue
                + (value / amplitude + 1) / 2 * (CardiographMainActivity.maxValue - CardiographMainActivity.minValue)) : 0;
        CardiographMainActivity.dataSeries.clear();
        for (int i = 0; i < samples.length; i++)
            CardiographMainActivity.dataSeries.a(i, samples[i]);
        CardiographMainActivity.chartView.invalidate();

        // A beat darkens the finger: the value falls through the average. Falls within a
        // quarter second of a beat are taken for noise.
        counts[2]++;
        if (CardiographMainActivity.lastValue >= 0 && value < 0 && counts[2] > fps / 4) {
            counts[0]++;
            counts[2] = 0;
            CardiographMainActivity.startTone();
        } else if (CardiographMainActivity.lastValue < 0 && value >= 0) {
            CardiographMainActivity.stopTone();
        }
        CardiographMainActivity.lastValue = value;

        if (elapsed >= minMeasureTime) {
            CardiographMainActivity.statusText.setText(CardiographMainActivity.context.getString(
                    R.string.cardio_bpm, counts[0] * 60000 / elapsed));
            CardiographMainActivity.showWarning(false);
        } else {
            CardiographMainActivity.statusText.setText(R.string.cardio_measuring);
        }
    }
}
