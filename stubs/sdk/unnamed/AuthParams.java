// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

public final class AuthParams {
    public enum RequestParam {
        REGION("region"), RETURN_ACCESS_TOKEN("returnAccessToken");

        public final String value;

        RequestParam(String value) {
            this.value = value;
        }
    }

    public enum ResponseParam {
        CAUSE_ID("causeId"), GET_AUTH_CODE("getAuthCode");

        public final String value;

        ResponseParam(String value) {
            this.value = value;
        }
    }
}
