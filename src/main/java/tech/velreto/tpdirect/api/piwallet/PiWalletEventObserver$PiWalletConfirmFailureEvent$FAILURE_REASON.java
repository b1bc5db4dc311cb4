/*
 * Two failure-reason constants: a confirmation failure and an unknown case.
 */
package tech.velreto.tpdirect.api.piwallet;

public enum PiWalletEventObserver$PiWalletConfirmFailureEvent$FAILURE_REASON {
    ConfirmPiWalletFailure,
    Unknown;
}
