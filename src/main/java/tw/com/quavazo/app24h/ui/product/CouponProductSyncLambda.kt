/*
 * Sends one used coupon, tied to a product, to the cart selection through the view model's
 * repository as a single-node list.
 */
package tw.com.quavazo.app24h.ui.product

import marketing2.AddMarketingCouponSessionNode
import tw.com.quavazo.app24h.service.LoginManager

class CouponProductSyncLambda (
    private val viewModel: ProductViewModel,
    private val usedCoupon: UsedCouponVo,
    private val getProductId: () -> String
){
    /**
     * Each call reads the product id from getProductId at that moment, so the node carries the
     * current product, while the coupon's other fields are passed through unchanged.
     */
    public suspend operator fun invoke() =
        viewModel.repository.sendCartSelection(
            xid = (LoginManager.runInCoroutineScope()?.uuid ?: ""),
            list = listOf(
                AddMarketingCouponSessionNode(
                    id = usedCoupon.id,
                    prodId = getProductId(),
                    sendAmtMode = usedCoupon.sendAmtMode,
                    sendAmt = usedCoupon.sendAmt,
                    sort = usedCoupon.sort,
                    mac = usedCoupon.mac,
                    expireTime = usedCoupon.expireTime
                )
            )
        )
}
