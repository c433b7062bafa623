/*
 * Holds details for delivery on a train: coach, PNR, berth, train and station data, and the
 * delivery date as a long.
 */
package com.core.data.models;

import java.io.Serializable;

public class CustomerIrctcDetail implements Serializable {

    public String coach;
    public String pnr;
    public String berth;
    public String trainNo;
    public String trainName;
    public String stationName;
    public String stationCode;
    public long deliveryDate;
}
