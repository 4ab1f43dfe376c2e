/*
 * Records microphone audio to an m4a file in the app's files/record folder and samples its peak
 * amplitude as decibels on the main looper. Start, stop and both posted tasks lock
 * RecordPao.class. Each posted task holds the recorder it was posted for and quits once a newer
 * start or a stop has replaced it. The sample list stays readable after stopping, until the next
 * start that passes the permission check clears it.
 */
package com.jalnoren.plugins.pao;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.permissionsutils.PermissionUtil;

import org.json.JSONArray;

import java.io.File;

/**
 * 描述：录音分贝：录音时每 interval 毫秒记录一次分贝（20·log10(振幅)），最长 maxLength 秒
 */
public class RecordPao {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static MediaRecorder recorder;
    private static final JSONArray decibels = new JSONArray();

    public static synchronized boolean startRecordDecibels(final int interval, int maxLength, String audioFileName) {
        // Any earlier recording is ended first, and its tasks then see a different recorder and
        // stop.
        stop();
        if (!PermissionUtil.hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
            return false;
        }
        // The list is cleared only after the permission check, so a refused start keeps the last
        // list.
        while (decibels.length() > 0) {
            decibels.remove(0);
        }
        try {
            File dir = new File(App.get().getFilesDir(), "record");
            dir.mkdirs();
            String name = TextUtils.isEmpty(audioFileName) ? "record_decibels.m4a" : audioFileName;
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(dir, name).getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // stop() has already nulled the field, so a recorder here can only be the one just
            // created.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            return false;
        }
        final MediaRecorder current = recorder;
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (RecordPao.class) {
                    if (recorder != current) {
                        return;
                    }
                    int amplitude = current.getMaxAmplitude();
                    // getMaxAmplitude gives the peak since the last call. A peak of 1000 becomes
                    // round(20·log10 1000) = 60, and silence (0) is stored as 0.
                    decibels.put(amplitude > 0 ? Math.round(20 * Math.log10(amplitude)) : 0);
                }
                // This repost runs only while the recording is still current, and an interval
                // below 10 ms is raised to 10.
                HANDLER.postDelayed(this, Math.max(interval, 10));
            }
        }, Math.max(interval, 10));
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (RecordPao.class) {
                    if (recorder == current) {
                        stop();
                    }
                }
            }
        }, Math.max(maxLength, 1) * 1000L);
        return true;
    }

    /**
     * 停止录音，返回记录的分贝列表（JSON 数组）
     */
    public static synchronized String stopRecordDecibels() {
        stop();
        return decibels.toString();
    }

    public static synchronized String getRecordDecibelsList() {
        return decibels.toString();
    }

    private static void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }
}
