/*
 * Declares a customer info response type with no fields or methods.
 */
package amazonpay.silentpay;

public class GetCustomerInfoResponse {
}
