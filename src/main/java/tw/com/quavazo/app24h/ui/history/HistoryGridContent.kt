package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.lazy.grid.B_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.k1_2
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

internal class HistoryGridContent(
    private val contentSlot: Function2<Composer, Int, Unit>,
    private val onViewAll: () -> Unit,
    private val spanCount: Int,
    private val isEmpty: Boolean,
    private val isLoading: Boolean,
    private val state: SimilarProductPopupActions,
    private val gridState: B_2,
    private val pagingItems: LazyPagingItems<ProductSearchVo>,
    pendingClick: e0_2,
) : Function2<Composer, Int, Unit> {

    private val pendingClick: k1_2 = pendingClick

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The whole body runs only when S accepts the low bits of changed. Otherwise only V()
        // runs.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            val fillMaxSize: FillElement = y0_2.c
            val topStart = androidx.compose.ui.c_2.a

            // 外層 Box（填滿可用空間）
            val outerPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
            // The key hash, locals and materialized modifier are read before f0 opens the node.
            // The Column and the content Box repeat this same sequence.
            val outerKeyHash = composerImpl.T.hashCode()
            val outerLocals = composerImpl.m()
            val outerModifier = androidx.compose.ui.a_2.c(composerImpl, fillMaxSize)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, outerPolicy)
            val setLocals = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, outerLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash is written only when S is set or P() differs from the captured hash.
            // Otherwise the stored value is kept.
            if (composerImpl.S || composerImpl.P() != outerKeyHash) {
                androidx.appcompat.widget.A_2.u(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, outerModifier)

            // Column：標題、分隔線、內容區
            val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.H,
                composerImpl,
                0
            )
            // Same open sequence as the outer Box, with the Column policy and a plain Modifier.
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.c(composerImpl, Modifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, columnLocals)
            if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnModifier)

            ProductComposables.SectionTitle(
                StringResources.stringResource(composerImpl, R.string.similar_recommend_title),
                null,
                onViewAll,
                composerImpl,
                0,
                2
            )
            val dividerModifier = y0_2.f(Modifier, 1.0f)
            val width = spanCount
            // The divider thickness is scaled from spanCount, not from AppScreen.designWidth like
            // the grid spacing below.
            val dividerThickness = scaleWidthFactor(1, width)
            androidx.compose.material.f.c(dividerModifier, AppColors.divider, dividerThickness, 0.0f, composerImpl, 54, 8)
            if (!(1.0f > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero")
            }

            // 內容區 Box（佔滿剩餘高度）
            val contentModifier = androidx.compose.foundation.y_2.h(
                y0_2.f(LayoutWeightElement(1.0f, true), 1.0f),
                AppColors.background,
                androidx.compose.ui.graphics.z_2.a
            )
            // This third node takes the weighted, background-coloured modifier, so it fills the
            // height the Column leaves after the title and divider.
            val contentPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
            val contentKeyHash = composerImpl.T.hashCode()
            val contentLocals = composerImpl.m()
            val materializedContentModifier = androidx.compose.ui.a_2.c(composerImpl, contentModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, contentPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, contentLocals)
            if (composerImpl.S || composerImpl.P() != contentKeyHash) {
                androidx.appcompat.widget.A_2.u(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, materializedContentModifier)

            // isEmpty is tested before isLoading, so the empty grid wins even while loading. Each
            // branch has its own b0 constant and closes with q(false).
            if (isEmpty) {
                composerImpl.b0(-1084598816)
                CommonComposables.TwoColumnGrid(0, composerImpl, 0)
                composerImpl.q(false)
            } else if (isLoading) {
                composerImpl.b0(-1084495152)
                // While loading, only the footer is shown and it forwards to onSearchPageClick.
                HistoryFooter(width, state.onSearchPageClick, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.b0(-1084173558)
                val columns = androidx.compose.foundation.lazy.grid.a_2(2)
                // Padding and spacing are the design values 12, 16, 8 and 7 scaled against
                // AppScreen.designWidth.
                val horizontalPadding = scaleWidthFactor(12, AppScreen.designWidth)
                val verticalPadding = scaleWidthFactor(16, AppScreen.designWidth)
                val contentPadding = androidx.compose.foundation.layout.p0_2(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                val horizontalArrangement = androidx.compose.foundation.layout.k_2.h(
                    scaleWidthFactor(8, AppScreen.designWidth)
                )
                val verticalArrangement = androidx.compose.foundation.layout.k_2.h(
                    scaleWidthFactor(7, AppScreen.designWidth)
                )
                val items = pagingItems
                val itemsChanged = composerImpl.i(items)
                val click = pendingClick
                // The grid content depends on the paging items, the pending click and the actions
                // object. A change in any of them invalidates it.
                val invalid = itemsChanged or composerImpl.g(click) or composerImpl.g(state)
                var gridContent = composerImpl.P()
                // 依賴改變時才重新建立格狀清單內容
                if (invalid || gridContent == androidx.compose.runtime.m_2.a) {
                    // A new ForwardLambda is built and stored through m0 only when a dependency
                    // changed or P() returned m_2.a. Otherwise the earlier instance is reused.
                    gridContent = ForwardLambda(items, state, click, 6)
                    composerImpl.m0(gridContent)
                }
                @Suppress("UNCHECKED_CAST")
                val content = gridContent as (Any?) -> Unit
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
                composerImpl.q(false)
            }
            // These two q(true) calls close the content Box and then the Column.
            composerImpl.q(true)
            composerImpl.q(true)
            // contentSlot is emitted after the Column closes but before the outer Box does, so it
            // is a sibling of the Column.
            contentSlot.invoke(composerImpl, 0)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
