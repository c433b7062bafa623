/*
 * Holds an ETA reply for one location code, with a status string and a numeric status code.
 */
package com.core.data.models.dynamicetaa;

import com.core.data.models.BaseResponseModel;

public class DynamicEtaResponse extends BaseResponseModel
{
    public String LocationCode;
    public Integer ETA;
    public String ResponseStatus;
    public Integer ResponseStatusCode;
}
