/*
 * Mutable record of one recording session, holding device and connection details, identifiers,
 * timing, locale, crash and upload flags, and a lifecycle state.
 */
package com.tordaza.models.recording;

import com.tordaza.data.connection.ConnectionInfo;
import com.tordaza.data.device.DeviceInfo;
import com.tordaza.models.recording.enums.SessionState;

import java.util.HashMap;

public final class SessionInfo {
    public DeviceInfo deviceInfo;

    public ConnectionInfo connectionInfo;

    public HashMap properties;

    public String deviceModel;
    public String deviceId;
    public String sessionId;
    public String userId;
    public String appVersion;
    public long startTime;
    public long endTime;
    public long duration;
    public String osVersion;
    public String country;
    public String locale;
    public boolean crashed;
    public boolean uploaded;
    public SessionState state;

    public SessionInfo (){
        // Every new session starts in INITIAL_STATE; the other fields keep Java defaults (null,
        // zero, false) until assigned.
        this.state = SessionState.INITIAL_STATE;
    }

}
