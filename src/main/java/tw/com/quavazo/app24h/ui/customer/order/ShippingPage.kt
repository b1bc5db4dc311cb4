/*
 * Shows the shipping page of one warehouse of an order: a list of shipment entries from
 * OrderShippingViewModel, followed by the delivery steps that warehouse has reached. One
 * LaunchedEffect first runs the initial load into the view model, then fetches the shipping times,
 * rebuilds them with the order card's timeline builder and keeps only steps that have a time.
 * Entries arrive through the view model's items flow and steps through local remembered state.
 * Both feed a single LazyColumn, entries first.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.vo2.ShippingItemVo
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.vo.order.TimeType

// The shipping page (customer/shippingPage), written from its pieces because its own composable
// is lost: OrderShippingViewModel (one entry from the route's values, or the boxes of a multi-box
// warehouse), OrderShippingInitialLoad (loads once) and OrderActionFunction case 10 (a tap on an
// entry resolves its tracking URL through NavigationState and navigates there).

/**
 * The shipments of warehouse [warehouseId] of order [orderNumber]: each entry's carrier and ship
 * number, then the warehouse's delivery steps reached, with their times; an entry with a tracking
 * URL opens it through [onNavigateTo]. [onBack] leaves.
 */
@Composable
fun orderTopBar(
    orderNumber: String,
    shipNumber: String,
    warehouseId: String,
    shipName: String,
    shipUrl: String,
    multiBox: Boolean,
    onNavigateTo: (NavigationVo) -> Unit,
    onBack: () -> Unit,
) {
    // Scoped to the enclosing ViewModelStoreOwner, so the same instance and its items survive
    // recomposition and configuration changes.
    val viewModel: OrderShippingViewModel = viewModel()
    val width = LocalConfiguration.current.screenWidthDp
    val items by viewModel.items.collectAsStateWithLifecycle()
    // Remembered, so the same flag object is handed to the initial load each time the effect runs.
    val initial = remember { mutableStateOf(true) }

    // The warehouse's delivery steps with their times (ORDER_SHIPPING_TIME_V2), as the order card's timeline builds them.
    val steps = remember { mutableStateOf<List<OrderTrackStatus>>(emptyList()) }
    // Restarts only when orderNumber or shipNumber changes, and cancels the running work when it
    // does. The times are fetched only after the initial load call returns, because both run in
    // order in this one coroutine.
    LaunchedEffect(orderNumber, shipNumber) {
        OrderShippingInitialLoad(viewModel, orderNumber, shipNumber, warehouseId, shipName, shipUrl, multiBox, initial)
        // The times come keyed by warehouse, so a warehouse missing from the result gives no
        // steps. The blank filter drops steps not reached yet: with only the pick-up and tally
        // times set, two rows remain.
        steps.value = OrderClient().fetchShippingTimes(orderNumber)[warehouseId]?.let { item ->
            val progress = linkedMapOf<Any, Any>(
                TimeType.orderTime to item.OrderTime, TimeType.pickUpTime to item.PickUpTime, TimeType.tallyTime to item.TallyTime,
                TimeType.sendTime to item.SendTime, TimeType.arrivalTime to item.ArrivalTime, TimeType.deliveredTime to (item.DeliveredTime ?: ""),
            )
            // Wrapping the entry as a ShippingItemVo lets the order card's step builder be reused
            // unchanged. An absent DeliveredTime becomes an empty string, so that step is filtered
            // out.
            buildDeliverTrackSteps(ShippingItemVo(item.ShipNo, warehouseId, item.OrdType, item.ShowClaimUrl, progress, null, warehouseId))
        }.orEmpty().filter { it.time.isNotBlank() }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("order_shipping_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.order_shipping_title),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button",
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Modifier order matters here: the outer vertical padding stays outside the white
            // background and the tap area, while the inner 12 padding sits inside them. Entries
            // with a blank tracking URL are not tappable.
            itemsIndexed(items) { index, shipInfo ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = scaledDp(4, width))
                        .background(AppColors.white)
                        .clickable(enabled = shipInfo.trackingUrl.isNotBlank()) {
                            // The tracking URL is resolved to a navigation target synchronously
                            // inside the click handler, then passed on.
                            onNavigateTo(NavigationState.requestBlocking(shipInfo.trackingUrl))
                        }
                        .padding(scaledDp(12, width))
                        .testTag("order_shipping_item_$index"),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
                ) {
                    Text(text = shipInfo.shipName, style = AppTextStyles.bodyMedium, color = AppColors.textPrimary)
                    Text(text = shipInfo.shipNo, style = AppTextStyles.body, color = AppColors.textSecondary)
                }
            }
            // A second section of the same list whose indices restart at 0, so step tags differ
            // from entry tags only by their prefix.
            itemsIndexed(steps.value) { index, step ->
                Row(
                    modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(scaledDp(12, width))
                        .testTag("order_shipping_step_$index"),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The label comes from the step's string resource; the time is shown as stored
                    // and pushed to the right edge by SpaceBetween.
                    Text(text = stringResource(step.labelRes), style = AppTextStyles.body, color = AppColors.textPrimary)
                    Text(text = step.time, style = AppTextStyles.body, color = AppColors.textSecondary)
                }
            }
        }
    }
}
