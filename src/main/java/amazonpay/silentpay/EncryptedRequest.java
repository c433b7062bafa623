/*
 * Carries an encrypted payload, its key id and signature, and sets the inherited flag.
 */
package amazonpay.silentpay;

import java.util.UUID;

public class EncryptedRequest extends BaseRequest {
    public final String requestId;

    public final String payload;

    public final String keyId;

    public final String signature;

    public EncryptedRequest(String payload, String keyId, String signature, boolean flag) {
        this.payload = payload;
        this.keyId = keyId;
        this.signature = signature;
        this.flag = flag;
        // Random per instance, so identical payloads still get distinct ids.
        this.requestId = UUID.randomUUID().toString();
    }
}
