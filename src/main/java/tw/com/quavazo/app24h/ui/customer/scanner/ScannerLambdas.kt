/*
 * Acts as a one-argument callback whose behaviour is fixed by caseIndex. Span cases return a
 * two-cell GridItemSpan, case 26 strips a route prefix, and the other cases cast the argument,
 * some with a side effect, and return Unit.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.serialization.json.JsonBuilder
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

// Small callbacks of the scanner screens, selected by caseIndex.
class ScannerLambdas(
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0, 17, 18, 20, 21, 22, 23, 24, 25 -> {
                p1 as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            in 1..7, in 9..15 -> p1 as String
            8 -> p1 as ProductSearchVo
            16 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
            }
            19 -> {
                p1 as ProductSearchVo
                return "PagingItems"
            }
            // A route "h24/home" gives "home", and a route without the prefix comes back
            // unchanged.
            26 -> return (p1 as NavRoute).route.removePrefix("h24/")
            27 -> p1 as LayoutCoordinates
            // Any string, or null, turns the session's allowed flag off.
            28 -> {
                p1 as String?
                AppSession.mutableAllowedState.value = false
            }
            else -> p1 as WebView
        }
        // A wrong argument type throws ClassCastException at the cast before reaching this.
        return Unit
    }
}
