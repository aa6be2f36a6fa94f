/*
 * Passes Visualizer waveform captures to the left waveform view: each capture replaces its
 * waveData and invalidates the view so it redraws. FFT captures are only logged and change
 * nothing.
 */
package app.ui.listeners;

import android.media.audiofx.Visualizer;
import android.util.Log;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class LeftWaveformListener implements Visualizer.OnDataCaptureListener {
	public final Activity_main activity;
	public LeftWaveformListener(Activity_main activityMain) {
		activity = activityMain;
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		Log.e("", "fftc hange");
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
		activity.leftWaveform.waveData = waveform;
		activity.leftWaveform.invalidate();
	}

}
