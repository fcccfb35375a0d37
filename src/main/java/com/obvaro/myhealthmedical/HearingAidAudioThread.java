/*
 * Runs the hearing aid's loop on its own thread: it reads the source that activity.inputDevice
 * selects, splits each sample into low and high bands, scales them by the activity's current
 * gains, clamps them to 16 bits and writes them to the track as little-endian PCM. Each pass reads
 * running, lowGain and highGain afresh, so changes take effect from the next buffer. player refers
 * to the track only while it plays.
 */
package com.obvaro.myhealthmedical;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

/**
 * Reads the chosen microphone and plays it on a new stream-mode AudioTrack, each buffer through
 * the equalizer, until the activity's running flag is cleared.
 */
class HearingAidAudioThread extends Thread {
    // Spinner positions of the input, in the order of R.array.hearing_aid_inputs.
    static final int[] inputSources = {MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.CAMCORDER};
    static final int sampleRate = 44100;
    static final double crossoverFrequency = 1000.0;

    final HearingAidMainActivity activity;

    HearingAidAudioThread(HearingAidMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void run() {
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // inputDevice indexes inputSources, so it must be 0 or 1.
        AudioRecord recorder = new AudioRecord(inputSources[activity.inputDevice], sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.MODE_STREAM);
        // volumeLimit is read as a percentage: 50 sets both channels to 0.5.
        track.setStereoVolume(activity.volumeLimit / 100.0f, activity.volumeLimit / 100.0f);
        activity.player = track;
        recorder.startRecording();
        track.play();

        // bufferSize is in bytes and each 16-bit sample takes two of them.
        short[] samples = new short[bufferSize / 2];
        byte[] bytes = new byte[samples.length * 2];
        // One-pole low-pass at the crossover; the low band is its output, the high band the rest.
        double alpha = 1.0 - Math.exp(-2.0 * Math.PI * crossoverFrequency / sampleRate);
        // The filter state carries over between buffers, so the bands stay continuous at buffer
        // edges.
        double low = 0;
        while (activity.running) {
            double lowGain = activity.lowGain;
            double highGain = activity.highGain;
            // Only the first count samples are processed and written.
            int count = recorder.read(samples, 0, samples.length);
            for (int i = 0; i < count; i++) {
                // alpha is 1 - exp(-2π·1000/44100), about 0.133.
                low += alpha * (samples[i] - low);
                // With both gains at 1.0 this gives back the input sample unchanged.
                long val = Math.round(lowGain * low + highGain * (samples[i] - low));
                val = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, val));
                bytes[2 * i] = (byte) (val & 0x00ff);
                bytes[2 * i + 1] = (byte) ((val & 0xff00) >>> 8);
            }
            track.write(bytes, 0, count * 2);
        }

        // applyAudioRouting joins this thread, so these releases finish before a new thread opens
        // the devices.
        recorder.stop();
        recorder.release();
        track.stop();
        track.release();
        activity.player = null;
    }
}
