// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): keeps the events recorded
// in this process.
package amazonpay.silentpay;

import java.util.ArrayList;
import java.util.List;

public class TokenCollector {
    public static final List<MetricsRecorder.Event> events = new ArrayList<>();

    public static synchronized void recordEvent(MetricsRecorder.Event event) {
        events.add(event);
    }
}
