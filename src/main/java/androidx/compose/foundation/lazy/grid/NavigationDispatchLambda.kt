/*
 * Routes callback arguments to one target function, chosen by variant. Some variants cast the
 * arguments and pass them on. Others first build a navigation destination or request, and two
 * render composable screens with the target. Only variant 0 returns the target's result; every
 * other variant returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.lazy.grid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.LayoutCoordinates
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerComposables

/** Several two-argument callbacks sharing one class; [variant] selects which one runs. */
class NavigationDispatchLambda(
    val variant: Int,
    val accountDialog: (Any?) -> Any?
) : (Any?, Any?) -> Any? {

    // The middle argument is not used.
    constructor(accountDialog: (Any?) -> Any?, unused: Int, variant: Int) : this(variant, accountDialog)

    override operator fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            // Works as a grid span callback: the first argument must be a LazyGridItemSpanScope
            // and the result a GridItemSpan, or the cast throws.
            0 -> return accountDialog(first as LazyGridItemSpanScope) as GridItemSpan
            1 -> accountDialog(first)
            2 -> {
                val url = first as String
                val isCategory = second as Boolean
                // For example, ("shoes", true) passes on a SearchResultDestination with keyword
                // "shoes" and roadSignId "all", while ("shoes", false) passes on
                // NavigationState.requestBlocking("shoes", ...).
                if (isCategory) {
                    accountDialog(NavRoute.buildDestination(SearchResultDestination, mapOf(
                        "keyword" to url,
                        "roadSignId" to "all"
                    ), null, null, false, 30))
                } else {
                    accountDialog(NavigationState.requestBlocking(url, null, 6))
                }
            }
            3 -> CustomerScreens.CustomerScreen(accountDialog, first as Composer, updateChangedFlags(7))
            7 -> ScannerComposables.ScannerScreen(accountDialog, first as Composer, updateChangedFlags(7))
            9 -> {
                val index = first as Int
                val coordinates = second as LayoutCoordinates
                // Only coordinates for index 0 are passed on; any other index is ignored.
                if (index == 0) {
                    accountDialog(coordinates)
                }
            }
            // Variants 10 and 11 behave the same. Any unlisted variant, such as 4, 5, 6 or 8,
            // falls to the last branch, which needs a NavigationVo as the second argument.
            10, 11 -> {
                val prodId = first as String
                val recommendId = second as String
                accountDialog(NavRoute.buildDestination(ProductRoute, mapOf(
                    "productId" to prodId,
                    "recommendId" to recommendId
                ), null, null, false, 30))
            }
            else -> accountDialog(second as NavigationVo)
        }
        return Unit
    }
}
