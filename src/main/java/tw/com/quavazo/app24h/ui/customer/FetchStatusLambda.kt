/*
 * Loads member info through the cart client and posts a MaintenanceVo to bindNoticeState;
 * maintenance is true only for status 1, and a null reply yields empty text.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.MaintenanceVo

class FetchStatusLambda(
    private val viewModel: CustomerHomeViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val memberInfoVo = viewModel.cartClient.fetchMemberInfo()
        viewModel.bindNoticeState.value = MaintenanceVo(
            text = memberInfoVo?.maintainText ?: "",
            maintenance = memberInfoVo?.status == 1
        )
    }
}
