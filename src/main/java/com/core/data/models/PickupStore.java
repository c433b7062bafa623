/*
 * One pickup store with its contact details, location and distances. Its natural ordering sorts
 * stores by distanceToCurrent, nearest first.
 */
package com.core.data.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PickupStore implements Comparable,Serializable{
    public String address;
    public String name;
    public String phone;
        public String id;
    public double latitude;
    public double longitude;
        public double distanceToCurrent;
        public boolean isSelected;


    public boolean handleStoreOffline;

    public double drivingDistanceToCurrent;



    @Override
    public int compareTo( @NonNull Object other) {
        Double otherDrivingDistanceToCurrent= ((PickupStore)other).distanceToCurrent;
        return new Double(this.distanceToCurrent).compareTo(otherDrivingDistanceToCurrent);
    }
}
