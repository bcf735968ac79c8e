package com.dalverio.android.digitaltransportation.mylayout.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.io.File;

/**
 * Records the microphone into an AMR file in the directory given to the constructor (created if
 * missing). Needs the RECORD_AUDIO permission. Create, start and stop it on the main thread: the
 * listener is called there, onUpdate about every UPDATE_INTERVAL ms while recording and onStop
 * once with the saved file's path.
 */
public class AudioRecoderUtils {

    private static final int UPDATE_INTERVAL = 100;

    private final String filePathDir;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecoderUtils(String filePathDir) {
        this.filePathDir = filePathDir;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * Starts a new recording. Does nothing while one is already running. If the recorder cannot
     * start (no microphone or permission) no recording runs and stopRecord reports nothing.
     */
    public void startRecord() {
        if (mMediaRecorder != null) {
            return;
        }
        File dir = new File(filePathDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            Log.e(DataUtils.TAG, "startRecord: " + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
            new File(filePath).delete();
            filePath = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        updateMicStatus();
    }

    /**
     * Ends the recording and reports the file through onStop. A recording the system could not
     * finish (stopped right after starting) is deleted and not reported.
     */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mUpdateStatusTimer);
        boolean saved = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(DataUtils.TAG, "stopRecord: " + e.getMessage());
            saved = false;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        String path = filePath;
        filePath = null;
        if (!saved) {
            new File(path).delete();
            return;
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(path);
        }
    }

    /**
     * Reports the level in decibels (20 * log10 of the peak amplitude since the last call, 0 for
     * silence) and the time since start in ms, then schedules the next report.
     */
    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double amplitude = mMediaRecorder.getMaxAmplitude();
        double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
        }
        mHandler.postDelayed(mUpdateStatusTimer, UPDATE_INTERVAL);
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   sound level in decibels
         * @param time time recorded so far, in ms
         */
        void onUpdate(double db, long time);

        /**
         * @param filePath the saved recording
         */
        void onStop(String filePath);
    }
}
