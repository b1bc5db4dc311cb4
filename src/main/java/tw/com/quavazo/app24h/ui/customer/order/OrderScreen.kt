@file:JvmName("OrderBlocksKt")

package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.ChipShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CancelRefundDest
import tw.com.quavazo.app24h.navigation.OrderDetailRoute
import tw.com.quavazo.app24h.navigation.ShippingPageDestination
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.scaledDp

// The member's order list (customer/customerOrder, and customer/customerRefundOrder on its REFUND
// tab) and an order's detail (customer/orderDetail/{orderNumber}), written from their pieces: the
// list from OrderViewModel (orders / prods as paging data of OrderMainVo, fetchOrders per
// OrderFetchType), OrderTabContent2 (an ORDER and a REFUND tab over one list of order cards; a
// given order number searches the ORDER tab, fetchOrdersForTab), refreshOrderList (pull to
// refresh) and the card click of CaseLambda (an order opens its detail); the detail from
// OrderDetailLazyContent / UpdateOrderStateCoroutine (order info: number, date, status; receiver;
// the product lines; total) over OrderDetailViewModel's state.

/**
 * The order list: a tab per [OrderTabEnum] (starting at [defaultTab]) over the tab's orders, newest
 * first, six a page. [orderNo], when not blank, searches the orders for it. An order opens its
 * detail through [onNavigateTo]; [onBack] leaves.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderScreen(
    orderNo: String,
    onNavigateTo: (NavigationVo) -> Unit,
    onBack: () -> Unit,
    defaultTab: OrderTabEnum,
) {
    val viewModel: OrderViewModel = viewModel()
    val width = LocalConfiguration.current.screenWidthDp
    var tab by rememberSaveable { mutableStateOf(defaultTab) }
    val orders = viewModel.orders.collectAsLazyPagingItems()
    val refunds = viewModel.prods.collectAsLazyPagingItems()
    val loaded = remember { mutableStateOf(setOf<OrderTabEnum>()) }
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }

    fun fetch(forTab: OrderTabEnum) = when (forTab) {
        OrderTabEnum.ORDER -> viewModel.fetchOrders(OrderFetchType.Normal, orderNo)
        OrderTabEnum.REFUND -> viewModel.fetchOrders(OrderFetchType.Refund, "")
    }

    // Each tab loads once, when first shown.
    LaunchedEffect(tab) {
        if (tab !in loaded.value) {
            fetch(tab)
            loaded.value = loaded.value + tab
        }
    }
    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh = {
        scope.launch {
            refreshing.value = true
            fetch(tab)
            refreshing.value = false
        }
    })
    val items = if (tab == OrderTabEnum.ORDER) orders else refunds
    val tabItems = listOf(
        TabItemVo(OrderTabEnum.ORDER.name, stringResource(R.string.shortcut_order_long), testTagId = "order"),
        TabItemVo(OrderTabEnum.REFUND.name, stringResource(R.string.cancel_refund_title), testTagId = "refund"),
    )

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("order_list_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.shortcut_order_long),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        CommonComposables.ItemSelector(
            tabItems = tabItems,
            selectedId = tab.name,
            onSelect = { id -> OrderTabEnum.entries.firstOrNull { it.name == id }?.let { tab = it } },
            itemTestTagFormat = "order_tab_%s",
        )
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            if (items.loadState.refresh == LoadState.Loading && items.itemCount == 0) {
                CommonComposables.LoadingWithHeader(12)
            } else if (items.itemCount == 0) {
                Text(
                    text = if (tab == OrderTabEnum.REFUND) stringResource(R.string.cancel_refund_empty) else "",
                    style = AppTextStyles.body,
                    color = AppColors.textSecondary,
                    modifier = Modifier.align(Alignment.Center).testTag("order_list_empty"),
                )
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize().testTag("order_list")) {
                    items(count = items.itemCount, key = items.itemKey { it.orderNo }) { index ->
                        val order = items[index] ?: return@items
                        OrderCard(order, width) {
                            onNavigateTo(OrderDetailRoute.orderDetailRoute.buildDestination(mapOf("orderNumber" to order.orderNo)))
                        }
                    }
                }
            }
            PullRefreshIndicator(refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/** One order of the list: its number, date, first product and price; a tap runs [onClick]. */
