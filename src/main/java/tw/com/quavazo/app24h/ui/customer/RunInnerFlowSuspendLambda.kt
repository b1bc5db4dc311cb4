/*
 * Runs updateOpenPointState on the view model through runSafely.
 */
package tw.com.quavazo.app24h.ui.customer

suspend fun CustomerHomeViewModel.runInnerFlow() {
    this.runSafely { this.updateOpenPointState() }
}
