/*
 * Renders the cancel/refund list page and its result page from CancelRefundViewModel's state
 * flows. The list page starts two effects: one loads the data of the current tab, and the other
 * turns each emitted result into navigation to the result page. Everything else on screen is
 * derived from the collected flows on each recomposition. Taps go back to the view model through
 * updateSelection and submitCancelRefund, or open a new page when the tab changes. The result page
 * needs no view model: it maps the result enum to a title, a text and one or two buttons.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.vo2.RefundProdVo
import app.vo2.RefundVo
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CancelRefundDest
import tw.com.quavazo.app24h.navigation.CancelRefundResultDest
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.util.scaledDp
import unnamed.RfmIdAll
import unnamed.Single

// The cancel/refund of an order (customer/cancelRefund) and its result (customer/cancelRefundResult),
// written from their pieces as the plainest pages over CancelRefundViewModel: the two tabs of
// CancelRefundTabEnum (what can be cancelled now, loadOrderDetail; the applications made,
// loadShippingData), the selection of updateSelection (a group's checkbox selects all its
// cancelable lines, a line's checkbox that line), submitCancelRefund per group (CVS groups by
// refundType) and resultFlow, which opens the result page; the result page's wording is the
// project's cancel_refund_* strings. CancelRefundScreens.kt, the fuller page, stays out of the
// build: it reads another view model and model layer.

/**
 * The cancel/refund page of order [orderNo], on [defaultTab]: the lines that can be cancelled or
 * returned now, by group, with a checkbox each and an apply button per group; or the applications
 * made. An application's outcome opens the result page through [onNavigateTo]; [onBack] leaves.
 */
