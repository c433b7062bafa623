/*
 * Holds the tracking state of an order: the stage and message, the current, order and advanced
 * times as longs, a trackOnMap flag and the runner's details.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class Tracker implements Serializable {

    public PosEventRunnerInfo posEventRunnerInfo;
    public String stage;
    public String msg;
    public long currentTime;
    public long orderTime;
    public boolean trackOnMap;
    public long advancedTime;

    /**
     * A non-static inner class holding a name, a mobile number and two free-text info fields.
     */
    public class PosEventRunnerInfo implements Serializable{
        public String name;
        public String mobile;
        public String secondaryInfo;
        public String otherInfo;
    }
}
