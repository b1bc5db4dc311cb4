/*
 * Renders the special-sale section of the product-not-found screen as Compose UI, using the
 * instance's index to pick which part to draw. Index 0 draws an outer white Card and puts a second
 * instance, built with index 1, inside it, so one type supplies both the container and its body.
 * Any other index draws the body: a full-width vertical node holding a constraint-layout header
 * that receives margin and onClick, followed by a column of ProductCard entries, one per saleData
 * item. margin feeds every scaledDp call, so all paddings and gaps scale together, and onItemClick
 * is wrapped per product as each card's click action.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.foundation.background
import androidx.compose.runtime.Updater
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.mutableStateOf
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
 * Invoked by Compose as a composable lambda: the second argument is the Composer and the third is
 * the changed bitmask, while the first is not used.
 */
@Suppress("FunctionName")
class Product404OnSaleLambda(
    val margin: Int,
    val onClick: () -> Unit,
    val saleData: AutoSection,
    val onItemClick: (AutoProduct) -> Unit,
    val index: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                val composer = p2 as s_2
                val changed = p3 as Int
                // For example, changed = 17 gives 17 and 0x11 = 17, which differs from 16, so the
                // body runs. changed = 16 gives 16, so the composer may skip instead.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val bottom = scaledDp(16, margin)
                    // The Card gets bottom padding of scaledDp(16, margin), horizontal padding of
                    // scaledDp(12, margin) and full width before DimenUtil.padding is applied. Its
                    // content is a new instance with index 1, which runs the else branch below.
                    Card(
                        DimenUtil.padding(
                            androidx.compose.ui.Modifier.padding(bottom = bottom).padding(horizontal = scaledDp(12, margin)).fillMaxWidth(
                                1.0f
                            ),
                            0.0f,
                            scaledDp(8, margin),
                            3
                        ),
                        null,
                        androidx.compose.material3.CardDefaults.cardColors(androidx.compose.ui.graphics.Color.White, composer),
                        null,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(-205275556, true, Product404OnSaleLambda(
                                margin,
                                onClick,
                                saleData,
                                onItemClick,
                                1
                            ), composer, 0),
                        composer,
                        196608,
                        26
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val base = androidx.compose.ui.Modifier
                    val columnModifier = base.fillMaxWidth(1.0f)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val alignment = androidx.compose.ui.Alignment.Start
                    // Top arrangement and Start alignment stack the header and the item list
                    // vertically, left-aligned, across the full width.
                    val columnPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val compositeKey = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Node creation depends on composer.inserting: the first composition creates a
                    // new UI node, while later ones reuse the existing node through useNode. The
                    // matching endNode comes at the end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    // Measure policy, composition locals and, after the key check, the modifier
                    // are applied to the node. Updater.set writes only on insertion or when the
                    // value differs from the last one.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is remembered, so it is applied again only on
                    // insertion or when it differs from the stored value.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)

                    // Header area laid out with a constraint layout
                    val background = base.fillMaxWidth(1.0f).background(
                        androidx.compose.ui.graphics.Color.White,
                        androidx.compose.ui.graphics.RectangleShape
                    )
                    val layoutModifier = background.padding(vertical = scaledDp(12, margin))
                    // This replace group brackets the whole constraint-layout header and is closed
                    // right after MultiMeasureLayout. The empty nested group just after it is
                    // opened and closed at once.
                    composer.startReplaceGroup(-1003410150)
                    composer.startReplaceGroup(212064437)
                    composer.endReplaceGroup()
                    val density = composer.consume(V0_2.h) as N0.c_2
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The remembered slots below are read by position in this exact order:
                    // measurer, scope, remeasure flag, constraint set, content tracker, measure
                    // policy, helpers callback and semantics callback. Reordering them, or adding
                    // a rememberedValue call, would hand each step another step's cached object.
                    val cachedMeasurer = composer.rememberedValue()
                    // The measurer and the scope come from ComposeLayoutHelper only when their
                    // slots still hold Composer.Empty; otherwise the cached instance is used.
                    val measurer = (if (cachedMeasurer === empty) {
                        ComposeLayoutHelper.createMeasurer(density, composer)
                    } else {
                        cachedMeasurer
                    }) as androidx.constraintlayout.compose.y_2
                    val cachedScope = composer.rememberedValue()
                    val layoutScope = (if (cachedScope === empty) {
                        ComposeLayoutHelper.createScope(composer)
                    } else {
                        cachedScope
                    }) as androidx.constraintlayout.compose.ConstraintLayoutScope
                    var remeasureState = composer.rememberedValue()
                    if (remeasureState === empty) {
                        // The remeasure flag starts as false and is stored once, then shared by
                        // the measure policy and the helpers callback.
                        remeasureState = mutableStateOf(false)
                        composer.updateRememberedValue(remeasureState)
                    }
                    val remeasure = remeasureState as e0_2<Any?>
                    val cachedSet = composer.rememberedValue()
                    val constraintSet = (if (cachedSet === empty) {
                        ComposeLayoutHelper.createConstraintSet(layoutScope, composer)
                    } else {
                        cachedSet
                    }) as androidx.constraintlayout.compose.ConstraintSet
                    var contentTrackerState = composer.rememberedValue()
                    if (contentTrackerState === empty) {
                        // neverEqualPolicy makes every write count as a change, even when Unit is
                        // written again, so the tracker can invalidate its readers without a new
                        // value.
                        contentTrackerState = mutableStateOf(Unit, neverEqualPolicy())
                        composer.updateRememberedValue(contentTrackerState)
                    }
                    val contentTracker = contentTrackerState as e0_2<Any?>
                    val measurerChanged = composer.changedInstance(measurer)
                    // The measure policy is rebuilt when either changed check reports a change or
                    // the slot is empty; otherwise the remembered policy is reused.
                    val invalid = composer.changed(257) or measurerChanged
                    var policyState = composer.rememberedValue()
                    if (invalid || policyState === empty) {
                        // The policy joins the content tracker, measurer, constraint set and
                        // remeasure flag, so these must be the same instances that the content and
                        // helpers callback see.
                        policyState = CollectionLambda(contentTracker, measurer, constraintSet, remeasure, 16)
                        composer.updateRememberedValue(policyState)
                    }
                    val measurePolicy = policyState as androidx.compose.ui.layout.MeasurePolicy
                    var helpersState = composer.rememberedValue()
                    if (helpersState === empty) {
                        // The helpers callback depends only on remeasure and constraintSet, so it
                        // is built once and not refreshed here.
                        helpersState =
                            `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$3`(
                                remeasure,
                                constraintSet
                            )
                        composer.updateRememberedValue(helpersState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onHelpersChanged = helpersState as () -> Unit
                    val measurerChangedAgain = composer.changedInstance(measurer)
                    var semanticsState = composer.rememberedValue()
                    // The semantics callback is rebuilt whenever the measurer instance changes,
                    // which keeps it tied to the current measurer.
                    if (measurerChangedAgain || semanticsState === empty) {
                        semanticsState =
                            `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$4`(
                                measurer
                            )
                        composer.updateRememberedValue(semanticsState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.ui.layout.MultiMeasureLayout(
                        layoutModifier.semantics(false, semanticsState as (Any?) -> Unit),
                        androidx.compose.runtime.internal.rememberComposableLambda(1200550679, true, `Product404OnSaleViewKt$Product404OnSaleView$lambda$12$lambda$11$lambda$10$lambda$9$lambda$8$$inlined$ConstraintLayout$5`(
                                contentTracker,
                                layoutScope,
                                onHelpersChanged,
                                margin,
                                onClick
                            ), composer, 0),
                        measurePolicy,
                        composer,
                        48,
                        0
                    )
                    composer.endReplaceGroup()

                    // Column of special sale items
                    val itemsModifier = base.fillMaxWidth(1.0f).padding(horizontal = scaledDp(16, margin)).padding(bottom = scaledDp(16, margin))
                    // ComposeLayoutHelper.columnPolicy receives 16 and margin together with Start
                    // alignment. The column also has horizontal and bottom padding of scaledDp(16,
                    // margin).
                    val itemsPolicy = ComposeLayoutHelper.columnPolicy(16, margin, alignment, composer, 0)
                    val itemsKey = composer.compositeKeyHashCode.hashCode()
                    val itemsLocalMap = composer.currentCompositionLocalMap
                    val itemsMaterialized = composer.materialize(itemsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(itemsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(itemsLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != itemsKey) {
                        composer.updateRememberedValue(itemsKey); composer.apply(itemsKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(itemsMaterialized, setModifier)
                    composer.startReplaceGroup(-810628698)
                    // Emits one ProductCard per entry in saleData.items. Each element is cast to
                    // AutoProduct, so any other element type throws ClassCastException. An empty
                    // list leaves the column node with no children.
                    saleData.items.forEachIndexed { position, element ->
                        val product = element as AutoProduct
                        val onProductClick = onItemClick
                        // The click lambda is rebuilt only when onItemClick or the product
                        // changed, so unchanged cards receive the same lambda instance across
                        // recompositions.
                        val clickChanged = composer.changed(onProductClick) or composer.changed(product)
                        var clickState = composer.rememberedValue()
                        if (clickChanged || clickState === empty) {
                            clickState = HomeClickLambda(8, onProductClick, product)
                            composer.updateRememberedValue(clickState)
                        }
                        // The label passed to each card embeds the item's position: for example,
                        // the third item, at position 2, gets product_notfound_specialsale_item_2.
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
                    // The ends mirror the starts in reverse: first the item replace group, then
                    // the item column node, then the outer column node opened at the top of this
                    // branch.
                    composer.endReplaceGroup(); composer.endNode(); composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
