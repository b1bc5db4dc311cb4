/*
 * Used as the success callback when TpdConfig requests a device id; it declares no members of its
 * own.
 */
package app.payment;

import tech.velreto.cdmerchantrba.callback.CDMRequestDIDSuccessCallback;

public final class RequestDidSuccessHandler implements CDMRequestDIDSuccessCallback {
}
