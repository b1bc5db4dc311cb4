/*
 * Five failure-reason constants: network, missing app, unknown, prime failure, version.
 */
package tech.velreto.tpdirect.api.piwallet;

public enum PiWalletEventObserver$PiWalletGetPrimeFailEvent$FAILURE_REASON {
    NoNetwork,
    NoPiWalletAPP,
    Unknown,
    GetPrimeFailed,
    Android_Version_Not_Support;
}
