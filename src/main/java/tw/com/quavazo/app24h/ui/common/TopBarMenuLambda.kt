/*
 * Supplies composable menu and banner content as a three-argument function object and chooses its
 * layout from variant. Variants 0 and 1 place a coupon-history button and a coupon-rule button
 * wired to the two callbacks. Variant 2 builds two menu items from AccountComposables texts, and
 * the first item gets a remembered draw-behind block. Any other variant collects
 * LoginManager.notificationFlow, starts a remembered ViewBannerEventLogger effect, and emits a
 * bottom-centred box holding a clipped banner whose content receives the collected state and both
 * callbacks. Only variants 0 to 2 read the changed flags and can skip.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.IntrinsicSize
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.AppScale
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.order.LambdaDispatcher2
import tw.com.quavazo.app24h.ui.notification.ViewBannerEventLogger
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height

/**
 * In every branch primaryContent goes to the first button or item and secondaryContent to the
 * second. Variant is not checked at construction, so any value outside 0 to 2 selects the banner
 * branch.
 */
class TopBarMenuLambda(
    val primaryContent: () -> Unit,
    val secondaryContent: () -> Unit,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.variant) {
            0, 1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Skips the content when the composer reports nothing to execute
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Variants 0 and 1 produce identical output.
                    CommonComposables.CouponHistoryButton(0, 0L, composer, this.primaryContent)
                    CommonComposables.CouponRuleButton(0, 0L, composer, this.secondaryContent)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Remembered draw block for the first menu item
                    var viewportHeight = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never written, so the block is built
                    // once when this content first enters the composition and is reused on every
                    // later pass instead of handing drawBehind a new lambda each time.
                    if (viewportHeight == androidx.compose.runtime.Composer.Empty) {
                        viewportHeight = FetchNotificationReadDataContinuation(19)
                        composer.updateRememberedValue(viewportHeight)
                    }
                    val backgroundModifier = androidx.compose.ui.Modifier.drawBehind(
                        viewportHeight as (Any?) -> Unit)
                    // Only this first item receives the draw modifier; the second passes null in
                    // that slot.
                    androidx.compose.material3.j_2.b(
                        AccountComposables.firstMenuItemText,
                        this.primaryContent,
                        backgroundModifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        504,
                    )
                    androidx.compose.material3.j_2.b(
                        AccountComposables.secondMenuItemText,
                        this.secondaryContent,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // This branch reads neither p3 nor the changed flags, so it always runs in full
                // when invoked. Each new emission of notificationFlow updates the returned State.
                val scope = LoginManager.notificationFlow.collectAsState()
                // A changed State object or an empty slot rebuilds the effect block; otherwise the
                // remembered one is reused.
                val scopeChanged = composer.changed(scope)
                var effectBlock = composer.rememberedValue()
                if (scopeChanged || effectBlock == androidx.compose.runtime.Composer.Empty) {
                    effectBlock = ViewBannerEventLogger(scope, null)
                    composer.updateRememberedValue(effectBlock)
                }
                // The only key is Unit, which never changes, so the effect starts once when this
                // content enters the composition and a rebuilt block does not restart it.
                androidx.compose.runtime.LaunchedEffect(composer, effectBlock as (Any?, Any?) -> Any?, Unit)

                // Emits the box layout node that hosts the banner surface
                val boxModifier = androidx.compose.ui.Modifier.fillMaxSize().padding(
                    scaledDp(12, AppScreen.designWidth))
                // BottomCenter places the banner at the bottom of the padded, full-size box, and
                // false leaves incoming minimum constraints unpropagated to the child.
                val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.BottomCenter, false)
                // Node emission follows the same order as in a plain Box: read the key hash,
                // locals and modifier, create or reuse the node, then apply policy, locals, key
                // hash and modifier.
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(boxModifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // Stored and applied only on insertion or when the hash differs from the
                // remembered value.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                // Modifier order matters here. The clip wraps everything after it and the width
                // fills the box. heightIn sets a floor of 62 scaled units, then
                // height(IntrinsicSize.Min) sizes to the content's minimum intrinsic height within
                // that floor, so a content minimum below the floor is raised to it and one above
                // it is kept.
                val backgroundModifier = androidx.compose.ui.Modifier.clip(AppShapes.bannerShape)
                val fillMaxSizeModifier = backgroundModifier.fillMaxWidth(1.0f)
                val layoutModifier = fillMaxSizeModifier.heightIn(min = scaledDp(62, AppScreen.designWidth))
                val wrapHeightModifier = layoutModifier.height(IntrinsicSize.Min)

                // LambdaDispatcher2 receives the collected State and both callbacks, so the banner
                // content sees each notification update and can trigger either action.
                androidx.compose.material.f.j(
                    wrapHeightModifier,
                    null,
                    AppColors.bannerBackground,
                    0L,
                    null,
                    0.0f,
                    k0.b_2.e(1526288453, LambdaDispatcher2(scope, this.primaryContent, this.secondaryContent), composer),
                    composer,
                    1573248,
                    58,
                )
                // Closes the box opened by startReusableNode, leaving the banner as its only
                // child.
                composer.endNode()
                return Unit
            }
        }
    }
}
