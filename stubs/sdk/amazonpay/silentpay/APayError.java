// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): why a wallet call failed.
package amazonpay.silentpay;

public class APayError {
    public final String errorType;
    public final String message;

    public APayError(String errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorType + ": " + message;
    }
}
