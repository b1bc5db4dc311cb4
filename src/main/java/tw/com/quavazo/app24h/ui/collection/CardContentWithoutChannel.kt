/*
 * Builds the same special-sale product card as CardContentComposable, with the same image, title
 * and price constraints and the same box, row, weighted box and padded button box. It differs in
 * three ways. It takes no composition source, it sizes the image with imageWidth converted to dp,
 * and it ends without a side effect, so no constraint snapshot is captured or sent anywhere.
 * Constraint lambdas are remembered by slot position and rebuilt only when the references or the
 * screen width they capture change.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.LayoutWeightElement
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.scaleToScreenWidth
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class CardContentWithoutChannel(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val imageWidth: Float,
    private val productVo: SpecialSaleProductVo,
    private val cardTestTagId: String,
    private val screenWidthDp: Int,
    private val remindMeProductIds: List<String>,
    private val onBuyClicked: (SpecialSaleProductVo) -> Unit,
    private val onRemindMeClicked: (SpecialSaleProductVo) -> Unit
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Nothing changed: skip this group
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.Composer
            if (skippingComposer.skipping) {
                // Skipping keeps the last pass's nodes and remembered slots untouched.
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        // Written on each pass that reaches the body, before any content is emitted.
        contentTracker.value = Unit
        scope.d()
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Slots below are read strictly by position inside this group; changing the order or count
        // of remember and changed calls would hand stale values to the wrong step.
        composerImpl.startReplaceGroup(1075378508)
        var refs = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The references object is made on the first pass only and read back from its slot
        // afterwards.
        if (refs === empty) {
            refs = scope.c()
            composerImpl.updateRememberedValue(refs)
        }
        val refsV2 = (refs as androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences).a
        // Taken in a fixed order of image, title, price and button, which are then used by the
        // constraint lambdas and modifiers that follow.
        val imageRef = refsV2.b()
        val titleRef = refsV2.b()
        val priceRef = refsV2.b()
        val buttonRef = refsV2.b()
        val modifier = androidx.compose.ui.Modifier
        // imageWidth is read as dp and used for both sides; for example, 96f gives a 96.dp square
        // image.
        val imageModifier = modifier.size(imageWidth.dp)
        var imageConstraints = composerImpl.rememberedValue()
        // The singleton lambda holds no captured values, so it needs no keys and is stored once.
        if (imageConstraints === empty) {
            imageConstraints = ConstraintAnchorLambda.INSTANCE
            composerImpl.updateRememberedValue(imageConstraints)
        }
        SpecialSaleProductImage(
            with(scope) { imageModifier.constrainAs(imageRef, imageConstraints as (Any?) -> Unit) },
            productVo, cardTestTagId, composerImpl, 0
        )
        // Both changed calls must run on every pass to keep their slots in step, which is why `or`
        // is used instead of `||`.
        val titleChanged = composerImpl.changed(imageRef) or composerImpl.changed(screenWidthDp)
        var titleConstraints = composerImpl.rememberedValue()
        if (titleChanged || titleConstraints === empty) {
            // A new lambda is stored whenever imageRef or screenWidthDp changed since the last
            // pass.
            titleConstraints = RankingItemSpacingConstraints(imageRef, screenWidthDp, 0)
            composerImpl.updateRememberedValue(titleConstraints)
        }
        SpecialSaleProductTitle(
            with(scope) { modifier.constrainAs(titleRef, titleConstraints as (Any?) -> Unit) },
            productVo, cardTestTagId, composerImpl, 0
        )
        // The price and button constraints each check titleRef in their own slot, so titleRef is
        // compared twice per pass.
        val priceChanged = composerImpl.changed(titleRef)
        var priceConstraints = composerImpl.rememberedValue()
        if (priceChanged || priceConstraints === empty) {
            priceConstraints = RankingItemEdgeConstraints(titleRef, 0)
            composerImpl.updateRememberedValue(priceConstraints)
        }
        SpecialSaleProductPrice(
            with(scope) { modifier.constrainAs(priceRef, priceConstraints as (Any?) -> Unit) },
            productVo, cardTestTagId, composerImpl, 0
        )
        val buttonChanged = composerImpl.changed(titleRef)
        var buttonConstraints = composerImpl.rememberedValue()
        if (buttonChanged || buttonConstraints === empty) {
            // Same class as the price constraints, with a last argument of 1 rather than 0.
            buttonConstraints = RankingItemEdgeConstraints(titleRef, 1)
            composerImpl.updateRememberedValue(buttonConstraints)
        }
        // This result is the outer box's modifier; it is not built with constrainAs like the three
        // composables above.
        val buttonModifier = androidx.constraintlayout.compose.k_2.a(
            modifier, buttonRef, buttonConstraints as (Any?) -> Unit
        )

        // Outer box holding the button area
        val boxAlignment = androidx.compose.ui.Alignment.TopStart
        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(boxAlignment, false)
        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(buttonModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // On the first pass a fresh UI node is created, and on later passes the existing node is
        // reused. Each node then gets its measure policy, locals, key hash and modifier in that
        // order.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        // Updater.set touches the node only while inserting or when the value differs from what it
        // last wrote.
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is compared with its remembered copy and reapplied only on insert or
        // change.
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxModifier, setModifier)

        // Row across the full width
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
        // The row lays children out from the start edge and centres each one vertically.
        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
            androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composerImpl, 48
        )
        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composerImpl.materialize(rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)

        // Weighted box for the product details
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true gives this box all the row width left over after the padded
        // button box is measured.
        val element = LayoutWeightElement(1.0f, true)
        val weightPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(boxAlignment, false)
        val weightKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val weightLocals = composerImpl.currentCompositionLocalMap
        val weightMaterialized = composerImpl.materialize(element)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(weightPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(weightLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != weightKeyHash) {
            composerImpl.updateRememberedValue(weightKeyHash); composerImpl.apply(weightKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(weightMaterialized, setModifier)
        SpecialSaleProductPromotion(productVo, cardTestTagId, composerImpl, 0)
        // Ends the weighted box only, so the padded button box is emitted as its sibling within
        // the row.
        composerImpl.endNode()

        // Padded box for the buy / remind-me button
        val paddedModifier = modifier.padding(vertical = scaleToScreenWidth(13, screenWidthDp))
        val paddedPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(boxAlignment, false)
        val paddedKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val paddedLocals = composerImpl.currentCompositionLocalMap
        val paddedMaterialized = composerImpl.materialize(paddedModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(paddedPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(paddedLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != paddedKeyHash) {
            composerImpl.updateRememberedValue(paddedKeyHash); composerImpl.apply(paddedKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(paddedMaterialized, setModifier)
        // The button tag appends "_btn" to the card tag; for example, "card3" becomes "card3_btn".
        SpecialSaleProductButton(
            productVo,
            remindMeProductIds,
            onBuyClicked,
            onRemindMeClicked,
            String.format("%s_btn", cardTestTagId),
            composerImpl,
            0
        )
        androidx.datastore.preferences.protobuf.e_2.x(composerImpl, true, true, true, false)
    }
}