@Composable
private fun OrderCard(order: OrderMainVo, width: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(8, width), vertical = scaledDp(4, width))
            .background(AppColors.white)
            .clickable(onClick = onClick)
            .padding(scaledDp(12, width))
            .testTag("order_card_${order.orderNo}"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = stringResource(R.string.order_detail_info_order_no) + " " + order.orderNo,
                style = AppTextStyles.bodyMedium,
                color = AppColors.textPrimary,
            )
            Text(text = order.orderDate, style = AppTextStyles.body, color = AppColors.textSecondary)
        }
        Text(
            text = order.orderTitle,
            style = AppTextStyles.body,
            color = AppColors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        if (order.orderArrivalMessage.isNotBlank()) {
            Text(text = order.orderArrivalMessage, style = AppTextStyles.body, color = AppColors.textSecondary)
        }
        Text(
            text = "$" + "%,d".format(order.orderPrice),
            style = AppTextStyles.bodyMedium,
            color = AppColors.primary,
            modifier = Modifier.align(Alignment.End),
        )
    }
}

/**
 * The detail of order [orderNumber]: its number, date and status, the receiver, each product line
 * (picture, name, spec, quantity, subtotal) and the total. [onNavigateTo] opens the order's
 * cancel/refund page when the order offers one, and the shipping page of each shipped warehouse;
 * [onBack] leaves. [parentRoute] is the route the
 * detail was opened from (the list or a notice), kept for the caller.
 */
