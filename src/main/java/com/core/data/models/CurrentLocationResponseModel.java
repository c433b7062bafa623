/*
 * Holds a located position as double latitude and longitude, along with its locality, formatted
 * address and status.
 */
package com.core.data.models;

import java.io.Serializable;

public class CurrentLocationResponseModel  implements Serializable {
    public String status;
    public double lattitude;
    public double longitude;
    public String locality;
    public String formattedAddress;
}
