package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppTextStyles
import theme.PageBackground
import theme.PrimaryText
import theme.SecondaryText
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/*
 * The invoice print page (setting/invoiceCVSPrint). Its own composable (InvoicePage in the left-out
 * AccountComposables.kt) draws through parts that are lost (the month selector, the summary, the
 * invoice cards, the detail sheet), so this is the plainest page written from its pieces over
 * BillPeriodViewModel: the period and its arrows, the failure page with its refresh, the
 * "not won" / "not drawn" message of a period's code, the period's winning invoices (where
 * printed, the store and time) and an invoice's print details.
 */

@Composable
fun InvoiceCvsPrintScreen(onBackClicked: () -> Unit) {
    val vm: BillPeriodViewModel = viewModel()
    val period by vm.timePeriod.collectAsState()
    val state by vm.uiState.collectAsState()
    val fetching by vm.isEnabled.collectAsState()
    val failed by vm.isLoading.collectAsState()
    // canGoBack: the period is before this month's, so a later one can be shown; canGoForward: an
    // earlier one is still within the six months the page reaches back.
    val laterPeriod by vm.canGoBack.collectAsState()
    val earlierPeriod by vm.canGoForward.collectAsState()
    val detail by vm.invoiceDetailVo.collectAsState()
    val scope = rememberCoroutineScope()
    var selected by remember { mutableStateOf<InvoiceDataVo?>(null) }
    var showDetail by remember { mutableStateOf(false) }
    val gap = scaleWidthFactor(16, AppScreen.designWidth)

    Column(modifier = Modifier.fillMaxSize().background(PageBackground)) {
        CommonComposables.TopBarWithBack(showBack = true, title = stringResource(R.string.invoice_print_title), onBack = onBackClicked)
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(gap),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier.size(gap).testTag("invoice_print_previous")
                    .clickable(enabled = earlierPeriod) { scope.launch { vm.goBack() } },
                tint = if (earlierPeriod) PrimaryText else SecondaryText,
            )
            Text(text = period, modifier = Modifier.testTag("invoice_print_period"), color = PrimaryText, style = AppTextStyles.body1)
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(gap).testTag("invoice_print_next")
                    .clickable(enabled = laterPeriod) { scope.launch { vm.goForward() } },
                tint = if (laterPeriod) PrimaryText else SecondaryText,
            )
        }
        val code = state.code.orEmpty()
        when {
            failed -> Column(modifier = Modifier.fillMaxWidth().padding(gap), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.invoice_error), color = PrimaryText, style = AppTextStyles.body1)
                Text(
                    text = stringResource(R.string.invoice_error_refresh),
                    modifier = Modifier.padding(top = gap).clickable { vm.loadInvoices() },
                    color = PrimaryText,
                    style = AppTextStyles.body1,
                )
            }
            fetching -> CommonComposables.LoadingIndicator()
            // A period with a code has nothing to list: "400-002" none won, else not drawn yet.
            code.isNotBlank() -> Text(
                text = stringResource(if (code == "400-002") R.string.invoice_not_win else R.string.invoice_not_draw),
                modifier = Modifier.fillMaxWidth().padding(gap),
                color = SecondaryText,
                style = AppTextStyles.body1,
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Text(text = state.periodTitleRange, modifier = Modifier.padding(gap), color = SecondaryText, style = AppTextStyles.small)
                }
                items(state.invoiceList) { invoice ->
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 1.scaleWidthFactor(AppScreen.designWidth)).background(Color.White)
                            .clickable {
                                // The popup opens once the invoice's print details are in.
                                selected = invoice
                                scope.launch { if (vm.getInvoicePrize(invoice.invoiceId)) showDetail = true }
                            }
                            .padding(gap),
                    ) {
                        Text(text = invoice.invoiceId, color = PrimaryText, style = AppTextStyles.body1)
                        Text(text = "${invoice.prizeName} ${invoice.prizeAmt}", color = PrimaryText, style = AppTextStyles.body1)
                        if (invoice.isPrint == 1) {
                            Text(text = "${invoice.store} ${invoice.printDTM}", color = SecondaryText, style = AppTextStyles.small)
                        }
                    }
                }
            }
        }
    }

    CommonComposables.ConfirmDialog(
        show = showDetail,
        title = selected?.invoiceId,
        content = listOf(detail.qrCode, detail.venId, detail.prizeId, detail.memId).filter { it.isNotBlank() }.joinToString("\n"),
        onDismiss = { showDetail = false },
    )
}
