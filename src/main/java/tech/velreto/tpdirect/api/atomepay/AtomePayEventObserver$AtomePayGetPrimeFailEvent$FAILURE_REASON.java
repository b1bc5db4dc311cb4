/*
 * Five failure-reason constants: network, missing app, unknown, prime failure, version.
 */
package tech.velreto.tpdirect.api.atomepay;

public enum AtomePayEventObserver$AtomePayGetPrimeFailEvent$FAILURE_REASON {
    NoNetwork,
    NoAtomeApp,
    Unknown,
    GetPrimeFailed,
    Android_Version_Not_Support;
}
