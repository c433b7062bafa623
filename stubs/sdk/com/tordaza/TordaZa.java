// Stand-in for the session-recording SDK (no registry serves it): startRecording opens the
// recording session of RecordingManager and keeps the key it is handed.
package com.tordaza;

import android.content.Context;

import com.tordaza.services.recording.RecordingManager;

public final class TordaZa {
    public static String key;

    public static void startRecording(Context context, String apiKey) {
        key = apiKey;
        RecordingManager.getInstance().initialize(context.getApplicationContext());
    }
}
