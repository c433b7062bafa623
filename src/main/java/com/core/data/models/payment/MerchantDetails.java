/*
 * Merchant settings returned with a checksum: merchant id, website, callback URL, industry type id
 * and channel id.
 */
package com.core.data.models.payment;

import java.io.Serializable;

public class MerchantDetails implements Serializable {

    public String merchantID;
    public String website;
    public String callbackUrl;
    public String industryTypeId;
    public String channelId;
}
