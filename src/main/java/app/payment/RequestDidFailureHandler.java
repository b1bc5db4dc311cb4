/*
 * Used as the failure callback when TpdConfig requests a device id; it declares no members of its
 * own.
 */
package app.payment;

import tech.velreto.cdmerchantrba.callback.CDMRequestDIDFailureCallback;

public final class RequestDidFailureHandler implements CDMRequestDIDFailureCallback {
}
