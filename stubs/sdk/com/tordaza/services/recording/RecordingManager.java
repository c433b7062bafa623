// Stand-in for the session-recording SDK (no registry serves it): it keeps what it is handed.
// initialize() opens a session (device, network, start time) and notes each screen that is
// resumed or paused.
package com.tordaza.services.recording;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tordaza.data.connection.ConnectionInfo;
import com.tordaza.data.device.DeviceInfo;
import com.tordaza.models.recording.enums.RecordingEventType;
import com.tordaza.models.recording.enums.SessionState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class RecordingManager {
    private static RecordingManager instance;

    public String sessionId;
    public long startTime;
    public DeviceInfo deviceInfo;
    public ConnectionInfo connectionInfo;
    public SessionState state = SessionState.INITIAL_STATE;
    /** "<screen class> <event>", the latest 100. */
    public final List<String> events = new ArrayList<>();

    public static synchronized RecordingManager getInstance() {
        if (instance == null) {
            instance = new RecordingManager();
        }
        return instance;
    }

    public synchronized void initialize(Context context) {
        if (state != SessionState.INITIAL_STATE) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
        deviceInfo = new DeviceInfo();
        connectionInfo = new ConnectionInfo(context);
        state = SessionState.RECORDING;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityResumed(Activity activity) { note(activity, RecordingEventType.ACTIVITY_RESUMED); }
                @Override public void onActivityPaused(Activity activity) { note(activity, RecordingEventType.ACTIVITY_PAUSED); }
                @Override public void onActivityCreated(Activity activity, Bundle state) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
                @Override public void onActivityDestroyed(Activity activity) {}
            });
        }
    }

    private synchronized void note(Activity activity, RecordingEventType type) {
        events.add(activity.getClass().getName() + " " + type);
        if (events.size() > 100) {
            events.remove(0);
        }
    }
}
