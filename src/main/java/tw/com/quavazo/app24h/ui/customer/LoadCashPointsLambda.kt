package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.shared24h.client.PointType

/**
 * Fetches cash-point info through the view model's cartClient and returns the result as is.
 */
internal class LoadCashPointsLambda(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke() = viewModel.cartClient.getPointInfo(PointType.CASH_POINT)
}
