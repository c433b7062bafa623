/*
 * Lists the backend environments the app can point at. Each constant holds a display name, a base
 * URL, a bucket path, an API value, a CMS base URL and a CMS value, and exposes them through
 * getters. INDIA_VARIANTS_LIST is a static list of the non-production constants.
 */
package com.garrinor.utils;

import java.util.ArrayList;
import java.util.List;

public enum ApiVariants {

    INDIA_PROD("India Prod", "https://api.restaurant.example", "/prod-olo-api/v1","YOUR_API_KEY", "https://api.restaurant.example", "YOUR_CMS_API_KEY"),
    INDIA_UAT("India UAT","https://api.restaurant.example","/prod-olo-api/v1","YOUR_API_KEY","https://api.restaurant.example","YOUR_CMS_API_KEY"),
    INDIA_DEV1("India Dev1", "https://api-dev1.restaurant.example", "/dev1-olo-api-bucket/v1","YOUR_API_KEY","https://api-dev1.restaurant.example","YOUR_CMS_API_KEY"),
    INDIA_S1("India S1", "https://api-s1.restaurant.example", "/s1-olo-api-bucket/v1","YOUR_API_KEY","https://api-s1.restaurant.example","YOUR_CMS_API_KEY");

    // Define a List of indianVariants.
    public static final List<ApiVariants> INDIA_VARIANTS_LIST = new ArrayList<ApiVariants>() {
        {
            // Enum constants are initialised before this static field, so they are non-null here.
            // INDIA_PROD is left out, so the list holds three entries in UAT, DEV1, S1 order; the
            // list itself can still be changed even though the field is final.
            add(INDIA_UAT);
            add(INDIA_DEV1);
            add(INDIA_S1);
        }
    };

    private final String baseUrl;
    private final String bucketUrl;
    private final String name;
    private final String apiUrl;
    private final String cmsBaseApiUrl;
    private final String cmsAPI;

    /**
     * The constructor maps each parameter to a differently named field: baseBucket goes to
     * bucketUrl and apiValue goes to apiUrl. INDIA_PROD and INDIA_UAT receive the same five values
     * and differ only in name.
     */
    ApiVariants(String name, String baseUrl, String baseBucket, String apiValue, String cmsBaseApiUrl, String cmsAPI) {
        this.name = name;
        this.baseUrl = baseUrl;
        this.bucketUrl = baseBucket;
        this.apiUrl = apiValue;
        this.cmsBaseApiUrl = cmsBaseApiUrl;
        this.cmsAPI = cmsAPI;
    }

    @Override
    public String toString() {
        // Prints only the name, base URL, bucket and API value under the label "APIConstants"; the
        // two CMS fields are left out.
        return "APIConstants{" +
                "name='" + name + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", baseBucket='" + bucketUrl + '\'' +
                ", apiValue='" + apiUrl + '\'' +
                '}';
    }

    /**
     * Returns the fourth constructor argument (apiValue), not a URL.
     */
    public String getApiUrl() {
        return apiUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBucketUrl() {
        return bucketUrl;
    }

    public String getCMSApi() {
        return cmsAPI;
    }

    public String getCMSApiUrl() {
        return cmsBaseApiUrl;
    }

    public String getName() {
        return name;
    }
}
