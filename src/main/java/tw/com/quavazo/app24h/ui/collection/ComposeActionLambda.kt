/*
 * Routes one two-argument call to one of many fixed actions, chosen by the selector given at
 * construction and applied to the owner object. Most selectors re-run a composable for the owner,
 * passing p1 as the Composer. A few build a Row or Box layout node by hand. The others act on the
 * two arguments: they update selection or tag state, launch a wishlist coroutine, forward to a
 * callback or log a filter click. Each owner cast must match what its selector expects, or the
 * call fails with a ClassCastException, and every branch returns Unit.
 */
package tw.com.quavazo.app24h.ui.collection

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.aspectRatio
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_internal_vkp.R7_2
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipOrderInfo
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.collection.CollectionItem
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardLoadingType
import tw.com.quavazo.app24h.ui.customer.order.AtmIbonPayInfo
import tw.com.quavazo.app24h.ui.customer.order.CreditPointsItem
import tw.com.quavazo.app24h.ui.customer.order.EnvironmentPointsItem
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipOrderVo
import tw.com.quavazo.app24h.ui.customer.productreview.detail.EvaluateVo
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.history.WishlistEventSuspend
import tw.com.quavazo.app24h.ui.home.roadsign.FeatureActivityVo
import tw.com.quavazo.app24h.ui.product.BiddingTimerVo
import tw.com.quavazo.app24h.ui.product.NewFeaturesVo
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.TimerVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import tw.com.quavazo.app24h.ui.testlog.FlatLogEntry
import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt
import androidx.compose.foundation.background
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxSize

