/*
 * Fetches point info of the OTHER_POINT type through the view model's cart client.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.shared24h.client.PointType

suspend fun OtherPointFetchAction(viewModel: CustomerHomeViewModel) =
    viewModel.cartClient.getPointInfo(PointType.OTHER_POINT)
