package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.LayoutWeightElement
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.scaleToScreenWidth

/**
 * Same card body as CardContentComposable, but with no compositionSource update and no
 * AnchorCaptureAction, so no constraint snapshot reaches any channel.
 */
class CardContentWithoutChannel(
    private val contentTracker: androidx.compose.runtime.e0_2<Unit>,
    private val scope: androidx.constraintlayout.compose.k_2,
    private val onHelpersChanged: () -> Unit,
    private val imageWidth: Float,
    private val productVo: SpecialSaleProductVo,
    private val cardTestTagId: String,
    private val screenWidthDp: Int,
    private val remindMeProductIds: List<String>,
    private val onBuyClicked: (SpecialSaleProductVo) -> Unit,
    private val onRemindMeClicked: (SpecialSaleProductVo) -> Unit
) : (androidx.compose.runtime.n_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.n_2, changed: Int) {
        // Nothing changed: skip this group
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.s_2
            if (skippingComposer.E()) {
                skippingComposer.V()
                return
            }
        }
        // Writing the tracker on every non-skipped pass lets anything reading it see that the
        // content was recomposed.
        contentTracker.value = Unit
        scope.d()
        val composerImpl = composer as androidx.compose.runtime.s_2
        // Same group key as CardContentComposable; both bodies emit the same layout.
        composerImpl.b0(1075378508)
        var refs = composerImpl.P()
        val empty = androidx.compose.runtime.m_2.a
        // Built once, while the read-back value is still the empty marker, then handed to m0 so
        // later passes reuse the same refs.
        if (refs === empty) {
            refs = scope.c()
            composerImpl.m0(refs)
        }
        val refsV2 = (refs as androidx.constraintlayout.compose.j_2).a
        // The four results are bound to image, title, price and button in this order; reordering
        // the calls swaps which element gets which ref.
        val imageRef = refsV2.b()
        val titleRef = refsV2.b()
        val priceRef = refsV2.b()
        val buttonRef = refsV2.b()
        val modifier = androidx.compose.ui.p_2.a
        val imageModifier = androidx.compose.foundation.layout.y0_2.n(modifier, imageWidth)
        var imageConstraints = composerImpl.P()
        if (imageConstraints === empty) {
            imageConstraints = ConstraintAnchorLambda.INSTANCE
            composerImpl.m0(imageConstraints)
        }
        SpecialSaleProductImage(
            androidx.constraintlayout.compose.k_2.a(imageModifier, imageRef, imageConstraints as (Any?) -> Unit),
            productVo, cardTestTagId, composerImpl, 0
        )
        // Boolean `or` does not short-circuit, so both checks run on every pass, even when
        // imageRef alone has changed.
        val titleChanged = composerImpl.g(imageRef) or composerImpl.e(screenWidthDp)
        var titleConstraints = composerImpl.P()
        if (titleChanged || titleConstraints === empty) {
            titleConstraints = RankingItemSpacingConstraints(imageRef, screenWidthDp, 0)
            composerImpl.m0(titleConstraints)
        }
        SpecialSaleProductTitle(
            androidx.constraintlayout.compose.k_2.a(modifier, titleRef, titleConstraints as (Any?) -> Unit),
            productVo, cardTestTagId, composerImpl, 0
        )
        val priceChanged = composerImpl.g(titleRef)
        var priceConstraints = composerImpl.P()
        if (priceChanged || priceConstraints === empty) {
            // Index 0 here and 1 for the button distinguish the two uses of the shared constraint
            // class on titleRef.
            priceConstraints = RankingItemEdgeConstraints(titleRef, 0)
            composerImpl.m0(priceConstraints)
        }
        SpecialSaleProductPrice(
            androidx.constraintlayout.compose.k_2.a(modifier, priceRef, priceConstraints as (Any?) -> Unit),
            productVo, cardTestTagId, composerImpl, 0
        )
        // Keyed on titleRef, not priceRef, so the button constraints do not follow changes to the
        // price ref.
        val buttonChanged = composerImpl.g(titleRef)
        var buttonConstraints = composerImpl.P()
        if (buttonChanged || buttonConstraints === empty) {
            buttonConstraints = RankingItemEdgeConstraints(titleRef, 1)
            composerImpl.m0(buttonConstraints)
        }
        val buttonModifier = androidx.constraintlayout.compose.k_2.a(
            modifier, buttonRef, buttonConstraints as (Any?) -> Unit
        )

        // Outer box holding the button area
        val boxAlignment = androidx.compose.ui.c_2.a
        val boxPolicy = androidx.compose.foundation.layout.p_2.d(boxAlignment, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, buttonModifier)
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, boxPolicy)
        val setLocals = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, boxLocals)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        // The key hash is written only when S is set or the read-back value differs from the
        // current hash.
        if (composerImpl.S || composerImpl.P() != boxKeyHash) {
            androidx.appcompat.widget.A_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, boxModifier)

        // Row across the full width
        val rowModifier = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
        val rowAlignment = androidx.compose.ui.c_2.z
        val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
            androidx.compose.foundation.layout.k_2.a, rowAlignment, composerImpl, 48
        )
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.m()
        val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rowPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, rowLocals)
        if (composerImpl.S || composerImpl.P() != rowKeyHash) {
            androidx.appcompat.widget.A_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, rowMaterialized)

        // Weighted box for the product details
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true: the details take all row width the padded button box does not
        // use.
        val element = LayoutWeightElement(1.0f, true)
        val weightPolicy = androidx.compose.foundation.layout.p_2.d(boxAlignment, false)
        val weightKeyHash = composerImpl.T.hashCode()
        val weightLocals = composerImpl.m()
        val weightMaterialized = androidx.compose.ui.a_2.c(composerImpl, element)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, weightPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, weightLocals)
        if (composerImpl.S || composerImpl.P() != weightKeyHash) {
            androidx.appcompat.widget.A_2.u(weightKeyHash, composerImpl, weightKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, weightMaterialized)
        SpecialSaleProductPromotion(productVo, cardTestTagId, composerImpl, 0)
        // Placed right after the details content and before the padded box is built; moving it
        // changes which node the padded box is nested in.
        composerImpl.q(true)

        // Padded box for the buy / remind-me button
        val paddedModifier = androidx.compose.foundation.layout.e_2.G(
            modifier, 0.0f, scaleToScreenWidth(13, screenWidthDp), 1
        )
        val paddedPolicy = androidx.compose.foundation.layout.p_2.d(boxAlignment, false)
        val paddedKeyHash = composerImpl.T.hashCode()
        val paddedLocals = composerImpl.m()
        val paddedMaterialized = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, paddedPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, paddedLocals)
        if (composerImpl.S || composerImpl.P() != paddedKeyHash) {
            androidx.appcompat.widget.A_2.u(paddedKeyHash, composerImpl, paddedKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, paddedMaterialized)
        SpecialSaleProductButton(
            productVo,
            remindMeProductIds,
            onBuyClicked,
            onRemindMeClicked,
            String.format("%s_btn", cardTestTagId),
            composerImpl,
            0
        )
        // This is the last call; unlike CardContentComposable, nothing is registered after the
        // button row.
        androidx.datastore.preferences.protobuf.e_2.x(composerImpl, true, true, true, false)
    }
}
