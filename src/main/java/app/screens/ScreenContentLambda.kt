package app.screens

import androidx.appcompat.widget.A_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.f
import androidx.compose.material3.w4_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_internal_vkp.K7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.R7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.f6
import resources.Strings
import results.Done
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.LogWakeUpButton
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.WakeUpButton
import tw.com.quavazo.app24h.service.WebViewController
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter
import tw.com.quavazo.app24h.ui.categories.region.product.ProductCallbacks
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.account.AccountCallbacks
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.account.AddressAddScreen
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewSingletons
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerComposables
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.testlog.environmentScreen
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import tw.com.quavazo.app24h.util.scaleWidthFactor

private typealias ZeroArgAction = () -> Unit
private typealias SuspendFunction2 = (Any?, Any?) -> Any?
private typealias OneArgFunction = (Any?) -> Any?

// Screen content picked by variant; every variant hands the back action on
class ScreenContentLambda(val variant: Int, val onBack: ZeroArgAction) : SuspendFunction2 {

    /**
     * The middle Int is ignored; only onBack and variant are kept.
     */
    constructor(onBack: ZeroArgAction, ignored: Int, variant: Int) : this(variant, onBack)

    /**
     * composer is cast per branch, so a composer of the wrong type throws ClassCastException;
     * changed is read only by variants 17 and 20.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Every listed variant except 17 and 20 forwards onBack to one composable; any value above
        // 21 falls through to environmentScreen.
        when (variant) {
            0 -> f6.a(onBack, composer as n_2, b_2.y(1))
            1 -> LogWakeUpButton(onBack, composer as n_2, b_2.y(7))
            2 -> WakeUpButton(onBack, composer as n_2, b_2.y(7))
            3 -> RegionActiveItems.ActiveItemsScreen(onBack, composer as n_2, b_2.y(1))
            4 -> RegionActiveItems.ActiveItemsContent(onBack, composer as n_2, b_2.y(1))
            5 -> CategoryAttributeFilter(onBack, composer as n_2, b_2.y(1))
            6 -> CommonComposables.CommonTopBar(onBack, composer as n_2, b_2.y(1))
            7 -> CustomerScreens.CustomerScreen(onBack, composer as n_2, b_2.y(1))
            8 -> CustomerScreens.CustomerSection(onBack, composer as n_2, b_2.y(7))
            9 -> CustomerScreens.CustomerContent(onBack, composer as n_2, b_2.y(7))
            10 -> AccountComposables.AccountScreen(onBack, composer as n_2, b_2.y(1))
            11 -> AccountComposables.AccountSection(onBack, composer as n_2, b_2.y(7))
            12 -> AccountComposables.AccountContent(onBack, composer as n_2, b_2.y(7))
            13 -> AddressAddScreen(onBack, composer as n_2, b_2.y(7))
            14 -> K7_2.d(onBack, composer as n_2, b_2.y(1))
            15 -> P7_2.b(onBack, composer as n_2, b_2.y(7))
            16 -> R7_2.b(onBack, composer as n_2, b_2.y(1))
            17 -> {
                val flags = changed as Int
                val composerImpl = composer as s_2
                // The body runs unless the low two bits of flags equal 2; otherwise V() is called
                // instead.
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    val fillModifier = y0_2.c
                    val measurePolicy = x_2.a(k_2.c, androidx.compose.ui.c_2.H, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                    val factory = m_2.b
                    // TitleTopBar, the divider and WebViewGeneric are emitted between f0() here
                    // and q(true) below; keep them inside that pair.
                    composerImpl.f0()
                    // S chooses between l(factory) and p0(); the setters below run on both paths.
                    if (composerImpl.S) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.p0()
                    }
                    b_2.v(composerImpl, m_2.f, measurePolicy)
                    b_2.v(composerImpl, m_2.e, localMap)
                    val setCompositeKeyHash = m_2.g
                    // The composite key hash is written only when S is true or the stored value
                    // differs.
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        A_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    b_2.v(composerImpl, m_2.d, modifier)
                    ProductComposables.TitleTopBar(
                        Strings.load(composerImpl, R.string.product_review_detail_illustrate), null, onBack,
                        composerImpl, 0, 2
                    )
                    f.c(y0_2.f(androidx.compose.ui.p_2.a, 1.0f), AppColors.dividerColor, 1, 0.0f, composerImpl, 438, 8)
                    // Remembered values, created once per composition slot
                    var controller = composerImpl.P()
                    val empty = androidx.compose.runtime.m_2.a
                    if (controller == empty) {
                        // Created only when the slot holds the empty marker, so the same
                        // controller is reused across recompositions.
                        controller = WebViewController()
                        composerImpl.m0(controller)
                    }
                    val webViewController = controller as WebViewController
                    var messageCallback = composerImpl.P()
                    if (messageCallback == empty) {
                        messageCallback = AccountCallbacks(28)
                        composerImpl.m0(messageCallback)
                    }
                    val onMessage = messageCallback as SuspendFunction2
                    var urlCallback = composerImpl.P()
                    if (urlCallback == empty) {
                        urlCallback = ProductCallbacks(24)
                        composerImpl.m0(urlCallback)
                    }
                    val onUrl = urlCallback as OneArgFunction
                    CommonComposables.WebViewGeneric(
                        "https://assets.shop.example/production/app/html/prod-review-desc.html",
                        WebViewConfig(onMessage, null, onUrl, false, null, null, 82), null,
                        null, false, false, null, webViewController, null, false, null,
                        ProductReviewSingletons.content, composerImpl, 6, 48, 1916
                    )
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            18 -> ScannerComposables.ScannerScreen(onBack, composer as n_2, b_2.y(7))
            19 -> ScannerComposables.ScannerContent(onBack, composer as n_2, b_2.y(1))
            20 -> {
                val flags = changed as Int
                val composerImpl = composer as s_2
                // Same skip rule as variant 17: when the low two bits equal 2, only V() runs.
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    ProductComposables.TitleTopBar(
                        Strings.load(composerImpl, R.string.subscribe_renew_tip_title), null, onBack,
                        composerImpl, 0, 2
                    )
                    SubscribeComposables.RenewTipHeader(composerImpl, 0)
                    // The base padding of 16 is scaled by the current screen width.
                    val padding = scaleWidthFactor(16, AppScreen.designWidth)
                    val modifier = e_2.E(androidx.compose.ui.p_2.a, padding)
                    val content = Strings.load(composerImpl, R.string.subscribe_renew_tip_content)
                    val textStyle = AppTypography.textStyle(AppTypography.base)
                    val fontSize = 21.sp
                    val fontWeight = t_2.p
                    w4_2.b(
                        content, modifier, AppColors.textColor, 0L, null, fontWeight, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, textStyle, composerImpl, 196992, 1572870, 64472
                    )
                } else {
                    composerImpl.V()
                }
            }
            21 -> ProductComposables.ProductScreen(onBack, composer as n_2, b_2.y(1))
            else -> environmentScreen(onBack, composer as n_2, b_2.y(7))
        }
        // Every variant returns Done.instance; the composables emit UI rather than a result.
        return Done.instance
    }
}
