/*
 * Adds a location, as double lat and lng, to the common response fields.
 */
package com.core.data.models;

public class IpLocationModel extends BaseResponseModel {

    public LocationModel location;

    public class LocationModel {
        public double lng;
        public double lat;
    }
}
