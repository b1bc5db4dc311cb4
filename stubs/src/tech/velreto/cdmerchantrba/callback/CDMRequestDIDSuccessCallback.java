// Stand-in for the risk-check SDK tech.velreto.cdmerchantrba, which no registry here serves, so that
// the app's code compiles and runs; the real service is not reached.
// The app's handler declares no members, so the callback method has an empty default.
package tech.velreto.cdmerchantrba.callback;

public interface CDMRequestDIDSuccessCallback {
    default void onSuccess(String deviceId) {
    }
}
