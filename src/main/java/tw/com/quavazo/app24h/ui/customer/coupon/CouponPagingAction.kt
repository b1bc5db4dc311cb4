/*
 * Either refreshes the existing coupon paging source or replaces it with a new one for uncollected
 * coupons.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import tw.com.quavazo.shared24h.client.CouponClient

/**
 * mode 0：使目前的分頁來源失效以重新載入；其他：建立新的分頁來源並保存。
 */
internal class CouponPagingAction(private val viewModel: CouponViewModel2, private val mode: Int) : () -> Any {
    /**
     * The return type is Any because the two branches return different types; for example, modes 1
     * and -1 both build a new source.
     */
    override fun invoke(): Any = when (mode) {
        0 -> viewModel.pagingSource.invalidate()
        else -> CouponPagingSource(viewModel.context, CouponClient.CouponActStatus.Uncollected).also { viewModel.pagingSource = it }
    }
}
