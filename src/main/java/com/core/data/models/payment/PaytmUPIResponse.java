/*
 * UPI initiation response whose body carries deep-link details for the transaction and a result
 * status, code and message.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmUPIResponse extends BaseResponseModel implements Serializable {
    public Body body;

    /**
     * Body and its nested classes are inner classes that do not implement Serializable, so Java
     * serialization of a response whose body is set throws NotSerializableException.
     */
    public class Body {
        public DeeplinkInfo deepLinkInfo;
        public ResultInfo resultInfo;

        public class DeeplinkInfo {
            public String orderId;
            public String transId;
            public String cashierRequestId;
            public String deepLink;
        }

        public class ResultInfo {
            public String resultStatus;
            public String resultCode;
            public String resultMsg;
        }
    }
}
