package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.res.Configuration
import androidx.appcompat.widget.A_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.s2
import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.a_2
import androidx.compose.ui.c_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.a1
import androidx.compose.ui.text.font.t_2

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2

import resources.StringResources
import textstyle.TextAlignment
import theme.AppColors
import theme.AppTextStyles

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.history.HistoryScreenKt
import tw.com.quavazo.app24h.ui.home.HomeScreenKt
import tw.com.quavazo.app24h.ui.notification.NotificationPageKt
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.util.DimensionUtils

/**
 * Composable bodies for lazy list/grid items and button contents, selected by [caseIndex].
 */
class ScannerContentLambda(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every case casts p1, p2 and p3 to the types it expects, and a mismatch throws
     * ClassCastException. The function returns Unit whatever caseIndex is.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> run {
                // p1 must be an Int, and p2 and p3 must be Strings. If any cast fails, it throws
                // at this point.
                p1 as Int
                val title = p2 as String
                val message = p3 as String
            }
            1 -> run {
                // The type of p1 is fixed per case. Cases 1-8, 18, 21-25, 28 and the else branch
                // need a LazyGridItemScope. Cases 10, 11 and 14-17 need a LazyItemScope, 19 and 26
                // a LazyStaggeredGridItemScope, 12, 13, 20 and 27 a RowScope, and case 9 a String.
                // Passing another scope type throws here.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only bits 0 and 4 of changed are tested, since 0x11 is 17. changed = 16 gives 16
                // and shouldCompose false. changed = 17 gives 17 and changed = 0 gives 0, so both
                // give true. Every case below uses the same test.
                val shouldCompose = (changed and 0x11) != 16
                // Only bit 0 is kept. For example, changed = 17 gives flags 1, and changed = 16
                // gives flags 0.
                val flags = changed and 1
                // p2 must be an s_2, not just any Composer, or this cast throws.
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // The 0 and 7 arguments are the same in every placeholder case except case 6.
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            2 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            3 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // The same base modifier starts the Box chain and the text chain, so the two
                    // never share padding.
                    val modifier = p_2.a
                    val paddedModifier = e_2.G(
                        y0_2.f(modifier, 1.0f),
                        DimensionUtils.scaledDp(24, AppScreen.screenWidthDp),
                        0.0f,
                        2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.p_2.d(c_2.a, false)
                    // The hash is read before the node steps so it can be compared with P() below.
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = a_2.c(composerImpl, paddedModifier)
                    val constructor = m_2.b
                    // Box layout node: insert a new node or reuse the existing one, then apply its state
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b_2.v(composerImpl, m_2.f, measurePolicy)
                    b_2.v(composerImpl, m_2.e, localMap)
                    val setHashCode = m_2.g
                    // The hash step runs only when S is set or when P() differs from the hash read
                    // above. Otherwise it is skipped.
                    if (composerImpl.S || composerImpl.P() != hashCode) {
                        A_2.u(hashCode, composerImpl, hashCode, setHashCode)
                    }
                    b_2.v(composerImpl, m_2.d, materializedModifier)
                    // The text's modifier starts from the bare modifier. Full width and padding
                    // stay on the Box, and the text only gets the alignment.
                    val alignedModifier = androidx.compose.foundation.layout.u.a.a(modifier, c_2.f)
                    val text = StringResources.stringResource(composerImpl, R.string.subscribe_question)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val lineHeight = R4_2.b(18)
                    val fontSize = R4_2.b(12)
                    val fontWeight = t_2.p

                    w4_2.b(
                        text, alignedModifier, AppColors.subscribeText, fontSize, null, fontWeight, null, 0L, null,
                        TextAlignment(3), lineHeight, 0, false, 0, 0, null, style, composerImpl, 200064, 1572870, 63952
                    )
                    // q(true) pairs with the f0() call above. Both run only on this branch and
                    // never alongside V().
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            4 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            5 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // The width comes from the Configuration composition local, not
                    // AppScreen.screenWidthDp as in case 3. This cast throws if the local holds
                    // anything else.
                    val screenWidthDp = (composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
                    val modifier = p_2.a
                    val paddedModifier = e_2.G(
                        y0_2.f(modifier, 1.0f),
                        0.0f,
                        DimensionUtils.scaledDp(36, screenWidthDp),
                        1
                    )
                    // This differs from case 3 only in the alignment passed, c_2.b instead of
                    // c_2.a.
                    val measurePolicy = androidx.compose.foundation.layout.p_2.d(c_2.b, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = a_2.c(composerImpl, paddedModifier)
                    val constructor = m_2.b
                    // Box layout node: insert a new node or reuse the existing one, then apply its state
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b_2.v(composerImpl, m_2.f, measurePolicy)
                    b_2.v(composerImpl, m_2.e, localMap)
                    val setHashCode = m_2.g
                    if (composerImpl.S || composerImpl.P() != hashCode) {
                        A_2.u(hashCode, composerImpl, hashCode, setHashCode)
                    }
                    b_2.v(composerImpl, m_2.d, materializedModifier)
                    val text = StringResources.stringResource(composerImpl, R.string.bottom_notice)
                    val style = AppTextStyles.smallStyle(AppTextStyles.typography)
                    val color = AppColors.labelText
                    val fontWeight = t_2.p
                    // As in case 3, the text's modifier starts from the bare modifier, so the
                    // padding stays on the Box.
                    s2.b(
                        text, a1.u(modifier, "bottom_tip_text"), color, 0L, null, fontWeight, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                    // This is paired with the f0() call above and, as in case 3, is never reached
                    // on the skip branch.
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            6 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Unlike the other placeholder cases, this one passes "" as the third argument
                    // and 384, 3 as the trailing ints.
                    CommonComposables.placeholderItem(0.0f, 0.0f, "", composerImpl, 384, 3)
                } else {
                    composerImpl.V()
                }
            }
            7 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Cases 7 and 8 have identical bodies, so a change to one must be repeated in
                    // the other.
                    HistoryScreenKt.historySectionItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            8 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    HistoryScreenKt.historySectionItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            9 -> run {
                val orderId = p1 as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (!composerImpl.S(flags, shouldCompose)) {
                    composerImpl.V()
                }
            }
            10 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            11 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // This case takes a LazyItemScope, unlike the grid placeholder cases around
                    // it.
                    HomeScreenKt.homeListItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            12 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Cases 12 and 13 differ only in the string resource and the tag string.
                    val text = StringResources.stringResource(composerImpl, R.string.notification_change_password)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = t_2.p
                    val color = AppColors.labelText
                    s2.b(
                        text, a1.u(p_2.a, "notify_detail_modifypwd_btn"), color, 0L, null, fontWeight, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                } else {
                    composerImpl.V()
                }
            }
            13 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    val text = StringResources.stringResource(composerImpl, R.string.notification_contact_service)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = t_2.p
                    val color = AppColors.labelText
                    s2.b(
                        text, a1.u(p_2.a, "notify_detail_contactus_btn"), color, 0L, null, fontWeight, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                } else {
                    composerImpl.V()
                }
            }
            14 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Cases 14-17 have identical bodies.
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            15 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            16 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            17 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            18 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Both paddings are scaled against AppScreen.screenWidthDp, 16 for the top and
                    // 8 for the bottom.
                    val topPadding = DimensionUtils.scaledDp(16, AppScreen.screenWidthDp)
                    val bottomPadding = DimensionUtils.scaledDp(8, AppScreen.screenWidthDp)
                    // The padding is applied first and the tag string is added on top of it.
                    val modifier = a1.u(
                        e_2.I(p_2.a, 0.0f, topPadding, 0.0f, bottomPadding, 5),
                        "product_recommend_title"
                    )
                    val text = StringResources.stringResource(composerImpl, R.string.product_guess_title)
                    val style = AppTextStyles.headingStyle(AppTextStyles.typography)
                    val fontSize = R4_2.b(16)
                    val lineHeight = R4_2.b(24)
                    val fontWeight = t_2.x
                    w4_2.b(
                        text, modifier, AppColors.titleText, fontSize, null, fontWeight, null, 0L, null, null,
                        lineHeight, 0, false, 0, 0, null, style, composerImpl, 200064, 1572870, 64464
                    )
                } else {
                    composerImpl.V()
                }
            }
            19 -> run {
                val itemScope = p1 as LazyStaggeredGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // This is the only non-zero padding value here, 4.0f, passed in the fourth
                    // position.
                    val modifier = e_2.I(p_2.a, 0.0f, 0.0f, 0.0f, 4.0f, 7)
                    val text = StringResources.stringResource(composerImpl, R.string.product_comment_detail_sort)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = t_2.v

                    // Unlike the other text cases, the color is passed as 0L and not taken from
                    // AppColors.
                    w4_2.b(
                        text, modifier, 0L, R4_2.b(14), null, fontWeight, null, 0L, null, null, R4_2.b(21), 0,
                        false, 0, 0, null, style, composerImpl, 199728, 1572870, 64468
                    )
                } else {
                    composerImpl.V()
                }
            }
            20 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Cases 20 and 27 have identical bodies, so each must be edited on its own.
                    val text = StringResources.stringResource(composerImpl, R.string.btn_confirm)
                    val textStyle = AppTextStyles.typography.button
                    val lineHeight = R4_2.b(24)

                    w4_2.b(
                        text, null, androidx.compose.ui.graphics.u.d, 0L, null, null, null, 0L, null,
                        TextAlignment(3), lineHeight, 0, false, 0, 0, null, textStyle, composerImpl, 384, 6, 63994
                    )
                } else {
                    composerImpl.V()
                }
            }
            21 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // The height uses scaledSpacing, not scaledDp like the padding in the other
                    // cases.
                    val height = DimensionUtils.scaledSpacing(8, AppScreen.screenWidthDp)

                    e_2.j(composerImpl, y0_2.h(p_2.a, height))
                } else {
                    composerImpl.V()
                }
            }
            22 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (!composerImpl.S(flags, shouldCompose)) {
                    composerImpl.V()
                }
            }
            23 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    ProductComposables.productListHeader(composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            24 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            25 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.V()
                }
            }
            26 -> run {
                val itemScope = p1 as LazyStaggeredGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // The spacer's modifier gets only the 1.0f from y0_2.f, with no height.
                    e_2.j(composerImpl, y0_2.f(p_2.a, 1.0f))
                } else {
                    composerImpl.V()
                }
            }
            27 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    val text = StringResources.stringResource(composerImpl, R.string.btn_confirm)
                    val textStyle = AppTextStyles.typography.button
                    val lineHeight = R4_2.b(24)

                    // This is the same call as in case 20.
                    w4_2.b(
                        text, null, androidx.compose.ui.graphics.u.d, 0L, null, null, null, 0L, null,
                        TextAlignment(3), lineHeight, 0, false, 0, 0, null, textStyle, composerImpl, 384, 6, 63994
                    )
                } else {
                    composerImpl.V()
                }
            }
            28 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    // Case 28 and the else branch render the same indicator.
                    f3_2.c(null, 1, AppColors.progressIndicator, composerImpl, 432, 1)
                } else {
                    composerImpl.V()
                }
            }
            else -> run {
                // Any caseIndex outside 0-28, negatives included, lands here and behaves like case
                // 28.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(flags, shouldCompose)) {
                    f3_2.c(null, 1, AppColors.progressIndicator, composerImpl, 432, 1)
                } else {
                    composerImpl.V()
                }
            }
        }
        // Unit is returned after every branch, including the skip branches.
        return Unit
    }
}
