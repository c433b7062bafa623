package amazonpay.silentpay;

import android.content.Intent;

public class APayAuthorizationResult {

    public enum Status{
        SUCCESS,
        FAILURE,
        CANCELLED
    }

    public Status status;

    /**
     * Reads the authorization status from the result intent.
     *
     * @param intent the result intent
     * @return the parsed result, or null if the intent carries no status or cannot be read
     */
    public static APayAuthorizationResult fromIntent(Intent intent) {
        try {
            // A present key whose value is null still yields a result, with a null status.
            if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey(
                "AUTH_STATUS")) {
                return null;
            }

            // A non-Status value makes this cast throw; the catch below logs it, records a
            // parsing-failure event and returns null.
            final Status status = (Status) intent.getExtras().getSerializable(
                "AUTH_STATUS");

            final APayAuthorizationResult result = new APayAuthorizationResult();
            result.status = status;
            return result;

        } catch (Exception e) {
            AuthorizeRequestBase.e("APayAuthResult", "Error while reading authorization result", e);
            TokenCollector.recordEvent(MetricsRecorder.Event.AUTHORIZE_RESPONSE_PARSING_FAILED);
        }

        return null;
    }
}
