/*
 * Holds standalone lambdas: route builders that turn a RouteInfoVo's params into a destination
 * through NavRoute.buildDestination, skeleton items for lazy lists, no-op callbacks, and a grid
 * cell with side-dependent padding. The values share no state, and each route builder ignores its
 * last three arguments.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shipping.RouteInfoVo
import tw.com.quavazo.app24h.navigation.CustomerDestination
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.CommonComposables.DrawAspectCard
import tw.com.quavazo.app24h.ui.customer.eTicket.PlaceholderCard
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefundOrderCardSkeleton
import tw.com.quavazo.app24h.util.conditional

/**
 * A missing or non-string "id" makes the cast throw, while a missing "gclid" is passed on as null.
 */
val productRouteBuilder = { routeInfoVo: RouteInfoVo, _: String, _: Map<String, Any?>?, _: Boolean ->
    val params = routeInfoVo.params
    val productId = params["id"] as String
    val gclid = params["gclid"]
    NavRoute.buildDestination(ProductRoute.productRoute, mapOf("productId" to productId), gclid = gclid)
}

/**
 * A missing "pno" becomes an empty string, so a destination is still built.
 */
val announcementRouteBuilder = { routeInfoVo: RouteInfoVo, _: String, _: Map<String, Any?>?, _: Boolean ->
    val params = routeInfoVo.params
    val pno = params["pno"] ?: ""
    val type = params["type"]
    NavRoute.buildDestination(CustomerDestination.INSTANCE, mapOf("announcementPno" to pno))
}

/**
 * Builds the same customer destination whatever the input.
 */
val customerRouteBuilder = { _: RouteInfoVo, _: String, _: Map<String, Any?>?, _: Boolean ->
    NavRoute.buildDestination(CustomerDestination.INSTANCE)
}

/**
 * Each of these placeholders ignores its index and draws the same skeleton in every slot.
 */
val eTicketPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = {
    PlaceholderCard()
}

val eTicketPlaceholderItemAlt: @Composable LazyItemScope.(Int) -> Unit = {
    PlaceholderCard()
}

val cancelRefundPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = {
    RefundOrderCardSkeleton()
}

val cancelRefundPlaceholderItemAlt: @Composable LazyItemScope.(Int) -> Unit = {
    RefundOrderCardSkeleton()
}

/**
 * These discard every argument, so callers can pass them where a callback is required but nothing
 * should happen.
 */
val categorySelectedNoOp = { id: String, name: String, type: CategoryType, path: String -> }

val itemClickNoOp = { _: Int, _: String, _: String, _: String -> }

// Grid cell whose modifier depends on whether the index is even or odd
val aspectCardGridItem: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    Box(
        Modifier.conditional(
            index % 2 == 0,
            { padding(end = 4.dp) },
            { padding(start = 4.dp) }
        )
    ) {
        // For example, index 0 gets 4.dp padding at its end and index 1 gets 4.dp at its start.
        DrawAspectCard()
    }
}
