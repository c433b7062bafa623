/*
 * Carries the CoachMarkType passed to its constructor.
 */
package com.core.data.models;

public class CoachmarkEvent {

    public CoachMarkType type;

    public CoachmarkEvent(CoachMarkType type) {
        this.type = type;
    }
}
