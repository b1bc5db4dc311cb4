package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import tw.com.quavazo.app24h.AppDimension
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.util.scaleWidth

@Composable
fun InvoicePage(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {

    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    // Keyed on login state, so needLogin is recomputed whenever that state changes and becomes
    // false once the user logs in.
    var needLogin by remember(isLoggedIn) {
        mutableStateOf(!isLoggedIn)
    }
    CustomerScreens.RequestLogin({
        needLogin = false
        onBackClicked()
    }, {
        needLogin = false
        onNavigateTo(it)
    }, needLogin)
    // Returning here, after RequestLogin, keeps the login prompt on screen while nothing below is
    // composed, so the view model is created only after login.
    if (!isLoggedIn) return

    val invoiceNoticeState = rememberSaveable { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    val viewModel = viewModel<BillPeriodViewModel>()

    val periodTitle by viewModel.periodTitleFlow.collectAsState()
    val isBeforeLimit by viewModel.isBeforeLimitFlow.collectAsState()
    val isWithinRange by viewModel.isWithinRangeFlow.collectAsState()
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    val invoiceInfo by viewModel.invoiceInfoFlow.collectAsState()
    val invoiceDetail by viewModel.invoiceDetailFlow.collectAsState()
    val needRefresh by viewModel.needRefreshFlow.collectAsState()

    var invoiceDetailSelected by rememberSaveable { mutableStateOf(false) }
    // Saved state lets the selection and open dialog survive recreation of the screen.
    var invoiceData by rememberSaveable { mutableStateOf(InvoiceDataVo()) }

    val invoiceMain: InvoiceMainData = invoiceInfo

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground, RectangleShape)
    ) {
        Column {
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.invoice_print_title),
                onBackClicked = onBackClicked
            ) {
                InvoiceTopBarActions(invoiceNoticeState, onNavigateTo)
            }

            // 避免在加載時顯示查詢列表或其他組件
            if (needRefresh) {
                // While a refresh is needed, this page replaces both the month selector and the
                // list, so neither shows stale data.
                RefreshPage(onRefresh = {
                    coroutineScope.launch { viewModel.refresh() }
                })
            } else {
                MonthSelector(isBeforeLimit, isWithinRange, periodTitle, {
                    coroutineScope.launch { viewModel.nextMonth() }
                }, {
                    coroutineScope.launch { viewModel.previousMonth() }
                })
                if (isLoading) {
                    CommonComposables.LoadingIndicator()
                } else {
                    val printOrderCode = invoiceMain.code ?: ""
                    // A non-blank print order code replaces the invoice list with a message; a
                    // null code becomes an empty string and shows the list.
                    if(!printOrderCode.isNullOrBlank()){
                        InvoiceMessage(printOrderCode)
                    }else {
                        InvoiceList(invoiceMain, {
                            // A null order code is passed on as an empty string, because
                            // onNavigateTo takes no null.
                            onNavigateTo(it ?: "")
                        }, { vo ->
                            invoiceData = vo
                            // The selected item is stored before the dialog opens, so the dialog
                            // shows it while its detail is still loading.
                            invoiceDetailSelected = true
                            coroutineScope.launch { viewModel.loadInvoiceDetail(vo) }
                        })
                    }
                }
            }
        }

        // 發票明細彈出視窗
        val periodStrT = invoiceMain.period?:""
        InvoiceDetailDialog(
            periodStrT,
            invoiceData,
            invoiceDetail,
            invoiceDetailSelected,
            {
                onNavigateTo(it)
            }
        ) {
            // Closing only hides the dialog; the last selected item and its detail stay in state
            // until another item is picked.
            invoiceDetailSelected = false
        }
    }

}

@Composable
fun InvoiceDetailDialog(
    dss: String?,
    data: InvoiceDataVo,
    detail: InvoiceDetailVo,
    isEnabled: Boolean,
    goOrder: (String) -> Unit,
    onClose: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val imageWidth = configuration.screenWidthDp
    val imageHeight = configuration.screenHeightDp
    // The sheet spans the full screen height in dp; an 800 dp tall screen gives 800f.
    val dialogHeight = (1f * imageHeight)
    ProductComposables.BottomSheetDialog(
        atH = dialogHeight,
        isShow = isEnabled,
        rightContent = {
            InvoiceDetailContent(
                onClose = onClose,
                detailVo = detail,
                imageWidth = imageWidth,
                data, goOrder,
                dss = dss
            )
        },
        onDismissRequest = onClose
    )
}

@Composable
fun InvoiceList(
    data: InvoiceMainData,
    goOrder: (String?) -> Unit,
    showInfo: (InvoiceDataVo) -> Unit
) {

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(scaleWidth(12, AppDimension.scale)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, AppDimension.scale))
    ) {
        Card(
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = scaleWidth(8, AppDimension.scale))
        ) {
            InvoiceSummary(data)
        }
        // One card per invoice; an empty list leaves only the summary card.
        data.invoiceList.forEachIndexed { index, item ->
            Card(
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = scaleWidth(8, AppDimension.scale))
            ) {
                InvoiceItem(
                    vo = item,
                    goInvoice = goOrder,
                    showInfo = showInfo
                )
            }
        }
    }
}
