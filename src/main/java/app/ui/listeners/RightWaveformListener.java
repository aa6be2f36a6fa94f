/*
 * Passes Visualizer waveform captures to the right waveform view: each capture replaces its
 * waveData and invalidates the view so it redraws. FFT captures are only logged and change
 * nothing.
 */
package app.ui.listeners;

import android.media.audiofx.Visualizer;
import android.util.Log;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class RightWaveformListener implements Visualizer.OnDataCaptureListener {

	public final Activity_main activity;

	public RightWaveformListener(Activity_main activity_main) {
		activity = activity_main;
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		Log.e("", "fftc hange");
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
		activity.rightWaveform.waveData = waveform;
		activity.rightWaveform.invalidate();
	}

}
