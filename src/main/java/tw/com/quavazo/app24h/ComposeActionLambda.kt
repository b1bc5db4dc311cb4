/*
 * Packs a branch number and three captured values into one two-argument function object, so one
 * class can stand in for many small callbacks. invoke reads switchId and casts second, first and
 * flag to the types that branch expects. It then calls a composable, or in branch 6 a refund
 * callback. The secondary constructors fix switchId for the refund and bonus-row uses and move
 * their arguments into the primary constructor's slots.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.internal.mlkit_vision_internal_vkp.W7
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressItem
import tw.com.quavazo.app24h.ui.customer.account.DeleteMemberForm
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimDialog
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketTabVo
import tw.com.quavazo.app24h.ui.customer.eTicket.TabItem
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefundHistoryContent
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.app24h.ui.customer.productreview.renderTabs
import tw.com.quavazo.app24h.ui.product.BonusItemRow
import tw.com.quavazo.app24h.ui.product.BonusItemVo
import tw.com.quavazo.app24h.ui.product.O2ODataVo
import tw.com.quavazo.app24h.ui.product.O2OSection
import tw.com.quavazo.app24h.ui.product.ProductCommentItem
import tw.com.quavazo.app24h.ui.product.ProductCommentItemVo
import tw.com.quavazo.app24h.ui.product.ProductItemList
import unnamed.RefundByIdEvent
import unnamed.RefundByOrdersEvent
import app.vo2.OrderRefundVo
import app.vo2.RefundVo

class ComposeActionLambda(
	@JvmField val second: Any?,
	@JvmField val flag: Boolean,
	@JvmField val first: Any?,
	ignored: Int,
	@JvmField val switchId: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, Unit> {
    /**
     * The RefundVo lands in first and the callback in second, with switchId 6, so invoke takes the
     * refund-event branch.
     */
    constructor(first: RefundVo, second: (Any?, Any?) -> Any?, flag: Boolean) : this(second, flag, first, 0, 6)

    /**
     * Keeps the BonusItemVo as second and the click lambda as first; switchId 12 routes to
     * BonusItemRow.
     */
    constructor(second: BonusItemVo, first: () -> Any?, flag: Boolean, ignored: Int) : this(second, flag, first, ignored, 12)

    /**
     * Lets the caller pick switchId, and the branch chosen must match the runtime types of second
     * and first.
     */
    constructor(flag: Boolean, second: Any?, first: Function<*>, ignored: Int, switchId: Int) : this(second, flag, first, ignored, switchId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // All casts are unchecked, so a switchId paired with values of other types fails with
        // ClassCastException only when invoke runs.
        when (switchId) {
            // Every branch except 6 takes p1 as the Composer, ignores p2 and passes a fixed value
            // through updateChangedFlags as its changed argument.
            0 -> LogItemCard(second as TestAnalyticsEventLog, flag, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            1 -> showLogItem(second as TestApiLog, flag, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            2 -> DeleteMemberForm(flag, second as (Any?) -> Any?, first as (Any?) -> Any?, p1 as Composer, updateChangedFlags(433))
            3 -> ClaimDialog(flag, second as ETicketStatement, first as () -> Any?, p1 as Composer, updateChangedFlags(385))
            4 -> TabItem(second as ETicketTabVo, flag, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            5 -> W7.a(second as List<*>, flag, first as (Any?) -> Any?, p1 as Composer, updateChangedFlags(3073))
            6 -> {
                val callback = second as (Any?, Any?) -> Any?
                val refundVo = first as RefundVo
                val ordNos = p1 as String
                val checked = p2 as Boolean
                // flag picks the event: true sends RefundByIdEvent with only rfmid, while false
                // also carries the ordNos text from p1. Either way p2 is passed on as the checked
                // value.
                if (flag) {
                    callback(RefundByIdEvent(refundVo.rfmid), checked)
                } else {
                    callback(RefundByOrdersEvent(refundVo.rfmid, ordNos), checked)
                }
                Unit
            }
            7 -> RefundHistoryContent(second as OrderRefundVo, flag, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            8 -> CommonAddressItem(second as CommonAddressVo, flag, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            9 -> renderTabs(flag, second as ProductReviewTabStatusEnum, first as () -> Any?, p1 as Composer, updateChangedFlags(1))
            // Here first is a String, not a lambda.
            10 -> ProductCommentItem(second as ProductCommentItemVo, flag, first as String, p1 as Composer, updateChangedFlags(1))
            11 -> ProductItemList(flag, second as List<*>, first as () -> Any?, p1 as Composer, updateChangedFlags(385))
            // Any switchId outside 0 to 12 falls to the final branch, which passes a two-argument
            // callback to O2OSection.
            12 -> BonusItemRow(second as BonusItemVo, first as () -> Any?, flag, p1 as Composer, updateChangedFlags(1))
            else -> O2OSection(second as O2ODataVo, flag, first as (Any?, Any?) -> Any?, p1 as Composer, updateChangedFlags(385))
        }
    }
}
