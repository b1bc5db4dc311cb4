package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material3.f3_2
import androidx.compose.runtime.W_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.u
import androidx.compose.ui.node.m_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.V0_2

import tw.com.quavazo.app24h.service.ComposeLayoutHelper
import tw.com.quavazo.app24h.ui.collection.CollectionItemView
import tw.com.quavazo.app24h.ui.collection.CollectionLambda
import tw.com.quavazo.app24h.ui.home.HomeClickLambda
import tw.com.quavazo.app24h.ui.home.auto.AutoProduct
import tw.com.quavazo.app24h.ui.home.auto.AutoSection
import tw.com.quavazo.app24h.util.DimenUtil
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Each instance draws one of two bodies: index 0 draws the outer container, and any other index
 * draws the column inside it. p1 is never read.
 */
@Suppress("FunctionName")
class Product404OnSaleLambda(
    val margin: Int,
    val onClick: () -> Unit,
    val saleData: AutoSection,
    val onItemClick: (AutoProduct) -> Unit,
    val index: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The casts are unchecked, so a p2 that is not an s_2 or a p3 that is not an Int throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                val composer = p2 as s_2
                val changed = p3 as Int
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, 16 gives false and goes to V(), while 17 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // bottom only feeds the bottom slot of I(..., 7); the other three insets stay
                    // 0.
                    val bottom = scaledDp(16, margin)
                    // The content is a fresh instance with index 1 carrying the same four values,
                    // so one class serves both levels. Keep the key -205275556 unchanged between
                    // builds.
                    f3_2.b(
                        DimenUtil.padding(
                            y0_2.f(
                                androidx.compose.foundation.layout.e_2.G(
                                    androidx.compose.foundation.layout.e_2.I(p_2.a, 0.0f, 0.0f, 0.0f, bottom, 7),
                                    scaledDp(12, margin),
                                    0.0f,
                                    2
                                ),
                                1.0f
                            ),
                            0.0f,
                            scaledDp(8, margin),
                            3
                        ),
                        null,
                        f3_2.i(u.d, composer),
                        null,
                        null,
                        k0.b_2.e(
                            -205275556,
                            Product404OnSaleLambda(
                                margin,
                                onClick,
                                saleData,
                                onItemClick,
                                1
                            ),
                            composer
                        ),
                        composer,
                        196608,
                        26
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            else -> {
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = p_2.a
                    val columnModifier = y0_2.f(base, 1.0f)
                    val arrangement = k_2.c
                    val alignment = androidx.compose.ui.c_2.H
                    val columnPolicy = x_2.a(arrangement, alignment, composer, 0)
                    // The hash is stored through A_2.u only when S is true or P() returns a
                    // different value; otherwise the write is skipped.
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val constructor = m_2.b
                    composer.f0()
                    // The sequence f0, then l or p0, then the setter calls is repeated for the
                    // items column below. Keep both in the same order.
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, localMap)
                    val setCompositeKey = m_2.g
                    if (composer.S || composer.P() != compositeKey) {
                        androidx.appcompat.widget.A_2.u(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, materialized)

                    // Header area laid out with a constraint layout
                    val background = androidx.compose.foundation.y_2.h(
                        y0_2.f(base, 1.0f),
                        u.d,
                        androidx.compose.ui.graphics.z_2.a
                    )
                    val layoutModifier = androidx.compose.foundation.layout.e_2.G(
                        background,
                        0.0f,
                        scaledDp(12, margin),
                        1
                    )
                    // Two b0 calls here are matched by q(false) just below and q(false) after the
                    // layout call. Adding or removing one unbalances the pairs.
                    composer.b0(-1003410150)
                    composer.b0(212064437)
                    composer.q(false)
                    val density = composer.k(V0_2.h) as N0.c_2
                    val empty = androidx.compose.runtime.m_2.a
                    // P() reads here and below are paired by position with values stored by m0, so
                    // their order must not change. Each one builds a new value only when the read
                    // returns the empty marker.
                    val cachedMeasurer = composer.P()
                    val measurer = (if (cachedMeasurer === empty) {
                        ComposeLayoutHelper.createMeasurer(density, composer)
                    } else {
                        cachedMeasurer
                    }) as androidx.constraintlayout.compose.y_2
                    val cachedScope = composer.P()
                    val layoutScope = (if (cachedScope === empty) {
                        ComposeLayoutHelper.createScope(composer)
                    } else {
                        cachedScope
                    }) as androidx.constraintlayout.compose.k_2
                    // The flag starts false and is created once, then reused on every later pass.
                    var remeasureState = composer.P()
                    if (remeasureState === empty) {
                        remeasureState = androidx.compose.runtime.b_2.q(false)
                        composer.m0(remeasureState)
                    }
                    val remeasure = remeasureState as e0_2
                    val cachedSet = composer.P()
                    val constraintSet = (if (cachedSet === empty) {
                        ComposeLayoutHelper.createConstraintSet(layoutScope, composer)
                    } else {
                        cachedSet
                    }) as androidx.constraintlayout.compose.q_2
                    var contentTrackerState = composer.P()
                    if (contentTrackerState === empty) {
                        contentTrackerState = androidx.compose.runtime.b_2.p(Unit, W_2.c)
                        composer.m0(contentTrackerState)
                    }
                    val contentTracker = contentTrackerState as e0_2
                    val measurerChanged = composer.i(measurer)
                    // The measure policy is rebuilt when e(257) reports true, when the measurer
                    // changed, or when nothing is cached yet.
                    val invalid = composer.e(257) or measurerChanged
                    var policyState = composer.P()
                    if (invalid || policyState === empty) {
                        policyState = CollectionLambda(contentTracker, measurer, constraintSet, remeasure, 16)
                        composer.m0(policyState)
                    }
                    val measurePolicy = policyState as androidx.compose.ui.layout.W_2
                    // The helpers lambda is built once and never rebuilt, even when the measurer
                    // changes.
                    var helpersState = composer.P()
                    if (helpersState === empty) {
                        helpersState =
                            `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$3`(
                                remeasure,
                                constraintSet
                            )
                        composer.m0(helpersState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onHelpersChanged = helpersState as () -> Unit
                    // The measurer is checked again because the semantics lambda captures it and
                    // must be replaced along with it.
                    val measurerChangedAgain = composer.i(measurer)
                    var semanticsState = composer.P()
                    if (measurerChangedAgain || semanticsState === empty) {
                        semanticsState =
                            `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$4`(
                                measurer
                            )
                        composer.m0(semanticsState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.ui.layout.y_2.a(
                        androidx.compose.ui.semantics.n_2.a(layoutModifier, false, semanticsState as (Any?) -> Unit),
                        k0.b_2.e(
                            1200550679,
                            `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$5`(
                                contentTracker,
                                layoutScope,
                                onHelpersChanged,
                                margin,
                                onClick
                            ),
                            composer
                        ),
                        measurePolicy,
                        composer,
                        48,
                        0
                    )
                    composer.q(false)

                    // Column of special sale items
                    val itemsModifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.e_2.G(
                            y0_2.f(base, 1.0f),
                            scaledDp(16, margin),
                            0.0f,
                            2
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        scaledDp(16, margin),
                        7
                    )
                    // The item column spaces children using 16 scaled by margin and reuses the
                    // alignment from the outer column.
                    val itemsPolicy = ComposeLayoutHelper.columnPolicy(16, margin, alignment, composer, 0)
                    val itemsKey = composer.T.hashCode()
                    val itemsLocalMap = composer.m()
                    val itemsMaterialized = androidx.compose.ui.a_2.c(composer, itemsModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, itemsPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, itemsLocalMap)
                    if (composer.S || composer.P() != itemsKey) {
                        androidx.appcompat.widget.A_2.u(itemsKey, composer, itemsKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, itemsMaterialized)
                    composer.b0(-810628698)
                    // One ProductCard per entry, so an empty list still emits the column with no
                    // cards. An entry that is not an AutoProduct throws ClassCastException.
                    saleData.items.forEachIndexed { position, element ->
                        val product = element as AutoProduct
                        val onProductClick = onItemClick
                        // The click lambda is reused unless g reports a change in onItemClick or
                        // in the product.
                        val clickChanged = composer.g(onProductClick) or composer.g(product)
                        var clickState = composer.P()
                        if (clickChanged || clickState === empty) {
                            clickState = HomeClickLambda(8, onProductClick, product)
                            composer.m0(clickState)
                        }
                        // The tag carries the list position, so position 2 yields
                        // "product_notfound_specialsale_item_2".
                        @Suppress("UNCHECKED_CAST")
                        CollectionItemView.ProductCard(
                            product,
                            null,
                            clickState as (Any?) -> Unit,
                            null,
                            String.format("product_notfound_specialsale_item_%d", position),
                            composer,
                            0,
                            10
                        )
                    }
                    androidx.appcompat.widget.A_2.x(composer, false, true, true)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
