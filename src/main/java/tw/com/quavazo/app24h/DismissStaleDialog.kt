/*
 * Waits until app initialization has finished, then hides the splash dialog if it is still
 * showing: it resets the visible state, dismisses the dialog and clears the stored reference.
 */
package tw.com.quavazo.app24h

import tw.com.quavazo.app24h.initializer.App24hInitializer

suspend fun dismissStaleDialog() {
    // Wait for app initialization before dismissing the splash dialog
    App24hInitializer.readyDeferred.await()
    val dialog = SplashScreenHelper.splashDialog
    if (dialog != null && dialog.isShowing) {
        SplashScreenHelper.splashVisibleState.value = false
        SplashScreenHelper.splashDialog?.dismiss()
        // With the reference cleared, a repeat call finds no dialog and does nothing.
        SplashScreenHelper.splashDialog = null
    }
}
