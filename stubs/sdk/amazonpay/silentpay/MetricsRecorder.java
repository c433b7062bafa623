// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): the events it counts.
package amazonpay.silentpay;

public class MetricsRecorder {
    public enum Event {
        AUTHORIZE_RESPONSE_PARSING_FAILED
    }
}
