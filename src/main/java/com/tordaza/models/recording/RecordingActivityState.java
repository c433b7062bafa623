/*
 * Pairs an activity with the recording event type tracked for it; both fields start null.
 */
package com.tordaza.models.recording;

import android.app.Activity;

import com.tordaza.models.recording.enums.RecordingEventType;

public final class RecordingActivityState
{
    public Activity                             activity;
    public RecordingEventType                   state;

    public RecordingActivityState(){}

}
