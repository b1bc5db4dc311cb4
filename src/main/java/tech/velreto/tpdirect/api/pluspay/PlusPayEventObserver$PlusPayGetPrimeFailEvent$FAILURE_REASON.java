/*
 * Five failure-reason constants: network, missing app, unknown, prime failure, version.
 */
package tech.velreto.tpdirect.api.pluspay;

public enum PlusPayEventObserver$PlusPayGetPrimeFailEvent$FAILURE_REASON {
    NoNetwork,
    NoPlusPayAPP,
    Unknown,
    GetPrimeFailed,
    Android_Version_Not_Support;
}
