/*
 * Response model that adds a map URL, an ETA and the assigned employee's name and contact to
 * BaseResponseModel.
 */
package com.core.data.models;

import java.io.Serializable;

public class TrackOrderMapResponse extends BaseResponseModel implements Serializable{
    public String mapUrl;
    public String eta;
    public String employeeName;
    public String employeeContact;
}
