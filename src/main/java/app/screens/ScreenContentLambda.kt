/*
 * Acts as a composable lambda of (composer, changed) that renders one screen, chosen by an integer
 * variant fixed at construction. Most variants pass onBack straight to a screen composable.
 * Variants 17 and 20 lay out their content inline. Variant 17 emits a full-size column with a
 * title bar, a divider and a web view, and keeps a controller and two callbacks in remembered
 * slots. Variant 20 shows a title bar, a header and padded text. The result is Done.instance for
 * every variant.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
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

    // Takes onBack first and drops the middle Int, so both argument orders build the same lambda.
    constructor(onBack: ZeroArgAction, ignored: Int, variant: Int) : this(variant, onBack)

    // The delegating variants never read changed; each one passes a fixed value through
    // updateChangedFlags instead.
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> f6.a(onBack, composer as Composer, updateChangedFlags(1))
            1 -> LogWakeUpButton(onBack, composer as Composer, updateChangedFlags(7))
            2 -> WakeUpButton(onBack, composer as Composer, updateChangedFlags(7))
            3 -> RegionActiveItems.ActiveItemsScreen(onBack, composer as Composer, updateChangedFlags(1))
            4 -> RegionActiveItems.ActiveItemsContent(onBack, composer as Composer, updateChangedFlags(1))
            5 -> CategoryAttributeFilter(onBack, composer as Composer, updateChangedFlags(1))
            6 -> CommonComposables.CommonTopBar(onBack, composer as Composer, updateChangedFlags(1))
            7 -> CustomerScreens.CustomerScreen(onBack, composer as Composer, updateChangedFlags(1))
            8 -> CustomerScreens.CustomerSection(onBack, composer as Composer, updateChangedFlags(7))
            9 -> CustomerScreens.CustomerContent(onBack, composer as Composer, updateChangedFlags(7))
            10 -> AccountComposables.AccountScreen(onBack, composer as Composer, updateChangedFlags(1))
            11 -> AccountComposables.AccountSection(onBack, composer as Composer, updateChangedFlags(7))
            12 -> AccountComposables.AccountContent(onBack, composer as Composer, updateChangedFlags(7))
            13 -> AddressAddScreen(onBack, composer as Composer, updateChangedFlags(7))
            14 -> K7_2.d(onBack, composer as Composer, updateChangedFlags(1))
            15 -> P7_2.b(onBack, composer as Composer, updateChangedFlags(7))
            16 -> R7_2.b(onBack, composer as Composer, updateChangedFlags(1))
            17 -> {
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                // The body runs unless the low two bits of flags equal 2 and the composer allows
                // skipping. For example, flags 6 gives 6 and 3 = 2, so the body may be skipped,
                // while flags 1 always runs it.
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val fillModifier = Modifier.fillMaxSize()
                    // A top-aligned, start-aligned column measure policy, used as the layout for
                    // the node emitted below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val modifier = composerImpl.materialize(fillModifier)
                    val factory = ComposeUiNode.Constructor
                    // This opens the column's node, and endNode closes it; everything emitted
                    // between them becomes a child of the column. The pair must stay balanced.
                    composerImpl.startReusableNode()
                    // On first composition a new node is created; on recomposition the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written and applied only when inserting or when it differs
                    // from the stored value, so unchanged recompositions skip the apply.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is set last, after the measure policy, the composition locals
                    // and the key hash.
                    Updater<ComposeUiNode>(composerImpl).set(modifier, ComposeUiNode.SetModifier)
                    ProductComposables.TitleTopBar(
                        Strings.load(composerImpl, R.string.product_review_detail_illustrate), null, onBack,
                        composerImpl, 0, 2
                    )
                    Divider(Modifier.fillMaxWidth(1.0f), AppColors.dividerColor, 1, 0.0f, composerImpl, 438, 8)
                    // Remembered values, created once per composition slot
                    var controller = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (controller == empty) {
                        // This is created only on first composition, so the web view keeps the
                        // same controller across recompositions.
                        controller = WebViewController()
                        composerImpl.updateRememberedValue(controller)
                    }
                    val webViewController = controller as WebViewController
                    var messageCallback = composerImpl.rememberedValue()
                    if (messageCallback == empty) {
                        messageCallback = AccountCallbacks(28)
                        composerImpl.updateRememberedValue(messageCallback)
                    }
                    val onMessage = messageCallback as SuspendFunction2
                    var urlCallback = composerImpl.rememberedValue()
                    if (urlCallback == empty) {
                        urlCallback = ProductCallbacks(24)
                        composerImpl.updateRememberedValue(urlCallback)
                    }
                    val onUrl = urlCallback as OneArgFunction
                    // Loads the fixed review-description page, wiring in the remembered message
                    // and URL callbacks and the shared controller.
                    CommonComposables.WebViewGeneric(
                        "https://assets.shop.example/production/app/html/prod-review-desc.html",
                        WebViewConfig(onMessage, null, onUrl, false, null, null, 82), null,
                        null, false, false, null, webViewController, null, false, null,
                        ProductReviewSingletons.content, composerImpl, 6, 48, 1916
                    )
                    composerImpl.endNode()
                } else {
                    // A skipped pass keeps the output from the last composition untouched.
                    composerImpl.skipToGroupEnd()
                }
            }
            18 -> ScannerComposables.ScannerScreen(onBack, composer as Composer, updateChangedFlags(7))
            19 -> ScannerComposables.ScannerContent(onBack, composer as Composer, updateChangedFlags(1))
            20 -> {
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                // Same skip rule as variant 17; variant 20 emits no node of its own, so its
                // children land in the caller's layout.
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    ProductComposables.TitleTopBar(
                        Strings.load(composerImpl, R.string.subscribe_renew_tip_title), null, onBack,
                        composerImpl, 0, 2
                    )
                    SubscribeComposables.RenewTipHeader(composerImpl, 0)
                    // The padding is derived from 16 scaled against AppScreen.designWidth, not a
                    // fixed dp.
                    val padding = scaleWidthFactor(16, AppScreen.designWidth)
                    val modifier = Modifier.padding(padding)
                    val content = Strings.load(composerImpl, R.string.subscribe_renew_tip_content)
                    val textStyle = AppTypography.textStyle(AppTypography.base)
                    // This is passed explicitly alongside textStyle, and an explicit fontSize
                    // takes precedence over the style's size.
                    val fontSize = 21.sp
                    val fontWeight = FontWeight.Normal
                    Text(
                        content, modifier, AppColors.textColor, 0L, null, fontWeight, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, textStyle, composerImpl, 196992, 1572870, 64472
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Any variant outside 0–21, including negative values, falls through to
            // environmentScreen.
            21 -> ProductComposables.ProductScreen(onBack, composer as Composer, updateChangedFlags(1))
            else -> environmentScreen(onBack, composer as Composer, updateChangedFlags(7))
        }
        // The same result is returned whether the variant composed, delegated or skipped.
        return Done.instance
    }
}