@Composable
fun OrderDetailScreen(
    onBack: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
    orderNumber: String,
    parentRoute: String = "",
) {
    val viewModel: OrderDetailViewModel = viewModel()
    val width = LocalConfiguration.current.screenWidthDp
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()

    LaunchedEffect(orderNumber) { viewModel.load(orderNumber) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val modifyShippingErrorMessage = remember { mutableStateOf("") }
    CommonComposables.MessageDialog(
        show = modifyShippingErrorMessage.value.isNotEmpty(), message = modifyShippingErrorMessage.value,
        confirmText = stringResource(R.string.btn_confirm), onConfirm = { modifyShippingErrorMessage.value = "" },
    )

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("order_detail_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.order_detail_info_title),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        if (loading) {
            CommonComposables.LoadingWithHeader(12)
            return@Column
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(4, width)).background(AppColors.white)
                        .padding(scaledDp(12, width)),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
                ) {
                    DetailLine(stringResource(R.string.order_detail_info_order_no), state.orderInfo.orderNo)
                    DetailLine(stringResource(R.string.order_detail_info_order_date), state.orderInfo.orderDate)
                    DetailLine(stringResource(R.string.order_detail_info_order_status), stringResource(state.orderInfo.orderStatus.typeName))
                    if (state.receiverInfo.receiverName.isNotBlank()) {
                        DetailLine(stringResource(R.string.order_detail_info_receiver), state.receiverInfo.receiverName)
                        Text(
                            text = stringResource(R.string.order_detail_change_address),
                            style = AppTextStyles.bodyMedium,
                            color = AppColors.primary,
                            modifier = Modifier
                                .clickable { scope.launch { ModifyShippingCoroutine(orderNumber, context, onNavigateTo, modifyShippingErrorMessage) } }
                                .testTag("order_detail_modify_shipping"),
                        )
                    }
                    if (state.orderInfo.cancelRefundUrl.isNotBlank()) {
                        Text(
                            text = stringResource(R.string.order_detail_info_button_cancel_refund),
                            style = AppTextStyles.bodyMedium,
                            color = AppColors.primary,
                            modifier = Modifier
                                .clickable { onNavigateTo(
                                        CancelRefundDest.INSTANCE.buildDestination(
                                            mapOf("orderNo" to state.orderInfo.orderNo, "rfmId" to "", "defaultTab" to CancelRefundTabEnum.REFUND_LIST.name),
                                        ),
                                    ) }
                                .testTag("order_detail_cancel_refund"),
                        )
                    }
                    state.shipments.forEach { shipment ->
                        Text(
                            text = stringResource(R.string.order_shipping_title) + " " + shipment.shipName,
                            style = AppTextStyles.bodyMedium,
                            color = AppColors.primary,
                            modifier = Modifier
                                .clickable { onNavigateTo(
                                        ShippingPageDestination.INSTANCE.buildDestination(
                                            mapOf(
                                                "orderNumber" to state.orderInfo.orderNo, "shipNumber" to shipment.shipNumber,
                                                "warehouseId" to shipment.warehouseId, "shipName" to shipment.shipName,
                                                "shipUrl" to shipment.shipUrl, "multiBox" to shipment.multiBox,
                                            ),
                                        ),
                                    ) }
                                .testTag("order_detail_shipping_${shipment.warehouseId}"),
                        )
                    }
                }
            }
            item {
                Text(
                    text = stringResource(R.string.order_detail_ord_title),
                    style = AppTextStyles.baseHeading,
                    color = AppColors.textPrimary,
                    modifier = Modifier.padding(scaledDp(12, width)),
                )
            }
            items(state.products, key = { it.orderProductId }) { product ->
                Row(
                    modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(scaledDp(12, width))
                        .testTag("order_detail_product_${product.prodId}"),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
                ) {
                    AsyncImage(model = product.imgUrl, contentDescription = null, modifier = Modifier.size(scaledDp(64, width)))
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scaledDp(2, width))) {
                        Text(text = product.prodName, style = AppTextStyles.body, color = AppColors.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        if (product.specName.isNotBlank()) {
                            Text(text = product.specName, style = AppTextStyles.body, color = AppColors.textSecondary)
                        }
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(text = "x" + product.qty, style = AppTextStyles.body, color = AppColors.textSecondary)
                            Text(text = "$" + product.subTotal, style = AppTextStyles.body, color = AppColors.textPrimary)
                        }
                    }
                }
            }
            // The pay ways (PP left out, as OrderViewModel2 builds the pay list), each by its pay type's name.
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(4, width)).background(AppColors.white)
                        .padding(scaledDp(12, width)).testTag("orderdtl_payment"),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
                ) {
                    Text(text = stringResource(R.string.order_pay_title), style = AppTextStyles.baseHeading, color = AppColors.textPrimary)
                    state.payWays.map { (OrderPayType.payTypeMap[it.payType] ?: OrderPayType.EMPTY) to it.amount }
                        .filter { it.first != OrderPayType.PP }
                        .forEach { (payType, amount) -> DetailLine(stringResource(payType.typeName), "$" + "%,d".format(amount)) }
                }
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(scaledDp(12, width)),
                    horizontalArrangement = Arrangement.End,
                ) {
                    Text(
                        text = "$" + state.totalPrice,
                        style = AppTextStyles.bodyMedium,
                        color = AppColors.primary,
                        modifier = Modifier.testTag("order_detail_total"),
                    )
                }
            }
        }
    }
}

@Composable
private fun DetailLine(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = AppTextStyles.body, color = AppColors.textSecondary)
        Text(text = value, style = AppTextStyles.body, color = AppColors.textPrimary)
    }
}

/** The web page at url; isLogin opens it behind the login page (the web view's needLogin). */
fun navigateToWebPage(url: String?, isLogin: Boolean): NavigationVo =
    WebViewDest.INSTANCE.buildDestination(mapOf("url" to url, "needLogin" to isLogin))

/**
 * The installation details of an order's Set goods ([info]): the vendor, the vendor's phone and the
 * booked installation time, one labelled line each (the order_set_pop_up_* labels). Written from its
 * caller OrderContentLambda and InstallInfoVo.
 */
@Composable
fun InstallInfoSection(info: InstallInfoVo) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().testTag("order_install_info"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
    ) {
        DetailLine(stringResource(R.string.order_set_pop_up_vendor_name), info.vendorName)
        DetailLine(stringResource(R.string.order_set_pop_up_vendor_phone), info.vendorTel)
        DetailLine(stringResource(R.string.order_set_pop_up_set_time), info.reserveTime)
    }
}