@Composable
fun CancelRefundListPage(
    onBack: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
    orderNo: String,
    defaultTab: CancelRefundTabEnum,
) {
    // The initializer runs only when no view model exists yet for this owner, so orderNo and
    // defaultTab are read once; later calls with other arguments get the existing instance.
    val viewModel: CancelRefundViewModel = viewModel { CancelRefundViewModel(orderNo, defaultTab) }
    val width = LocalConfiguration.current.screenWidthDp
    val tab by viewModel.tabStateFlow.collectAsStateWithLifecycle()
    val loading by viewModel.loadingStateFlow.collectAsStateWithLifecycle()
    val submitting by viewModel.submittingStateFlow.collectAsStateWithLifecycle()
    val refundData by viewModel.orderDataStateFlow.collectAsStateWithLifecycle()
    val historyData by viewModel.shippingStateFlow.collectAsStateWithLifecycle()
    val selected by viewModel.selectedItemsStateFlow.collectAsStateWithLifecycle()
    // Maps each group's rfmid to the line ordNos that may be ticked now, while selected holds the
    // ones actually ticked. A group absent from either map counts as empty.
    val cancelable by viewModel.selectedSetsStateFlow.collectAsStateWithLifecycle()
    // Tied to this composition, so a submission launched here is cancelled if the page leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Runs on first composition and again whenever the tab flow changes, loading only the data of
    // the tab shown.
    LaunchedEffect(tab) {
        when (tab) {
            CancelRefundTabEnum.REFUND_LIST -> viewModel.loadOrderDetail()
            CancelRefundTabEnum.REFUND_HISTORY -> viewModel.loadShippingData()
        }
    }
    // Keyed on the view model, so one collector runs for the page's lifetime and is not restarted
    // on recomposition. Each emitted result navigates once and passes its enum name, for example
    // "PROCESSING", which the result page matches by name.
    LaunchedEffect(viewModel) {
        viewModel.resultFlow.collect { result ->
            onNavigateTo(CancelRefundResultDest.INSTANCE.buildDestination(mapOf("orderNo" to orderNo, "cancelRefundResult" to result.name)))
        }
    }
    // Tab ids are the enum names, so tab.name selects the matching item.
    val tabItems = listOf(
        TabItemVo(CancelRefundTabEnum.REFUND_LIST.name, stringResource(R.string.cancel_refund_list_tab), testTagId = "list"),
        TabItemVo(CancelRefundTabEnum.REFUND_HISTORY.name, stringResource(R.string.cancel_refund_progress_tab), testTagId = "history"),
    )

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("cancel_refund_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.cancel_refund_title),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        CommonComposables.ItemSelector(
            tabItems = tabItems,
            selectedId = tab.name,
            onSelect = { id ->
                // The view model keeps the tab; it has no setter, so the page is opened anew on
                // the other tab.
                if (id != tab.name) {
                    // Tapping the current tab does nothing. A tapped id such as REFUND_HISTORY
                    // becomes the new page's defaultTab, with an empty rfmId.
                    onNavigateTo(CancelRefundDest.INSTANCE.buildDestination(mapOf("orderNo" to orderNo, "rfmId" to "", "defaultTab" to id)))
                }
            },
            itemTestTagFormat = "cancel_refund_tab_%s",
        )
        // Each tab reads its own data object, and a null refundList counts as no groups.
        val groups = (if (tab == CancelRefundTabEnum.REFUND_LIST) refundData else historyData).refundList.orEmpty()
        // Loading is checked first, so the empty text never shows while data is still coming.
        if (loading) {
            CommonComposables.LoadingWithHeader(12)
        } else if (groups.isEmpty()) {
            // The list tab's empty text has the order number formatted into it; the history tab's
            // text takes no argument.
            Text(
                text = if (tab == CancelRefundTabEnum.REFUND_LIST) stringResource(R.string.cancel_refund_empty_title, orderNo)
                else stringResource(R.string.cancel_refund_empty),
                style = AppTextStyles.body,
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(scaledDp(24, width)).testTag("cancel_refund_empty"),
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Groups are keyed by rfmid, which must be unique in the list because LazyColumn
                // rejects duplicate keys.
                items(groups, key = { it.rfmid }) { group ->
                    if (tab == CancelRefundTabEnum.REFUND_LIST) {
                        val chosen = selected[group.rfmid].orEmpty()
                        val open = cancelable[group.rfmid].orEmpty()
                        RefundGroupCard(group, width) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Checked only when the group has open lines and all of them are
                                // ticked. For example, open {A, B} with only A ticked shows
                                // unchecked, and a group with no open lines shows an unchecked,
                                // disabled box.
                                Checkbox(
                                    checked = open.isNotEmpty() && chosen.containsAll(open),
                                    onCheckedChange = { viewModel.updateSelection(RfmIdAll(group.rfmid), it) },
                                    enabled = open.isNotEmpty(),
                                    colors = CheckboxDefaults.colors(checkedColor = AppColors.primary),
                                )
                                Text(text = group.dateTime, style = AppTextStyles.body, color = AppColors.textSecondary)
                            }
                            group.prodList.forEach { prod ->
                                RefundProdRow(prod, width) {
                                    // Checked follows the selection while enabled follows the open
                                    // set, independently of each other, so a line can show ticked
                                    // yet be locked.
                                    Checkbox(
                                        checked = prod.ordNo in chosen,
                                        onCheckedChange = { viewModel.updateSelection(Single(group.rfmid, prod.ordNo), it) },
                                        enabled = prod.ordNo in open,
                                        colors = CheckboxDefaults.colors(checkedColor = AppColors.primary),
                                        modifier = Modifier.testTag("cancel_refund_check_${prod.ordNo}"),
                                    )
                                }
                            }
                            // submitting is shared by the whole page, so every apply button is
                            // disabled while any group is being submitted. A group also needs at
                            // least one ticked line before it can apply.
                            val canApply = chosen.isNotEmpty() && !submitting
                            Text(
                                text = stringResource(R.string.cancel_refund_apply_button),
                                style = AppTextStyles.bodyMedium,
                                color = AppColors.white,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(if (canApply) AppColors.primary else AppColors.grayDisabled)
                                    .clickable(enabled = canApply) {
                                        // The CVS flag is true when refundType matches "Cvs" in
                                        // any case. The page does not navigate here, only through
                                        // the resultFlow collector.
                                        scope.launch { viewModel.submitCancelRefund(group.rfmid, group.refundType.equals("Cvs", ignoreCase = true)) }
                                    }
                                    .padding(scaledDp(12, width))
                                    .testTag("cancel_refund_apply_${group.rfmid}"),
                            )
                        }
                    } else {
                        // History cards have no checkboxes or button: they show the rfmid as list
                        // number, the date, any status message and the lines.
                        RefundGroupCard(group, width) {
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(text = stringResource(R.string.cancel_refund_list_number) + " " + group.rfmid, style = AppTextStyles.bodyMedium, color = AppColors.textPrimary)
                                Text(text = group.dateTime, style = AppTextStyles.body, color = AppColors.textSecondary)
                            }
                            // Shown only when historyStatus and its msg exist and msg is not
                            // blank.
                            group.historyStatus?.msg?.takeIf { it.isNotBlank() }?.let {
                                Text(text = it, style = AppTextStyles.body, color = AppColors.primary, modifier = Modifier.testTag("cancel_refund_status_${group.rfmid}"))
                            }
                            // The empty lead puts nothing before each line's picture.
                            group.prodList.forEach { prod -> RefundProdRow(prod, width) {} }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun RefundGroupCard(group: RefundVo, width: Int, content: @Composable () -> Unit) {
    // The outer padding lies outside the white background and leaves gaps of page background
    // between cards; the inner 12 padding lies inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(8, width), vertical = scaledDp(4, width))
            .background(AppColors.white)
            .padding(scaledDp(12, width))
            .testTag("cancel_refund_group_${group.rfmid}"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
    ) { content() }
}

/** One line of a group: [lead] (its checkbox, if any), picture, name, spec, quantity and price. */
@Composable
private fun RefundProdRow(prod: RefundProdVo, width: Int, lead: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
    ) {
        lead()
        // The picture has no content description, so accessibility services treat it as
        // decorative.
        AsyncImage(model = prod.imgUrl, contentDescription = null, modifier = Modifier.size(scaledDp(56, width)))
        // Weight 1 gives the text column all the width left after the lead and the 56 picture.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = prod.prodName, style = AppTextStyles.body, color = AppColors.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // A blank spec leaves its line out instead of showing an empty one.
            if (prod.prodSpec.isNotBlank()) {
                Text(text = prod.prodSpec, style = AppTextStyles.body, color = AppColors.textSecondary)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = "x" + prod.qty, style = AppTextStyles.body, color = AppColors.textSecondary)
                // %,d needs an integral price and groups thousands with the default locale's
                // separator, so 12345 becomes $12,345.
                Text(text = "$" + "%,d".format(prod.price), style = AppTextStyles.body, color = AppColors.textPrimary)
            }
        }
    }
}

