/*
 * Runs the greeting update inside the view model's runTask wrapper.
 */
package tw.com.quavazo.app24h.ui.customer

internal suspend fun CustomerHomeViewModel.welcomTypeLauncher() {
    runTask {
        welcomTypeUpdater()
    }
}
