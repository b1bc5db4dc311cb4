/*
 * Packs the state of three screens into one callable object whose eleven slots change meaning by
 * mode. Each secondary constructor fixes the mode and places its arguments into the slots in its
 * own order. Invoke casts the slots back using that same order, so a constructor and its branch
 * must be edited together. Mode 0 hands a built SearchFilter to a callback, mode 1 launches a
 * coroutine, and mode 2 validates a joined code before verification.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.submitBasicInfo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketInfo
import tw.com.quavazo.app24h.ui.customer.verifyCodeResultHandler
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.SearchFilter

/**
 * Click action shared by three screens, selected by [mode]:
 * 0 applies the product filter sheet, 1 submits the basic account form,
 * 2 checks the six digit e-ticket code.
 */
class ProductFilterAction private constructor(
    val mode: Int,
    val pickupListScopeOrTicket: Any?,
    val callbackOrContext: Any?,
    val selectedListOrAction: Any?,
    val filterOrRegex: Serializable?,
    val sourceOrDigitsState: MutableState<*>,
    val minPriceOrCodeState: MutableState<*>,
    val maxPriceOrErrorShownState: MutableState<*>,
    val excludeKeywordOrErrorState: MutableState<*>,
    val includeKeywordOrExtra: Any?,
    val advancedTypeOrExtra: Any?,
    val saleOnlyOrExtra: Any?,
) : () -> Unit {

    constructor(
        selectedPickupList: SnapshotStateList<PickupType>,
        onApply: (List<FilterAttribute>, SearchFilter) -> Unit,
        currentAllSelectedItemList: SnapshotStateList<FilterAttribute>,
        filterPage: FilterPage,
        selectedSource: MutableState<PChomeSource>,
        filterMinPrice: MutableState<String>,
        filterMaxPrice: MutableState<String>,
        excludeKeyword: MutableState<String>,
        includeKeyword: MutableState<String>,
        advancedType: MutableState<AdvancedSearchType>,
        isSaleOnly: MutableState<Boolean>,
    ) : this(
        0,
        selectedPickupList,
        onApply,
        currentAllSelectedItemList,
        filterPage,
        selectedSource,
        filterMinPrice,
        filterMaxPrice,
        excludeKeyword,
        includeKeyword,
        advancedType,
        isSaleOnly,
    )

    /**
     * Mode 1 ordering differs from the parameter list: context goes to callbackOrContext and
     * onSuccess to selectedListOrAction. The first four field states fill the four MutableState
     * slots, the fifth and sixth take includeKeywordOrExtra and advancedTypeOrExtra, and viewModel
     * ends in saleOnlyOrExtra.
     */
    constructor(
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        context: Context,
        inputPattern: Regex,
        viewModel: BasicAccountViewModel,
        firstFieldState: MutableState<*>,
        secondFieldState: MutableState<*>,
        thirdFieldState: MutableState<*>,
        fourthFieldState: MutableState<*>,
        fifthFieldState: MutableState<*>,
        sixthFieldState: MutableState<*>,
    ) : this(
        1,
        scope,
        context,
        onSuccess,
        inputPattern,
        firstFieldState,
        secondFieldState,
        thirdFieldState,
        fourthFieldState,
        fifthFieldState,
        sixthFieldState,
        viewModel,
    )

    /**
     * Mode 2 is reordered too: onVerify goes to callbackOrContext, errorText to
     * selectedListOrAction and firstText to filterOrRegex. The digit list, code, error flag and
     * message fill the four MutableState slots, and the remaining three texts take the extra
     * slots.
     */
    constructor(
        ticket: ETicketInfo?,
        errorText: String,
        onVerify: (String, String, (String) -> Unit) -> Unit,
        digitInputs: MutableState<List<*>>,
        code: MutableState<String>,
        showError: MutableState<Boolean>,
        errorMessage: MutableState<String>,
        firstText: String,
        secondText: String,
        thirdText: String,
        fourthText: String,
    ) : this(
        2,
        ticket,
        onVerify,
        errorText,
        firstText,
        digitInputs,
        code,
        showError,
        errorMessage,
        secondText,
        thirdText,
        fourthText,
    )

    /**
     * Generic casts such as MutableState<String> are unchecked at run time, so a slot with the
     * wrong element type fails later where the value is used. A wrong plain type such as
     * CoroutineScope fails at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The primary constructor is private, so mode is only ever 0, 1 or 2, and the else branch
        // serves mode 2.
        when (mode) {
            0 -> {
                val selectedPickupList = pickupListScopeOrTicket as SnapshotStateList<PickupType>
                val onApply = callbackOrContext as (List<FilterAttribute>, SearchFilter) -> Unit
                val currentAllSelectedItemList = selectedListOrAction as SnapshotStateList<FilterAttribute>
                val filterPage = filterOrRegex as FilterPage
                val includeKeyword = includeKeywordOrExtra as MutableState<String>
                val advancedType = advancedTypeOrExtra as MutableState<AdvancedSearchType>
                val isSaleOnly = saleOnlyOrExtra as MutableState<Boolean>

                // Tracking runs on every apply click, before the filter is built.
                trackFilterEvent(filterPage, null, "filters-apply", 10)

                // toList copies the snapshot list, so the filter keeps the picks made at click
                // time even if the sheet list changes later.
                val pickupList = selectedPickupList.toList()
                val source = (sourceOrDigitsState as MutableState<PChomeSource>).value
                val minPrice = (minPriceOrCodeState as MutableState<String>).value
                val maxPrice = (maxPriceOrErrorShownState as MutableState<String>).value
                val exclude = (excludeKeywordOrErrorState as MutableState<String>).value
                val include = includeKeyword.value
                val advanced = advancedType.value
                val saleOnly = isSaleOnly.value
                // Each sheet value read above goes into its matching SearchFilter field, mirroring
                // how applyFilterSheetState copies them back when the sheet reopens.
                val data = SearchFilter(
                    searchKeyword = "",
                    searchAdvancedType = advanced,
                    searchIncludeKeyword = include,
                    searchExcludeKeyword = exclude,
                    searchMinPrice = minPrice,
                    searchMaxPrice = maxPrice,
                    searchIsSaleOnly = saleOnly,
                    searchSource = source,
                    searchPickUp = pickupList,
                )
                // The attributes are copied as well, so the callback receives plain lists rather
                // than live Compose state.
                onApply(currentAllSelectedItemList.toList(), data)
            }
            1 -> {
                val coroutineScope = pickupListScopeOrTicket as CoroutineScope
                val onSuccess = selectedListOrAction as () -> Unit
                val context = callbackOrContext as Context
                val inputPattern = filterOrRegex as Regex
                val viewModel = saleOnlyOrExtra as BasicAccountViewModel
                val fifthFieldState = includeKeywordOrExtra as MutableState<*>
                val sixthFieldState = advancedTypeOrExtra as MutableState<*>

                // Invoke returns at once; the submission runs in the given scope and is cancelled
                // with it, and calling onSuccess is left to submitBasicInfo.
                coroutineScope.launch {
                    submitBasicInfo(
                        onSuccess,
                        context,
                        inputPattern,
                        viewModel,
                        sourceOrDigitsState,
                        minPriceOrCodeState,
                        maxPriceOrErrorShownState,
                        excludeKeywordOrErrorState,
                        fifthFieldState,
                        sixthFieldState,
                    )
                }
            }
            else -> {
                val ticket = pickupListScopeOrTicket as ETicketInfo?
                val errorText = selectedListOrAction as String
                val onVerify = callbackOrContext as (String, String, (String) -> Unit) -> Unit
                val firstText = filterOrRegex as String
                val secondText = includeKeywordOrExtra as String
                val thirdText = advancedTypeOrExtra as String
                val fourthText = saleOnlyOrExtra as String

                // A missing ticket or id falls back to a blank id instead of skipping
                // verification.
                val ticketId = ticket?.id ?: ""
                val codeState = minPriceOrCodeState as MutableState<String>
                // The code state is rewritten from the digit list on every click, before
                // validation, so it reflects the current input even when the check fails. For
                // example, entries 1,2,3,4,5,6 join to 123456.
                codeState.value = (sourceOrDigitsState as MutableState<List<*>>).value.joinToString("")
                val showError = maxPriceOrErrorShownState as MutableState<Boolean>
                val errorMessage = excludeKeywordOrErrorState as MutableState<String>

                // Only a complete six digit code is sent for verification
                if (codeState.value.length == 6 && codeState.value.all { it.isDigit() }) {
                    // The handler built from the texts and the error states receives the
                    // verification result; this branch does not set showError itself.
                    onVerify(
                        ticketId,
                        codeState.value,
                        verifyCodeResultHandler(
                            firstText,
                            secondText,
                            thirdText,
                            errorText,
                            fourthText,
                            showError,
                            errorMessage,
                        ),
                    )
                    // Returning skips the error assignments below, which run only for an invalid
                    // code.
                    return
                }
                // For example, five entries joining to 12345, or 12a456 with a non-digit, land
                // here and show errorText.
                showError.value = true
                errorMessage.value = errorText
            }
        }
    }
}
