// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): a wallet request; flag is
// the sandbox setting it was made with.
package amazonpay.silentpay;

public class BaseRequest {
    public boolean flag;
}
