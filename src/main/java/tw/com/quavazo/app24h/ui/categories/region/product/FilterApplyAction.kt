/*
 * One zero-argument callback whose behavior is picked by kind, with the five generic slots and
 * flag cast back to the types that branch expects. Kind 0 applies an attribute or brand filter
 * page to the overall selection, kind 1 launches a card unbind, kind 2 computes a display string,
 * and any other kind resets a product grid's scroll. Only kind 2 returns a value; the others
 * return Unit, and a slot of the wrong type throws ClassCastException at its cast.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel3
import tw.com.quavazo.app24h.ui.customer.account.CardUnbindLambda
import tw.com.quavazo.app24h.ui.product.recommend.DressUpGridScrollReset
import tw.com.quavazo.app24h.ui.product.recommend.GuessGridResetEffect
import tw.com.quavazo.app24h.ui.product.recommend.GuessGridScrollReset
import tw.com.quavazo.app24h.ui.product.recommend.SimilarGridScrollReset
import tw.com.quavazo.app24h.ui.search.FilterPage

class FilterApplyAction(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Packs the card unbind arguments into the slots in the order kind 1 reads them, with
     * isExpanded carried in flag.
     */
    constructor(
        coroutineScope: CoroutineScope,
        viewModel: AccountViewModel3,
        cardNumber: String,
        isExpanded: Boolean,
        showUnbindSuccess: Function1<*, *>,
        showError: MutableState<Boolean>,
    ) : this(isExpanded, coroutineScope, viewModel, cardNumber, showUnbindSuccess, showError, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val attributes = first as AttributesVo
                val currentPageSelectedItem = second as SnapshotStateList<AttributesListVo>
                val currentAllSelectedItemList = third as SnapshotStateList<AttributesVo>
                val onApply = fourth as (Any?, Any?) -> Any?
                val filterPage = fifth as FilterPage
                // flag picks the logged event name: true for the brand filter, false for the
                // attribute filter.
                logFilterEvent(filterPage, if (flag) "brand-filter-apply" else "attribute-filter-apply")
                val updatedItem = AttributesVo(attributes.attrId, currentPageSelectedItem.toList(), attributes.attrName)
                // Looked up before any change, so the replace branch below writes over the group's
                // existing position.
                val index = currentAllSelectedItemList.indexOfFirst { it.attrId == attributes.attrId }
                // If no sub group on this page holds a value, the whole group leaves the overall
                // selection; for example two page entries that both hold empty lists flatten to
                // nothing and trigger removal.
                if (currentPageSelectedItem.map { it.subAttributesList }.flatten().isEmpty()) {
                    currentAllSelectedItemList.removeIf { it.attrId == attributes.attrId }
                } else if (index >= 0) {
                    currentAllSelectedItemList[index] = updatedItem
                } else if (updatedItem.attrName == "\u54c1\u724c") {
                    // The brand group goes to the end, other groups to the front
                    currentAllSelectedItemList.add(updatedItem)
                } else {
                    currentAllSelectedItemList.add(0, updatedItem)
                }
                // onApply gets the live overall list but a new list copied from the page
                // selection.
                onApply(currentAllSelectedItemList, currentPageSelectedItem.toList())
            }

            1 -> {
                val coroutineScope = first as CoroutineScope
                val viewModel = second as AccountViewModel3
                val cardNumber = third as String
                val showUnbindSuccess = fourth as Function1<*, *>
                val showError = fifth as MutableState<Boolean>
                val isExpanded = flag
                // The unbind runs in the given scope, so this call returns without waiting for it.
                coroutineScope.launch(
                    block = CardUnbindLambda(viewModel, cardNumber, isExpanded, showUnbindSuccess, showError)
                )
            }

            2 -> {
                val isEmailValid = flag
                val userEmailDisplay = first as String?
                val emailAccounts = second as MutableState<*>
                val isPhoneValid = third as MutableState<*>
                val displayPhone = fourth as MutableState<*>
                val userPhone = fifth as MutableState<*>
                // The first state holding true wins: emailAccounts picks the string in
                // isPhoneValid, displayPhone picks the email or userPhone by isEmailValid, and
                // otherwise the email or an empty string.
                val cost = when {
                    (emailAccounts.value as Boolean) -> {
                        isPhoneValid.value as String?
                    }

                    (displayPhone.value as Boolean) -> {
                        if (isEmailValid) userEmailDisplay else userPhone.value as String?
                    }

                    else -> {
                        if (isEmailValid) userEmailDisplay else ""
                    }
                }
                return cost
            }

            else -> {
                val needReset = flag
                val currentPage = first as PagerState
                val coroutineScope = second as CoroutineScope
                val similarGridState = third as LazyGridState
                val guessGridState = fourth as LazyGridState
                val dressUpGridState = fifth as LazyGridState
                // Only pages 0 to 2 have a grid; on any other page nothing is launched.
                if (needReset) {
                    when (currentPage.currentPage) {
                        0 -> {
                            coroutineScope.launch(block = SimilarGridScrollReset(similarGridState))
                        }

                        1 -> {
                            coroutineScope.launch(block = GuessGridScrollReset(guessGridState))
                        }

                        2 -> {
                            coroutineScope.launch(block = DressUpGridScrollReset(dressUpGridState))
                        }
                    }
                } else {
                    // Without a reset request the guess grid is handled whatever page is showing.
                    coroutineScope.launch(block = GuessGridResetEffect(guessGridState))
                }
            }
        }
        return Unit
    }
}