/** The installation pop-up of an order's Set goods: its title over [InstallInfoSection] of [info]. */
@Composable
fun showInstallInfo(info: InstallInfoVo) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(scaledDp(16, width))
            .testTag("order_install_popup"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12, width)),
    ) {
        Text(
            text = stringResource(R.string.order_warehouse_install),
            style = AppTextStyles.baseHeading,
            color = AppColors.textPrimary,
        )
        InstallInfoSection(info)
    }
}

/**
 * A tag on an order, e.g. its warehouse type (an OrderTabTitle's label and color): [text] in
 * [color] inside a thin border of the same colour; [testTagId] names it for tests. The colour is
 * the one that callers leave out (the order detail's pre-order and e-ticket tags pass default bit 2).
 */
@Composable
@JvmName("TagChip")
fun TagChip(text: String, color: Color = AppColors.tagText, testTagId: String) {
    val width = LocalConfiguration.current.screenWidthDp
    Text(
        text = text,
        style = AppTextStyles.small,
        color = color,
        maxLines = 1,
        modifier = Modifier
            .border(scaledDp(1, width), color, ChipShape)
            .padding(horizontal = scaledDp(4, width), vertical = scaledDp(1, width))
            .testTag(testTagId),
    )
}

/**
 * The order search field: [text] in [textStyle] on a rounded field of [backgroundColor], with
 * [placeholder] while it is empty; each edit goes to [onTextChange] and the keyboard's search
 * action hands the text to [onSearch]. While there is text a clear icon runs [onClear], otherwise
 * [actionIcons] stand at its end. Sizes are scaled to [screenWidth]. Written from its caller
 * OrderContentComposable and the field's pieces (OrderSearchTextFieldContent*). [actionIcons] is
 * typed to return Any? so that the ComposableLambda the caller passes fits.
 */
@Composable
@JvmName("orderSearchInput")
fun orderSearchInput(
    modifier: Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    placeholder: String,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    backgroundColor: Color,
    textStyle: TextStyle,
    actionIcons: @Composable () -> Any?,
    screenWidth: Int,
) {
    BasicTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier.testTag("order_search_input"),
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(text) }),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, AppShapes.fieldShape)
                    .padding(horizontal = scaleWidthFactor(8, screenWidth), vertical = scaleWidthFactor(6, screenWidth)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    if (text.isEmpty()) {
                        Text(text = placeholder, style = textStyle, color = AppColors.textSecondary, maxLines = 1)
                    }
                    innerTextField()
                }
                if (text.isNotEmpty()) {
                    Icon(
                        painter = painterResource(R.drawable.ic_action_close),
                        contentDescription = null,
                        tint = AppColors.textSecondary,
                        modifier = Modifier
                            .size(scaleWidthFactor(16, screenWidth))
                            .clickable(onClick = onClear)
                            .testTag("order_search_clear"),
                    )
                } else {
                    actionIcons()
                }
            }
        },
    )
}

/**
 * A block of payment choices under the order_pay_title heading: one row per entry of [options],
 * the one equal to [selected] in the primary colour with a check; a tap hands the entry to
 * [onSelect]. Written from its caller ListContentLambda (the list, the selected entry, the callback).
 */
@Composable
fun paymentBlock(options: List<String>, selected: String, onSelect: (String) -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white).testTag("order_payment_block")) {
        Text(
            text = stringResource(R.string.order_pay_title),
            style = AppTextStyles.baseHeading,
            color = AppColors.textPrimary,
            modifier = Modifier.padding(scaledDp(12, width)),
        )
        options.forEach { option ->
            val isSelected = option == selected
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(option) }
                    .padding(horizontal = scaledDp(12, width), vertical = scaledDp(10, width))
                    .testTag("order_payment_$option"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = option,
                    style = AppTextStyles.body,
                    color = if (isSelected) AppColors.primary else AppColors.textPrimary,
                )
                if (isSelected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        tint = AppColors.primary,
                        modifier = Modifier.size(scaledDp(16, width)),
                    )
                }
            }
        }
    }
}