// 依 selector 分派的 Function2；多數分支為 Compose 重組時呼叫的 restart lambda。
class ComposeActionLambda(
    val owner: Any,
    val selector: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts an extra int and ignores it, so this behaves exactly like the primary constructor
     * with the same owner and selector.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: Any, extra: Int, selector: Int) : this(owner, selector)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selectors 0 to 17 each have their own branch, and any other value, negative ones
        // included, falls through to the log-entry renderer at the end.
        when (selector) {
            // The literal passed to updateChangedFlags is the changed mask for the re-run; its
            // lowest bit set is the Compose convention for forcing recomposition instead of
            // skipping.
            0 -> CollectionComposables.VideoItemCard(owner as VideoVo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            1 -> {
                val vm = owner as ProductViewModel
                val groupIndex = p1 as Int
                val itemIndex = p2 as Int
                // Works on copies so the state is replaced by a new list rather than changed in
                // place, which is what lets observers of sectionsState see the change.
                val list = vm.sections.toMutableList()
                val vo = list[groupIndex]
                val items = vo.items.toMutableList()
                // 先將同組所有選項設為未選取
                vo.items.toMutableList().forEachIndexed { i, item ->
                    items[i] = item.copy(selected = false)
                }
                // The chosen item is toggled from its value in vm.sections, which is the state
                // before the clearing above, so the group allows at most one selection and tapping
                // the selected item again clears it. For example, items [true, false, false]
                // tapped at 2 become [false, false, true], and tapped at 0 they become [false,
                // false, false].
                if (groupIndex < list.size) {
                    val selectItem = vm.sections[groupIndex].items[itemIndex]
                    items[itemIndex] = selectItem.copy(selected = !selectItem.selected)
                    list[groupIndex] = list[groupIndex].copy(items = items)
                }
                (vm.sectionsState as androidx.compose.runtime.MutableState<Any?>).value = list
            }
            // Forwards the index and item to the owner callback with the third argument always set
            // to true.
            2 -> (owner as (Int, CollectionItem, Boolean) -> Any?).invoke(p1 as Int, p2 as CollectionItem, true)
            3 -> AccountVerifyScreen.SettingItemLabel(owner as A1.h_2, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            // Unlike most branches, this one and selector 8 pass 7 rather than 1 as the changed
            // mask.
            4 -> R7_2.c(owner as ForwardLoadingType, p1 as Composer, androidx.compose.runtime.updateChangedFlags(7))
            5 -> OrderBlocksKt.AtmIbonPayInfoContent(owner as AtmIbonPayInfo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            6 -> OrderBlocksKt.PointsCreditContent(owner as CreditPointsItem, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            7 -> OrderBlocksKt.PointsSection(owner as EnvironmentPointsItem, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            8 -> CancelRefundScreens.renderTabTitle(owner as CancelRefundTabEnum, p1 as Composer, androidx.compose.runtime.updateChangedFlags(7))
            9 -> ModifyShipOrderInfo(owner as ModifyShipOrderVo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            10 -> {
                val vo = owner as EvaluateVo
                val key = p1 as String
                val value = p2 as String
                val state = vo.tagValues
                // Copies the current map, sets the key, and assigns the copy back, so the state
                // receives a new map instance; an existing key is overwritten and a new key is
                // added.
                val map = (state.value as Map<String, String>).toMutableMap()
                map[key] = value
                state.value = map
            }
            11 -> {
                val vm = owner as HistoryViewModel
                val item = p1 as Int
                val product = p2 as ProductSearchVo
                // The launch is tied to viewModelScope, so it is cancelled when the view model is
                // cleared; the source label is fixed for every click.
                vm.viewModelScope.launch(block = WishlistEventSuspend(item, null, "similar_products", product))
            }
            12 -> {
                // 橫向排列標題與說明兩行文字
                val vo = owner as FeatureActivityVo
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The body runs unless the low two bits of changed equal 2. For example, changed =
                // 3 gives 3 != 2 and runs, while changed = 2 with the force bit clear skips to the
                // group end and keeps the previous output.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(4),
                        androidx.compose.ui.Alignment.Top, composerImpl, 6
                    )
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val modifier = composerImpl.materialize(androidx.compose.ui.Modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must be matched by the endNode below. A fresh node is
                    // created only while inserting, and during recomposition the existing node is
                    // reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is remembered and applied to the node only on first
                    // insertion or when it differs from the remembered value, which avoids a node
                    // update on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val title = vo.title
                    val typography = k8.e_2.n
                    val textStyle = typography.j
                    val titleColor = k8.a_2.i
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    // Both texts use the same typography style and bold weight, and only the title
                    // gets an explicit colour; the row spaces them 4 apart and aligns them to the
                    // top.
                    androidx.compose.material3.Text(
                        title, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, textStyle, composerImpl, 196992, 3120, 55258
                    )
                    androidx.compose.material3.Text(
                        vo.description, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, typography.j, composerImpl, 196608, 3120, 55262
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13 -> ProductComposables.TimerSection(owner as TimerVo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            14 -> ProductComposables.BiddingTimerSection(owner as BiddingTimerVo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            15 -> ProductComposables.NewFeaturesSection(owner as NewFeaturesVo, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            16 -> SearchScreenKt.trackFilterClick(owner as FilterPage, p1 as String, "attribute-option", p2 as List<String>)
            17 -> {
                // 黑底全螢幕預覽圖片
                val uri = owner as Uri
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // This uses the same skip rule as selector 12: the body runs unless changed and 3
                // equals 2.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
                    val background = androidx.compose.ui.graphics.Color.Transparent
                    val shape = androidx.compose.ui.graphics.RectangleShape
                    // The outer box fills the screen and centres its single child.
                    val boxModifier = fillMaxSize.background(background, shape)
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val modifier = composerImpl.materialize(boxModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    composerImpl.c0(1998134191)
                    val painter = coil.compose.h_2.i(uri, composerImpl, 8)
                    composerImpl.endReplaceGroup()
                    // The image uses the same full-size modifier but forced to a 1:1 aspect ratio,
                    // then clipped, with an 80% white background drawn behind the picture.
                    androidx.compose.foundation.Image(
                        painter, "Preview Image",
                        fillMaxSize.aspectRatio(1.0f).clip(
                                k8.b_2.b
                            ).background(
                            androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f),
                            shape
                        ),
                        null, null, 0.0f, composerImpl, 432, 120
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> TestLogComposablesKt.LogEntryItem(owner as FlatLogEntry, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
        }
        // Every selector returns Unit, whatever the called function produces.
        return Unit
    }
}
