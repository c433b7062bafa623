package com.core.data.models;

import androidx.annotation.NonNull;

import com.core.data.models.cart.AdvanceOrderTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One pickup station with its location, distances, open hours and nested stations. Its natural
 * ordering sorts stations nearest first by drive distance in meters. curbsideStations and
 * timeSlots hold nested data for the station.
 */
public class PickUpStation implements Serializable ,Comparable {
    public String startTime;
    public String endTime;
    public boolean status;
    public String address;
    public String name;
    public String phone;
    public String id;
    public double latitude;
    public double longitude;
    public double aerialDistance;
    public String aerialDistanceInKm;
    public String driveDistanceInKm;
    public double driveDistanceInMeters;
    public long driveTimeInSec;
    public boolean isNearestStore;
    public String code;
    public String stationOfflineMsg;
    public String storeId;
    /**
     * Starts as an empty list, so iteration needs no null check unless deserialization replaces it
     * with null.
     */
    public ArrayList<PickUpStation> curbsideStations = new ArrayList<>();
    public TimeSlots timeSlots;
    public boolean operational;
    public String city;
    public String deliveryTypeCode;

    @Override
    public int compareTo(@NonNull Object other) {
        Double otherDriveDistancInKm= Double.valueOf(((PickUpStation)other).driveDistanceInMeters);
        return Double.valueOf(this.driveDistanceInMeters).compareTo(otherDriveDistancInKm);
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing PickUpStation. data
     * starts empty.
     */
    public class TimeSlots{
        public ArrayList<AdvanceOrderTime.Data> data = new ArrayList<>();
    }
}
