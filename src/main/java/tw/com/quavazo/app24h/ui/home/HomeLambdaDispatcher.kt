/*
 * Each branch casts the argument to the one type it accepts and returns its own kind of result.
 * Some branches return values: a debounce delay, width-keyed row strings, a user key pair, an
 * option name, grid spans or weight modifiers. Others return Unit after a side effect: configuring
 * a Json builder, hiding a semantics node, logging a notification tab click, or configuring and
 * tearing down WebViews. No state is kept between calls beyond the index, so one instance can be
 * invoked any number of times. The road sign tab scroll flow uses index 0 as its debounce timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.home

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.layout.RowScope
import kotlinx.serialization.json.JsonBuilder
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.notification.NotificationTabEventValue
import tw.com.quavazo.app24h.ui.product.AttrOptionVo
import tw.com.quavazo.app24h.ui.product.MarketingTableItem

// Shared single-argument lambda bodies; caseIndex selects which one runs.
class HomeLambdaDispatcher(val caseIndex: Int) : Function1<Any?, Any> {
    /**
     * The argument is cast before any branch work, so an argument of another type throws
     * ClassCastException. Every index outside 0 to 28, negatives included, falls to the grid span
     * branch.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val totalScrollY = p1 as Float
                // Returns a fixed 200 ms whatever the scroll offset is. As a debounce timeout, a
                // value is emitted only after 200 ms pass with no newer value.
                200L
            }
            1 -> {
                val jsonBuilder = p1 as JsonBuilder
                // Lets decoding skip JSON keys that the target class does not declare, instead of
                // throwing.
                jsonBuilder.ignoreUnknownKeys = true
                Unit
            }
            2 -> {
                val user = p1 as App24hUser
                // Two users with the same login flag and xid give equal pairs, so comparing the
                // pairs compares only these two fields.
                Pair(user.isLogin, user.xid)
            }
            3 -> {
                // Builds a width-keyed string, e.g. width 360 gives "loading_row2_360"; the next
                // branch does the same with the row 1 prefix.
                val width = p1 as Int
                "loading_row2_" + width
            }
            4 -> {
                val width = p1 as Int
                "loading_row1_" + width
            }
            5 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.invisibleToUser() // guess: which one-call semantics setter R8 merged here is unknown
                Unit
            }
            6 -> {
                val tab = p1 as FixedTabItem
                val tabTitle = tab.title
                // Matches the title exactly. A title with no entry logs nothing, and if several
                // entries share a tabName, the first in declaration order wins.
                val eventValue = NotificationTabEventValue.entries.firstOrNull { it.tabName == tabTitle }
                if (eventValue != null) {
                    val bundle = Bundle().apply {
                        putString("item_name", eventValue.ga)
                    }
                    AnalyticsTracker.logEvent2("notification_button_click", bundle)
                }
                Unit
            }
            7 -> {
                val result = p1 as ActivityResult
                Unit
            }
            8 -> {
                val pos = p1 as LayoutCoordinates
                Unit
            }
            9 -> {
                val navInfo = p1 as NavigationVo
                Unit
            }
            10 -> {
                val group = p1 as FrameLayout
                // Searches the whole group for the tagged WebView; if none is found, the group is
                // only emptied.
                val wv = group.findViewWithTag<WebView>("productDetailWebView")
                wv?.apply {
                    // Stops the load, drops pending work, unhooks the JS bridge under both names,
                    // blanks the page and detaches it before clearing and destroying it. Destroy
                    // comes last because the WebView must not be used after it.
                    stopLoading()
                    // Drops queued callbacks tokened with this WebView so none reach it after it is destroyed.
                    handler?.removeCallbacksAndMessages(this)
                    removeJavascriptInterface("Android")
                    removeJavascriptInterface("android")
                    loadUrl("about:blank")
                    (parent as? ViewGroup)?.removeView(this)
                    clearHistory()
                    clearCache(true)
                    destroy()
                }
                // Empties the group whether or not a tagged WebView was found.
                group.removeAllViews()
                Unit
            }
            11 -> {
                val webView = p1 as WebView
                with(webView.settings) {
                    javaScriptEnabled = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    domStorageEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    // Compatibility mode lets an HTTPS page load some HTTP subresources that the
                    // strict mode would block.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                Unit
            }
            12 -> {
                val webView = p1 as WebView
                try {
                    webView.destroy()
                } catch (ex: Throwable) {
                    // Any Throwable from destroy is logged as a crash event and swallowed, and a
                    // null message is reported as "No message".
                    AnalyticsTracker.logCrashEvent(ex.message ?: "No message", ex)
                }
                Unit
            }
            13 -> {
                val navInfo = p1 as NavigationVo
                Unit
            }
            14 -> {
                val item = p1 as MarketingTableItem
                Unit
            }
            15 -> {
                val modifier = p1 as Modifier
                if (!(1.0f > 0.0f)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Chains weight 1 with fill false after the received modifier, so the element gets
                // its share of the row without being forced to fill it.
                modifier.c(
                    LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                        false
                    )
                )
            }
            16 -> {
                val scope = p1 as RowScope
                // Starts from the empty Modifier, not a received one, so the result carries only
                // weight 1 with fill true.
                scope.a(
                    androidx.compose.ui.Modifier,
                    1f,
                    true
                )
            }
            17 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.invisibleToUser() // guess: which one-call semantics setter R8 merged here is unknown
                Unit
            }
            18 -> {
                val scope = p1 as RowScope
                scope.a(
                    androidx.compose.ui.Modifier,
                    1f,
                    true
                )
            }
            19 -> {
                val modifier = p1 as Modifier
                if (!(1.0f > 0.0f)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Same as index 15 but with fill true, so the element is made to occupy its whole
                // share.
                modifier.c(
                    LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                        true
                    )
                )
            }
            20 -> {
                val navInfo = p1 as NavigationVo
                Unit
            }
            21 -> {
                val item = p1 as Int
                item
            }
            22 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.invisibleToUser() // guess: which one-call semantics setter R8 merged here is unknown
                Unit
            }
            23 -> {
                val brandText = p1 as String
                Unit
            }
            24 -> {
                val nav = p1 as NavigationVo
                Unit
            }
            25 -> {
                val brand = p1 as String
                Unit
            }
            26 -> {
                val nav = p1 as NavigationVo
                Unit
            }
            27 -> {
                val attr = p1 as String
                Unit
            }
            28 -> {
                val optInfo = p1 as AttrOptionVo
                optInfo.optName
            }
            else -> {
                val info = p1 as LazyGridItemSpanScope
                // Every item spans the full line, e.g. in a 3-column grid maxLineSpan is 3, so the
                // item takes all 3 cells.
                val span = info.maxLineSpan
                GridItemSpan(span)
            }
        }
    }
}

// Modifier.c(x) and RowScope.a(m, w, fill) of the decompiled cases: Modifier.then and RowScope's Modifier.weight.
private fun Modifier.c(other: Modifier): Modifier = then(other)
private fun RowScope.a(m: Modifier, weight: Float, fill: Boolean): Modifier = m.weight(weight, fill)
