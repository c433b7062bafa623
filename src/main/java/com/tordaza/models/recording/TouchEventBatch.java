/*
 * Holds untyped snapshot and touch event lists, both null until assigned.
 */
package com.tordaza.models.recording;

import java.util.ArrayList;

public final class TouchEventBatch {

    public ArrayList snapshots;
    public ArrayList touchEvents;

    public TouchEventBatch(){}

}
