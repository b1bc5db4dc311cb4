/*
 * Two failure-reason constants: a confirmation failure and an unknown case.
 */
package tech.velreto.tpdirect.api.pluspay;

public enum PlusPayEventObserver$PlusPayConfirmFailureEvent$FAILURE_REASON {
    ConfirmPlusPayFailure,
    Unknown;
}