/**
 * The outcome [result] of a cancel/refund application for order [orderNo]: its title and text,
 * and buttons to the applications' progress (when the application went through) and back to the
 * order list, both through [onNavigateTo]; [onBack] leaves.
 */
@Composable
fun CancelRefundScreen(
    onBack: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
    orderNo: String,
    result: CancelRefundResultEnum,
) {
    val width = LocalConfiguration.current.screenWidthDp
    // The when covers all five results with no else branch, so a new enum entry fails to compile
    // until it gets texts here.
    val (titleRes, descRes) = when (result) {
        CancelRefundResultEnum.SUCCESS -> R.string.cancel_refund_success_title to R.string.cancel_refund_success_desc
        CancelRefundResultEnum.PROCESSING -> R.string.cancel_refund_progressing_title to R.string.cancel_refund_progressing_desc
        CancelRefundResultEnum.FAILURE -> R.string.cancel_refund_failure_title to R.string.cancel_refund_failure_desc
        CancelRefundResultEnum.CVS_SUCCESS -> R.string.cancel_refund_cvs_success_title to R.string.cancel_refund_cvs_success_desc
        CancelRefundResultEnum.CVS_FAILURE -> R.string.cancel_refund_cvs_failure_title to R.string.cancel_refund_cvs_failure_desc
    }
    // True for the three results where an application was made; FAILURE and CVS_FAILURE are the
    // others.
    val applied = result == CancelRefundResultEnum.SUCCESS || result == CancelRefundResultEnum.PROCESSING ||
        result == CancelRefundResultEnum.CVS_SUCCESS

    Column(modifier = Modifier.fillMaxSize().background(AppColors.white).testTag("cancel_refund_result_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.cancel_refund_title),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        Box(modifier = Modifier.fillMaxWidth().padding(scaledDp(24, width))) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(scaledDp(12, width)),
            ) {
                Text(text = stringResource(titleRes), style = AppTextStyles.baseHeading, color = AppColors.textPrimary, modifier = Modifier.testTag("cancel_refund_result_title"))
                Text(text = stringResource(descRes), style = AppTextStyles.body, color = AppColors.textSecondary, textAlign = TextAlign.Center)
                // The progress button appears only for applied results and opens the cancel/refund
                // page on its history tab.
                if (applied) {
                    ResultButton(stringResource(R.string.cancel_refund_to_progress_button), width, filled = true) {
                        onNavigateTo(
                            CancelRefundDest.INSTANCE.buildDestination(
                                mapOf("orderNo" to orderNo, "rfmId" to "", "defaultTab" to CancelRefundTabEnum.REFUND_HISTORY.name),
                            ),
                        )
                    }
                }
                // Filled only when the progress button is absent, so exactly one button is filled.
                // FAILURE shows just this one, filled; SUCCESS shows both, with this one outlined.
                ResultButton(stringResource(R.string.cancel_refund_to_list_button), width, filled = !applied) {
                    onNavigateTo(CustomerOrderDestination.INSTANCE.buildDestination(mapOf("orderNumber" to "")))
                }
            }
        }
    }
}

@Composable
private fun ResultButton(label: String, width: Int, filled: Boolean, onClick: () -> Unit) {
    // Filled draws white text on primary, otherwise primary text on white. clickable comes before
    // the padding, so the padded area responds to taps too.
    Text(
        text = label,
        style = AppTextStyles.bodyMedium,
        color = if (filled) AppColors.white else AppColors.primary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .background(if (filled) AppColors.primary else AppColors.white)
            .clickable(onClick = onClick)
            .padding(scaledDp(12, width)),
    )
}
