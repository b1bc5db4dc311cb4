/*
 * Builds the similar-product section by driving the Compose runtime directly. Invoking this object
 * with a Composer emits an outer full-size Box holding a Column (section title, divider, weighted
 * content Box), then the caller's contentSlot. The content Box shows a TwoColumnGrid when isEmpty,
 * otherwise HistoryFooter when isLoading, otherwise a two-column LazyVerticalGrid fed by
 * pagingItems. Every layout node is opened with the same steps (measure policy, locals, key hash,
 * modifier) and closed by endNode in reverse order, so the nesting depends entirely on the order
 * of these calls.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.grid.LazyGridState as B_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import checks.Checks
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import resources.StringResources
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardLambda
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * All inputs are fixed at construction. The object is used wherever a Function2<Composer, Int,
 * Unit> composable body is expected, and every invoke reads the same values.
 */
internal class HistoryGridContent(
    private val contentSlot: Function2<Composer, Int, Unit>,
    private val onViewAll: () -> Unit,
    private val spanCount: Int,
    private val isEmpty: Boolean,
    private val isLoading: Boolean,
    private val state: SimilarProductPopupActions,
    private val gridState: B_2,
    private val pagingItems: LazyPagingItems<ProductSearchVo>,
    pendingClick: e0_2<Any?>,
) : Function2<Composer, Int, Unit> {

    /**
     * The mutable state passed in is kept only under its read-only State type. It is compared with
     * changed() and handed to the grid's item content, and never written here.
     */
    private val pendingClick: k1_2<Any?> = pendingClick

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // shouldExecute takes whether the low two change bits differ from 2, plus the lowest bit.
        // When it returns false, the previous output is kept by skipToGroupEnd.
        if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.FillElement.size(1f)
            val topStart = androidx.compose.ui.Alignment.TopStart

            // 外層 Box（填滿可用空間）
            val outerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            // The key hash, locals and materialized modifier are captured before the node is
            // started and are applied to it by the setters below.
            val outerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val outerLocals = composerImpl.currentCompositionLocalMap
            val outerModifier = composerImpl.materialize(fillMaxSize)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // On first composition a new ComposeUiNode is created from Constructor; on
            // recomposition the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(outerPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(outerLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered hash differs, so
            // an unchanged node is not updated again on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
                composerImpl.updateRememberedValue(outerKeyHash); composerImpl.apply(outerKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(outerModifier, setModifier)

            // Column：標題、分隔線、內容區
            val columnPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(
                androidx.compose.foundation.layout.Arrangement.Top,
                androidx.compose.ui.Alignment.Start
            )
            // The same node sequence as the outer Box, now for a top-arranged, start-aligned
            // Column. It stays open, so the title, divider and content Box become its children.
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composerImpl.materialize(Modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

            // The title text comes from R.string.similar_recommend_title, and onViewAll is passed
            // as its action.
            ProductComposables.SectionTitle(
                StringResources.stringResource(composerImpl, R.string.similar_recommend_title),
                null,
                onViewAll,
                composerImpl,
                0,
                2
            )
            val dividerModifier = Modifier.fillMaxWidth(1.0f)
            val width = spanCount
            // Divider thickness comes from scaleWidthFactor with spanCount, which is also handed
            // to HistoryFooter as width.
            val dividerThickness = scaleWidthFactor(1, width)
            androidx.compose.material.Divider(dividerModifier, AppColors.divider, dividerThickness, 0.0f, composerImpl, 54, 8)
            // Guards the 1.0f weight given to LayoutWeightElement below; with this constant it
            // never throws.
            if (!(1.0f > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero")
            }

            // 內容區 Box（佔滿剩餘高度）
            val contentModifier = (LayoutWeightElement(1.0f, true).fillMaxWidth(1.0f)).background(
                AppColors.background,
                androidx.compose.ui.graphics.RectangleShape
            )
            // The content Box has weight 1 with fill, so it takes the height the Column has left
            // after the title and divider, and it paints AppColors.background behind its content.
            val contentPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val contentLocals = composerImpl.currentCompositionLocalMap
            val materializedContentModifier = composerImpl.materialize(contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(contentLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != contentKeyHash) {
                composerImpl.updateRememberedValue(contentKeyHash); composerImpl.apply(contentKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materializedContentModifier, setModifier)

            if (isEmpty) {
                // Each branch has its own replace-group key, so switching between the empty,
                // loading and grid states replaces the group's slots instead of matching them
                // against another branch.
                composerImpl.startReplaceGroup(-1084598816)
                CommonComposables.TwoColumnGrid(0, composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else if (isLoading) {
                composerImpl.startReplaceGroup(-1084495152)
                // In the loading branch, state.onSearchPageClick becomes the footer's action.
                HistoryFooter(width, state.onSearchPageClick, composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-1084173558)
                val columns = androidx.compose.foundation.lazy.grid.a_2(2)
                // Padding of 12 and 16 and gaps of 8 and 7 are each passed through
                // scaleWidthFactor with AppScreen.designWidth.
                val horizontalPadding = scaleWidthFactor(12, AppScreen.designWidth)
                val verticalPadding = scaleWidthFactor(16, AppScreen.designWidth)
                val contentPadding = androidx.compose.foundation.layout.PaddingValues(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth))
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(7, AppScreen.designWidth))
                val items = pagingItems
                val itemsChanged = composerImpl.changedInstance(items)
                val click = pendingClick
                // Uses or rather than ||, so changed() runs on all three inputs on every pass and
                // each one records its current value in the slot table.
                val invalid = itemsChanged or composerImpl.changed(click) or composerImpl.changed(state)
                var gridContent = composerImpl.rememberedValue()
                // 依賴改變時才重新建立格狀清單內容
                if (invalid || gridContent == androidx.compose.runtime.Composer.Empty) {
                    // The rebuilt item content is stored in the slot, so later passes reuse the
                    // same function while items, click and state stay unchanged.
                    gridContent = ForwardLambda(items, state, click, 6)
                    composerImpl.updateRememberedValue(gridContent)
                }
                @Suppress("UNCHECKED_CAST")
                val content = gridContent as (Any?) -> Unit
                // The grid fills the content Box, and scroll position lives in the gridState
                // passed in rather than in this object.
                LazyVerticalGrid(
                    columns,
                    fillMaxSize,
                    gridState,
                    contentPadding,
                    false,
                    horizontalArrangement,
                    verticalArrangement,
                    null,
                    false,
                    null,
                    content,
                    composerImpl,
                    48,
                    912
                )
                composerImpl.endReplaceGroup()
            }
            // Closes the content Box and then the Column. contentSlot is then emitted as the outer
            // Box's last child before that Box closes.
            composerImpl.endNode()
            composerImpl.endNode()
            contentSlot.invoke(composerImpl, 0)
            composerImpl.endNode()
        } else {
            // Nothing changed and skipping is allowed, so the existing subtree is left as it is.
            composerImpl.skipToGroupEnd()
        }
    }
}
