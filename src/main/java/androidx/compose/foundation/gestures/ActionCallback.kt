/*
 * Adapts one stored callback to a three-argument function, with the kind fixed at construction
 * choosing how the untyped arguments are cast and handled. Some branches call the callback with a
 * derived value, such as a drag position, a tab item or a product destination from
 * NavRoute.buildDestination. Others hand it on, wrapped as a toast action or click action, or pass
 * it to CancellableContinuationImpl.a. Kind 8 builds report content through the composer, and its
 * link's click action wraps the callback. Only kind 1 returns a result from invoke; every other
 * branch returns Unit.
 */
package androidx.compose.foundation.gestures

import androidx.compose.material3.w4_2
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellableContinuationImpl
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.categories.CategoryNavigator
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.ui.product.ProductNavigationAction2

/**
 * kind is read on every invoke: 0 to 8 each have a branch, and any other value, negative or 9 and
 * up, falls to else, which opens a product just like kinds 3, 5 and 7.
 */
class ActionCallback(val kind: Int, val callback: (Any?) -> Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts p1 to p3 with as, so a wrong type, or null where a non-null type is
     * expected, throws before the handler runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            onDrag(
                p1 as androidx.compose.ui.input.pointer.s_2,
                p2 as androidx.compose.ui.input.pointer.s_2,
                p3 as o0.a_2
            )
            Unit
        }
        1 -> {
            // invoke returns whatever CancellableContinuationImpl.a yields here.
            onCancellation(p1 as Throwable, p2, p3 as kotlin.coroutines.CoroutineContext)
        }
        2 -> {
            showCategoryToast(p1 as String, p2 as String?, p3 as ToastType)
            Unit
        }
        3 -> {
            openProduct(p1 as String, p2 as Boolean?, p3 as String)
            Unit
        }
        4 -> {
            onItemClick(p1 as Int, p2 as TabItemVo, p3 as Boolean)
            Unit
        }
        5 -> {
            openProduct(p1 as String, p2 as Boolean?, p3 as String)
            Unit
        }
        6 -> {
            showCouponToast(p1 as String, p2 as String?, p3 as ToastType)
            Unit
        }
        7 -> {
            openProduct(p1 as String, p2 as Boolean?, p3 as String)
            Unit
        }
        8 -> {
            reportProductNotFound(
                p1 as androidx.compose.foundation.layout.A_2,
                p2 as androidx.compose.runtime.n_2,
                p3 as Int
            )
            Unit
        }
        else -> {
            openProduct(p1 as String, p2 as Boolean?, p3 as String)
            Unit
        }
    }

    private fun onDrag(
        dragStart: androidx.compose.ui.input.pointer.s_2,
        dragMore: androidx.compose.ui.input.pointer.s_2,
        offset: o0.a_2
    ) {
        // The callback gets a new o0.a_2 built from dragMore.c.
        val dragPosition = o0.a_2(dragMore.c)
        callback.invoke(dragPosition)
    }

    private fun onCancellation(cause: Throwable, value: Any?, context: kotlin.coroutines.CoroutineContext): Any? =
        CancellableContinuationImpl.a(callback, cause, value, context)

    private fun showCategoryToast(title: String, message: String?, toastType: ToastType) {
        // The toast's action is a CategoryNavigator made with 2 and this callback, so the callback
        // is reached through that wrapper, not called here.
        ToastHelper.showToast(title, message, toastType, onAction = CategoryNavigator(2, callback))
    }

    /**
     * Passes the destination from NavRoute.buildDestination to the callback; invoke then drops the
     * callback's result.
     */
    private fun openProduct(productId: String, isAdult: Boolean?, prodBu: String) =
            callback(NavRoute.buildDestination(
                    ProductRoute.productRoute,
                    mapOf(
                            "productId" to productId
                    ).toMutableMap().apply {
                        // isAdult is stored as the text "true" or "false"; for example ("123",
                        // true) yields productId=123 and isAdult=true, while a null isAdult leaves
                        // productId alone in the map.
                        isAdult?.let { this["isAdult"] = isAdult.toString() }
                    }
            ))

    /**
     * The callback receives the TabItemVo itself.
     */
    private fun onItemClick(position: Int, itemVo: TabItemVo, selected: Boolean) = callback(itemVo)

    /**
     * Same toast call as showCategoryToast, but the action wraps the callback in
     * CouponNavigationAction2 with 20.
     */
    private fun showCouponToast(title: String, message: String?, toastType: ToastType) =
            ToastHelper.showToast(title, message, toastType, onAction = CouponNavigationAction2(20, callback))

    // Card content: a title, then a row with the message and a clickable "tell us" link.
    private fun reportProductNotFound(
        cardScope: androidx.compose.foundation.layout.A_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        // Worked values: changed 16 gives 16 and 0x11 = 16, so hasChanged is false; 17 or 0 give
        // 17 or 0, so it is true. changedFlag keeps the lowest bit alone.
        val hasChanged = (changed and 0x11) != 16
        val changedFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.s_2
        // The whole body runs only when S returns true for these two values; otherwise only V() is
        // called.
        if (composerImpl.S(changedFlag, hasChanged)) {
            val modifier = androidx.compose.ui.p_2.a
            val columnModifier = androidx.compose.foundation.layout.e_2.I(
                androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                0.0f, 16f, 0.0f, 24f, 5
            )
            val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.h(12f),
                androidx.compose.ui.c_2.L,
                composerImpl,
                54
            )
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.m()
            val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            val nodeConstructor = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            // When S is true, l receives nodeConstructor; otherwise p0 runs. The setters that
            // follow run in both cases.
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
            val setLocalMap = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, columnLocalMap)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash goes to A_2.u only when S is true or P() returns something other than
            // columnKeyHash.
            if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnMaterialized)

            val titleText = T2.g_2.m(composerImpl, R.string.report_product_not_found)
            val typography = AppTextStyles.typography
            val titleStyle = typography.body1
            // Line heights are 1.5 times font size: 16sp to 24sp here, and 14sp to 21sp for the
            // message and the link.
            val titleFontSize = 16.sp
            val titleWeight = androidx.compose.ui.text.font.t_2.x
            val titleLineHeight = 24.sp
            val textColor = androidx.compose.ui.graphics.u.b
            w4_2.b(
                titleText,
                androidx.compose.ui.platform.a1.u(modifier, "searchresult_unavailableproductreport_title"),
                textColor, titleFontSize, null, titleWeight, null, 0L, null, null, titleLineHeight,
                0, false, 0, 0, null, titleStyle, composerImpl, 200112, 6, 64464
            )

            val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                androidx.compose.foundation.layout.k_2.a,
                androidx.compose.ui.c_2.y,
                composerImpl,
                0
            )
            // The row repeats the column's order, f0, l or p0, then measure policy, local map, key
            // hash and modifier, with its own values.
            val rowKeyHash = composerImpl.T.hashCode()
            val rowLocalMap = composerImpl.m()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rowPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, rowLocalMap)
            if (composerImpl.S || composerImpl.P() != rowKeyHash) {
                androidx.appcompat.widget.A_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, rowMaterialized)

            val messageText = T2.g_2.m(composerImpl, R.string.product_not_found)
            val messageStyle = typography.body2
            val messageFontSize = 14.sp
            // bodyWeight is shared by the message and the link; the title uses t_2.x.
            val bodyWeight = androidx.compose.ui.text.font.t_2.p
            val messageLineHeight = 21.sp
            w4_2.b(
                messageText,
                androidx.compose.ui.platform.a1.u(modifier, "searchresult_unavailableproductreport_text"),
                textColor, messageFontSize, null, bodyWeight, null, 0L, null, null, messageLineHeight,
                0, false, 0, 0, null, messageStyle, composerImpl, 200112, 6, 64464
            )

            // If the value read equals empty, SharedInteractionSource is stored through m0 and
            // used; any other value read is reused as is.
            var interactionSource = composerImpl.P()
            val empty = androidx.compose.runtime.m_2.a
            if (interactionSource == empty) {
                interactionSource = SharedInteractionSource
                composerImpl.m0(interactionSource)
            }
            val source = interactionSource as androidx.compose.foundation.interaction.j_2
            val onReport = callback
            // onClick is rebuilt as ProductNavigationAction2(12, onReport) and stored only when
            // g(onReport) returns true or the value read equals empty; otherwise the earlier
            // instance is reused.
            val callbackChanged = composerImpl.g(onReport)
            var onClick = composerImpl.P()
            if (callbackChanged || onClick == empty) {
                onClick = ProductNavigationAction2(12, onReport)
                composerImpl.m0(onClick)
            }
            // Only the link's modifier is built with source and onClick; the title and message
            // keep the plain modifier.
            val linkModifier = androidx.compose.ui.platform.a1.u(
                androidx.compose.foundation.y_2.m(modifier, source, null, false, null, onClick as () -> Unit, 28),
                "searchresult_unavailableproductreport_clickabletext"
            )
            val linkText = T2.g_2.m(composerImpl, R.string.tell_us)
            val linkStyle = typography.body2
            val linkFontSize = 14.sp
            val linkLineHeight = 21.sp
            w4_2.b(
                linkText, linkModifier, AppColors.linkColor, linkFontSize, null, bodyWeight, null, 0L, null, null,
                linkLineHeight, 0, false, 0, 0, null, linkStyle, composerImpl, 200064, 6, 64464
            )
            // The two q(true) calls match the two f0() calls, the row's first, then the column's.
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
