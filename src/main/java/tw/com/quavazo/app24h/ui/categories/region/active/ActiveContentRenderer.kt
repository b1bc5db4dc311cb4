/*
 * Composes the body for one animated-content target state: target 1 shows an ETicketItem, target 2
 * shows an optional hint and then the ETicketRedeemDialog, and every other value composes nothing.
 * The constructor captures the screen state, and invoke reads it during composition through the
 * passed Composer. Each branch opens a replace group on entry and closes it before leaving, so
 * group nesting stays balanced. Each branch keeps its callback in the composer's remembered slot,
 * so the child gets the same object across recompositions.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import ticket.ETicketDetailResponseVo
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.categories.IntStateCallback
import tw.com.quavazo.app24h.ui.common.CommonComposables

class ActiveContentRenderer(
    val scope: ETicketDetailResponseVo,
    val ticket: ETicketVo,
    val countState: MutableIntState,
    val sortState: ETicketHistorySortState,
    val onItemClick: (Any?) -> Unit,
    ref: () -> Unit,
    val pageType: PageType,
    val filterState: VoucherCustomInfo,
    val keyword: String,
    val onBack: () -> Unit,
    val indexState: MutableIntState,
    val selectedPicsState: MutableIntState,
    val voucherState: MutableState<Any?>,
    val redeemingState: MutableState<Boolean>
) : Function4<AnimatedContentScope, Int, Composer, Int, Unit> {
    val onRefresh = ref
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        contentScope: AnimatedContentScope,
        targetState: Int,
        composer: Composer,
        changed: Int
    ) {
        // Only targets 1 and 2 have content; for example, a target of 0 falls through to the empty
        // group below.
        when (targetState) {
            1 -> {
                composer.startReplaceGroup(-1343509617)
                val index = indexState.intValue
                val count = countState.intValue
                // the callback is rebuilt whenever the count state instance changes
                val countChanged = composer.changed(countState)
                var onCountChange = composer.rememberedValue()
                // Composer.Empty means this slot holds nothing yet, so the callback is always
                // built on first composition; after that it is reused unless countState is a
                // different object.
                if (countChanged || onCountChange === Composer.Empty) {
                    onCountChange = IntStateCallback(countState, 1)
                    composer.updateRememberedValue(onCountChange)
                }
                ETicketItem(
                    scope,
                    ticket,
                    index,
                    count,
                    onCountChange as (Any?) -> Unit,
                    sortState,
                    onItemClick,
                    onRefresh,
                    pageType,
                    filterState,
                    composer,
                    12582912
                )
                composer.endReplaceGroup()
            }

            2 -> {
                composer.startReplaceGroup(-1342612322)
                // The history page skips the hint. Both arms open a group, so the single
                // endReplaceGroup below closes whichever one was opened.
                if (pageType != PageType.E_TICKET_HISTORY) {
                    composer.startReplaceGroup(-1342573572)
                    CommonComposables.HintText(composer, 0)
                } else {
                    composer.startReplaceGroup(-1355424064)
                }
                composer.endReplaceGroup()
                val count = countState.intValue
                var setSelectedPics = composer.rememberedValue()
                // Unlike the count callback, there is no changed() check here, so the setter keeps
                // the three state objects it saw on first composition.
                if (setSelectedPics === Composer.Empty) {
                    // The argument order picks the (index, voucherId) constructor: calling it with
                    // (2, "A1") sets selectedPicsState to 2, voucherState to "A1" and
                    // redeemingState to true.
                    setSelectedPics = VoucherStateSetter(selectedPicsState, voucherState, redeemingState)
                    composer.updateRememberedValue(setSelectedPics)
                }
                ETicketRedeemDialog(
                    scope,
                    ticket,
                    keyword,
                    pageType,
                    count,
                    sortState,
                    onItemClick,
                    onRefresh,
                    setSelectedPics as (Any, Any) -> Unit,
                    onBack,
                    filterState,
                    composer,
                    113246208
                )
                composer.endReplaceGroup()
            }

            else -> {
                composer.startReplaceGroup(-1355424064)
                composer.endReplaceGroup()
            }
        }
    }
}
