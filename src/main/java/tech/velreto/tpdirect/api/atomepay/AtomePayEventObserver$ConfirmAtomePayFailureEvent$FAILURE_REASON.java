/*
 * Two failure-reason constants: a confirmation failure and an unknown case.
 */
package tech.velreto.tpdirect.api.atomepay;

public enum AtomePayEventObserver$ConfirmAtomePayFailureEvent$FAILURE_REASON {
    ConfirmAtomeFailure,
    Unknown;
}
