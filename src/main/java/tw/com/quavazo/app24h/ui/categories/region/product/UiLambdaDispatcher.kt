/*
 * Packs many small Compose and WebView callbacks into one function object whose caseIndex picks
 * the behavior: shared expand and shrink transitions, semantics flags, modifier tweaks, divider
 * and triangle drawing, and WebView setup and teardown. The argument is cast to the type each case
 * expects, so passing the wrong kind throws ClassCastException. Some cases build another instance
 * of the class to serve as a draw-behind block.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import theme.AppColors as ColorTokens
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.testTagsAsResourceId

// 共用的 Compose 回呼，依 caseIndex 選擇行為
class UiLambdaDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Cases 0, 1, 2 and 4 all return the same vertical expand-in, shrink-out content
            // transform.
            0 -> androidx.compose.animation.expandVertically() togetherWith androidx.compose.animation.shrinkVertically()
            1 -> androidx.compose.animation.expandVertically() togetherWith androidx.compose.animation.shrinkVertically()
            2 -> androidx.compose.animation.expandVertically() togetherWith androidx.compose.animation.shrinkVertically()
            3 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            4 -> androidx.compose.animation.expandVertically() togetherWith androidx.compose.animation.shrinkVertically()
            5 -> with(p1 as DrawScope) {
                // 底部分隔線，線寬的一半落在元件內
                val strokeWidth = scaleWidthFactor(1, AppScreen.designWidth).toPx()
                // Centering the stroke half a width above the bottom keeps all of it inside the
                // bounds: height 100px and stroke 2px give y 99, covering 98 to 100.
                val y = size.height - strokeWidth / 2
                drawLine(ColorTokens.dividerColor, Offset(0.0f, y), Offset(size.width, y), strokeWidth)
                Unit
            }
            6 -> (p1 as Float) * 0.5f
            7 -> (p1 as AttributeVo).attrName
            8 -> (p1 as Modifier).fillMaxWidth(1.0f)
            9 -> (p1 as Modifier).rotate(180.0f)
            10 -> Unit
            11 -> (p1 as Modifier).background(androidx.compose.ui.graphics.Color.White, RectangleShape)
            12 -> (p1 as Modifier).fillMaxWidth(1.0f)
            13 -> (p1 as Modifier).fillMaxWidth(1.0f)
            14 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            15 -> with(p1 as DrawScope) {
                // Unlike case 5, this 1dp line is centered on the bottom edge itself, so half its
                // width extends past the component.
                drawLine(
                    ColorTokens.dividerColor,
                    Offset(0.0f, size.height),
                    Offset(size.width, size.height),
                    1.dp.toPx()
                )
                Unit
            }
            16 -> (p1 as Modifier).heightIn(min = scaleWidthFactor(420, AppScreen.designWidth))
            // The instance is cast to a DrawScope receiver lambda; at runtime that type is a
            // one-argument function, so the DrawScope arrives as p1 and case 15 does the drawing.
            17 -> (p1 as Modifier).drawBehind(UiLambdaDispatcher(15) as DrawScope.() -> Unit)
            18 -> Unit
            19 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            20 -> with(p1 as DrawScope) {
                // 以高度為邊長畫出三角形
                val height = size.height
                val path = Path()
                path.moveTo(height, 0.0f)
                path.lineTo(0.0f, height)
                // The triangle's width is twice its height whatever size.width is: height 10 gives
                // apex (10, 0) and a base from (0, 10) to (20, 10).
                path.lineTo(2 * height, height)
                path.close()
                drawPath(path, androidx.compose.ui.graphics.Color.White)
                Unit
            }
            21 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            // Same pattern as case 17, drawing through case 23's bottom line.
            22 -> (p1 as Modifier).drawBehind(UiLambdaDispatcher(23) as DrawScope.() -> Unit)
            23 -> with(p1 as DrawScope) {
                drawLine(
                    ColorTokens.dividerColor,
                    Offset(0.0f, size.height),
                    Offset(size.width, size.height),
                    1.dp.toPx()
                )
                Unit
            }
            24 -> Unit
            25 -> {
                val it = p1 as WebView
                it.setHorizontalScrollBarEnabled(false)
            it.setVerticalScrollBarEnabled(false)
            it.getSettings().setSupportZoom(false)
                Unit
            }
            26 -> {
                val it = p1 as WebView
                // Passing true also clears disk cache files, before the view is destroyed.
                it.clearCache(true)
            try {
                it.destroy()
            } catch (e: Throwable) {
                // Any failure in destroy is logged with a fallback message and swallowed, so the
                // callback still returns Unit.
                AnalyticsTracker.logCrashEvent(e.message ?: "No message", e)
            }
                Unit
            }
            27 -> {
                val it = p1 as WebView
                it.setHorizontalScrollBarEnabled(false)
            it.setVerticalScrollBarEnabled(false)
            it.getSettings().setSupportZoom(false)
            // Beyond case 25's settings, this case also turns on JavaScript, overview-mode loading
            // and wide viewport.
            it.getSettings().setJavaScriptEnabled(true)
            it.getSettings().setLoadWithOverviewMode(true)
            it.getSettings().setUseWideViewPort(true)
                Unit
            }
            28 -> {
                val it = p1 as WebView
                // Only clears the cache; the WebView is not destroyed here.
                it.clearCache(true)
                Unit
            }
            else -> (p1 as Modifier).testTag("webview_page")
        }
    }
}
