package com.core.data.models;

/**
 * Groups the A/B test entries of the config; any entry left unassigned stays null.
 */
public class ABTesting {

    public ABTestValue personalisedAbTestSno;

    public ABTestValue crossCellAbTestSno;

    public ABTestValue mealAbTestSno;

    public ABTestValue edvmixmatch;

    public class ABTestValue {

        // Field names match the keys of the config response.
        public String a;
        public String b;
        public String c;
        public String p;
    }
}
