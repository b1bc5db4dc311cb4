/*
 * Builds the lazy-list content for the order screen's two tabs from paged order data. On the ORDER
 * tab it first adds a header row built from the selected order id, filter and search keyword, plus
 * a row for listState when its content is non-empty. It then picks the paging items for the
 * selected tab. While the refresh is loading it shows a single placeholder item; otherwise it
 * emits one row per item followed by one footer chosen from the append state, the selected order
 * id and the item count. Tab, search, filter and selection are shared with the row and header
 * blocks through the MutableState objects passed in.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import tw.com.quavazo.app24h.TestLogComposables
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveLambda
import tw.com.quavazo.app24h.ui.categories.region.product.MultiScreenComposeLambda
import tw.com.quavazo.app24h.ui.customer.TopBarStateSetter
import tw.com.quavazo.app24h.ui.customer.account.AccountListItem
import tw.com.quavazo.app24h.ui.customer.account.CustomerAccountComposeBlock

/**
 * Implements a function on LazyListScope, so an instance can be invoked like a content lambda on
 * that scope.
 */
class OrderTabContent2(
    private val orderPagingItems: LazyPagingItems<OrderItemVo>,
    private val refundPagingItems: LazyPagingItems<OrderItemVo>,
    private val onItemAction: (OrderItemAction) -> Unit,
    private val selectedTab: MutableState<OrderTabEnum>,
    private val selectedOrderId: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val selectedFilter: MutableState<MultiScreenEnum?>,
    private val orderListState: OrderViewModel,
    private val searchKeyword: MutableState<String>,
    private val density: Int,
    private val listState:  State<OrderAnnouncementVo>,
    private val initialState: MutableState<Boolean>,
    private val extraState: MutableState<Int>,
    private val kindState: MutableState<String>,
    private val valueState: MutableState<String>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {

            if (selectedTab.value == OrderTabEnum.ORDER) {
                item {
                    MultiScreenComposeLambda(
                        selectedOrderId,
                        focusRequester,
                        selectedFilter,
                        orderListState,
                        searchKeyword,
                        density,
                        1
                    ).invoke()
                }
                if (listState.value.content.isNotEmpty()) {
                    item {
                        AccountListItem(listState, initialState).invoke()
                    }
                }
            }

            // As an expression, this when must be exhaustive, so ORDER and REFUND cover every
            // OrderTabEnum value. Adding a new value will not compile until a branch is added
            // here.
            val orderData = when (selectedTab.value) {
                OrderTabEnum.ORDER -> orderPagingItems
                OrderTabEnum.REFUND -> refundPagingItems
            }

            // On the REFUND tab the selected id becomes an empty string, so the order-id footer
            // below can only appear on the ORDER tab.
            val currentOdid = if (selectedTab.value == OrderTabEnum.ORDER)
                selectedOrderId.value
            else
                ""

            // Created once per invocation and shared by every row through RegionActiveLambda,
            // together with topbarSetter.
            val accountListItem = CustomerAccountComposeBlock(
                focusRequester,
                onItemAction,
                selectedTab,
                searchKeyword,
                selectedFilter,
                selectedOrderId,
                orderListState,
                extraState

            )

            val topbarSetter = TopBarStateSetter(
                kindState,
                valueState,
                3
            )


            // Only the refresh state chooses between the single placeholder item and the real
            // rows. During a refresh load, no rows are emitted, even if items were loaded earlier.
            when (orderData.loadState.refresh) {
                LoadState.Loading -> {
                    item { bodyStyle() }
                }

                else -> {
                    // Row count, keys and content types all come from the same paging items, and
                    // each row is rendered by RegionActiveLambda.
                    items(
                        count = orderData.itemCount,
                        key = orderData.itemKey(),
                        contentType = orderData.itemContentType(),
                        itemContent = RegionActiveLambda(
                            orderData,
                            accountListItem,
                            topbarSetter,
                            onItemAction,
                            6
                        ),
                    )

                    // Exactly one footer item is added, and the first matching branch wins, so an
                    // append in progress takes precedence over the empty-result cases. Example: on
                    // the ORDER tab with id "A1", zero items and no append loading, the footer is
                    // TestLogComposables with "A1". With a blank id it is the primaryTextStyle
                    // item, and with any items present it is BodyStyle.
                    when {
                        orderData.loadState.append == LoadState.Loading -> item { BackgroundColor() }
                        selectedTab.value == OrderTabEnum.ORDER && currentOdid.isNotBlank() && orderData.itemCount == 0 -> item {
                            TestLogComposables(
                                currentOdid,
                                4
                            ).invoke()
                        }

                        orderData.itemCount == 0 -> {
                            item { primaryTextStyle() }
                        }

                        else -> {
                            item { BodyStyle() }
                        }
                    }
                }
            }
        }
    }
}
