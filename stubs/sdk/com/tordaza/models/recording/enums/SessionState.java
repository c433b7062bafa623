// Stand-in for the session-recording SDK (no registry serves it): it keeps what it is handed.
package com.tordaza.models.recording.enums;

public enum SessionState {
    INITIAL_STATE, RECORDING
}
