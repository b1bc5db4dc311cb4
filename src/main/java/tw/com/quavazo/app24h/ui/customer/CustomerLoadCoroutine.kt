/*
 * Passes a LoadCashPointsLambda built from this view model and null to runSafely.
 */
package tw.com.quavazo.app24h.ui.customer

internal suspend fun CustomerHomeViewModel.loadCashPoints() = this.runSafely(LoadCashPointsLambda(this, null))
