/*
 * Balance request whose merchant id is fixed; only the flag varies per instance.
 */
package amazonpay.silentpay;

public class GetBalanceRequest extends BaseRequest {

    public final String merchantId;

    public GetBalanceRequest(boolean flag) {
        this.merchantId = "A2JG6CV14CJAV0";
        this.flag = flag;
    }
}
