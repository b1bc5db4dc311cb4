/*
 * Emits one product card's content into a ConstraintLayout scope when called with a Composer and
 * change flags. It takes five references from the scope and emits a Box holding the network image,
 * an optional adult overlay and an optional "Ad" badge. It then places the label, title,
 * sale-price and struck-through original-price texts, each tied to its reference by a remembered
 * constraint lambda. Remembered slots are read in one fixed order, and each optional part has its
 * own replace group, so slots line up whichever flags are set. Last, a SideEffect built by
 * ProductCardSendLambda hands the scope's constraint set to the shared start and end states or to
 * the channel.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Typography as u2_2
import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.CompositionSource
import kotlinx.coroutines.channels.Channel
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R.drawable
import tw.com.quavazo.app24h.ScreenConfig
import tw.com.quavazo.app24h.service.TestTagUtils
import tw.com.quavazo.app24h.ui.categories.region.product.ScreenWidthLambda
import tw.com.quavazo.app24h.ui.collection.LabelRefLambda
import tw.com.quavazo.app24h.ui.collection.RefLambda
import tw.com.quavazo.app24h.ui.collection.RefWidthLambda
import tw.com.quavazo.app24h.ui.common.CommonImage
import tw.com.quavazo.app24h.util.UiUtils
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen

/**
 * 商品直式卡片的约束布局内容：图片、成人遮罩、广告标签、标签、标题与价格，
 * 最后登记把约束集交给通道的副作用
 */
class ProductCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: androidx.compose.ui.node.M0_2,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val imageSquareSize: Float,
    private val enableImageBorder: Boolean,
    private val screenWidth: Int,
    private val cardTestTagId: String,
    private val label: String,
    private val title: String,
    private val salePrice: String,
    private val price: String,
    private val imageUrl: String,
    private val isAdultProduct: Int,
    private val isUserAdult: Boolean,
    private val isAdProduct: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * Each startReplaceGroup below is matched by one endReplaceGroup, and each startReusableNode
     * by one endNode. Keeping these pairs, and the order of remembered reads, intact is what lets
     * the composer match slots and nodes with the previous pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Low change bits equal to 2 mean the caller flags no change. If the composer is also
        // skipping, the whole body is skipped and the nodes from the last pass stay as they are.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.Composer
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        contentTracker.value = Unit
        // Set to Content only while it still holds Unknown, so a value set before this pass is
        // kept.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        scope.d()
        val layoutScope = scope
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Outer group for all card content; its endReplaceGroup comes after the original-price
        // block, right before the SideEffect keys are read.
        composerImpl.startReplaceGroup(-1398766948)
        var refs = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The references object is made on the first pass only and stored in this slot; later
        // passes read the same object back instead of calling c() again.
        if (refs === empty) {
            refs = layoutScope.c()
            composerImpl.updateRememberedValue(refs)
        }
        // Five values are drawn from refsScope in a fixed order and named for the image, label,
        // title, sale price and original price; the modifiers and constraint lambdas below use
        // them by these names.
        val refsScope = (refs as androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences).a
        val imageRef = refsScope.b()
        val labelRef = refsScope.b()
        val titleRef = refsScope.b()
        val salePriceRef = refsScope.b()
        val originalPriceRef = refsScope.b()
        // ProductImageConstraints.INSTANCE is one shared object, so it is remembered with no key
        // and never replaced in this slot.
        var imageConstraints = composerImpl.rememberedValue()
        if (imageConstraints === empty) {
            imageConstraints = ProductImageConstraints.INSTANCE
            composerImpl.updateRememberedValue(imageConstraints)
        }
        val modifier = androidx.compose.ui.Modifier
        // Binds the image Box to imageRef with those constraints, then sizes it to imageSquareSize
        // in both width and height.
        val sizeModifier = androidx.constraintlayout.compose.k_2.a(modifier, imageRef, imageConstraints as Function1<Any?, Unit>).size(
            imageSquareSize
        )
        // The border lambda captures screenWidth, so it is rebuilt only when screenWidth differs
        // from the value stored on the last pass.
        val widthChanged = composerImpl.changed(screenWidth)
        var borderBlock = composerImpl.rememberedValue()
        if (widthChanged || borderBlock === empty) {
            borderBlock = ScreenWidthLambda(screenWidth, 4)
            composerImpl.updateRememberedValue(borderBlock)
        }
        val borderModifier = UiUtils.imageBorder(sizeModifier, enableImageBorder, borderBlock as Function1<Any?, Any?>, null)
        // Every test tag on this card passes the same cardTestTagId and differs only in its
        // pattern: _image here, then _ad, _tag, _title, _price and _originalprice below.
        val imageTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_image", borderModifier)
        val topStart = androidx.compose.ui.Alignment.TopStart
        // Box policy with top-start alignment that does not pass minimum constraints down to its
        // children.
        val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(imageTestTag)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Emits the image Box node, created while inserting and reused otherwise. It stays open
        // until the endNode after the badge block, so the image, overlay and badge are all its
        // children.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is stored and pushed to the node only on insertion or when it
        // differs from the stored value, so an unchanged hash causes no node update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
        val fillMaxSize: FillElement = androidx.compose.ui.Modifier.fillMaxSize()
        val imageShape = AppShapes.imageShape
        // The image fills the Box and is clipped to imageShape; the overlay below uses the same
        // fill and clip, so it covers exactly the image area.
        CommonImage.networkImage(fillMaxSize.clip(imageShape), imageUrl, null, null, null,
            null, null, null, 0L, false, true, composerImpl, 6, 6, 1020)
        val rectangleShape = androidx.compose.ui.graphics.RectangleShape
        // The overlay shows only when isAdultProduct is exactly 1 and the user is not adult. For
        // example, 1 with isUserAdult false shows it, while 1 with true, or a value of 0 or 2,
        // does not.
        if (isAdultProduct == 1 && !isUserAdult) {
            // The two branches open groups under different keys, so turning the overlay on or off
            // replaces this group's contents instead of reading slots left by the other branch.
            composerImpl.startReplaceGroup(1842312579)
            val overlayModifier = fillMaxSize.clip(imageShape).background(
                AppColors.adultOverlay, rectangleShape)
            // The overlay is a separate Box with centered alignment, so the icon sits in the
            // middle of the covered image.
            val overlayPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val overlayKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val overlayLocalMap = composerImpl.currentCompositionLocalMap
            val overlayBoxModifier = composerImpl.materialize(overlayModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(overlayPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(overlayLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != overlayKeyHash) {
                composerImpl.updateRememberedValue(overlayKeyHash); composerImpl.apply(overlayKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(overlayBoxModifier, setModifier)
            val iconModifier = modifier.size(scaledDp(60, screenWidth))
            // Passing Color.Unspecified as the tint makes Material Icon draw the drawable in its
            // own colors, with no tint filter.
            androidx.compose.material.Icon(X4.b_2.b(drawable.ic_r18, composerImpl, 6), null, iconModifier,
                androidx.compose.ui.graphics.Color.Unspecified, composerImpl, 3120, 0)
            composerImpl.endNode()
        } else {
            composerImpl.startReplaceGroup(1837955405)
        }
        composerImpl.endReplaceGroup()
        if (isAdProduct) {
            composerImpl.startReplaceGroup(1843024773)
            val bottomEnd = androidx.compose.ui.Alignment.BottomEnd
            // BoxScopeInstance.align puts the badge Box at the bottom end of the image Box, and
            // padding(4) keeps it away from the corner.
            val adBoxModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(bottomEnd) }.padding(4)
            val adPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val adKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val adLocalMap = composerImpl.currentCompositionLocalMap
            val adMaterializedModifier = composerImpl.materialize(adBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(adPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(adLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != adKeyHash) {
                composerImpl.updateRememberedValue(adKeyHash); composerImpl.apply(adKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(adMaterializedModifier, setModifier)
            // The badge height and horizontal padding take AppScreen.designWidth rather than the
            // screenWidth field used for the other sizes; wrapContentWidth lets the badge be only
            // as wide as its text.
            val adLabelModifier = modifier.height(
                            scaledDp(16, AppScreen.designWidth)).wrapContentWidth().background(
                    AppColors.adBackground, AppShapes.labelShape).padding(horizontal = scaledDp(4, AppScreen.designWidth))
            val adLabelTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_ad", adLabelModifier)
            // The badge style comes from AppTypography.defaultTypography, so unlike the other
            // texts it does not read LocalTypography.
            val adStyle = AppTypography.labelStyle(AppTypography.defaultTypography)
            Text("Ad", adLabelTestTag, androidx.compose.ui.graphics.Color.White, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, adStyle, composerImpl, 390, 1572864, 65528)
            composerImpl.endNode()
        } else {
            composerImpl.startReplaceGroup(1837955405)
        }
        composerImpl.endReplaceGroup()
        // Closes the image Box, so the texts after it are siblings of the Box in the constraint
        // layout, each placed by its own reference.
        composerImpl.endNode()
        // With an empty label, no label Text is emitted and the else branch opens an empty group;
        // the title constraints below still receive labelRef and the label either way.
        if (label != "") {
            composerImpl.startReplaceGroup(-1396293056)
            // Uses or rather than ||, so both changed calls run on every pass. Each one reads and
            // stores its own slot, and a short-circuit would shift every slot read after it.
            val labelChanged = composerImpl.changed(imageRef) or composerImpl.changed(screenWidth)
            var labelConstraints = composerImpl.rememberedValue()
            if (labelChanged || labelConstraints === empty) {
                labelConstraints = RefWidthLambda(imageRef, screenWidth, 5)
                composerImpl.updateRememberedValue(labelConstraints)
            }
            val labelModifier = androidx.constraintlayout.compose.k_2.a(modifier, labelRef,
                            labelConstraints as Function1<Any?, Unit>).fillMaxWidth(1.0f).clip(
                    AppShapes.labelShape).background(
                AppColors.labelBackground, rectangleShape)
            val labelTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_tag", labelModifier)
            // The label style is derived from LocalTypography as read here, so a typography
            // provided higher up changes it.
            val labelStyle = AppTypography.labelStyle(composerImpl.consume(androidx.compose.material.LocalTypography) as u2_2)
            val labelColor = AppColors.labelText
            Text(label, labelTestTag, labelColor, 0L, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 2, false, 0, 0, null,
                labelStyle, composerImpl, 384, 48, 62968)
        } else {
            composerImpl.startReplaceGroup(-1402241677)
        }
        composerImpl.endReplaceGroup()
        // LabelRefLambda captures the label text, both references and screenWidth, so all four are
        // keys. Switching the label between empty and non-empty also rebuilds these constraints.
        val titleChanged = composerImpl.changed(label) or composerImpl.changed(imageRef) or composerImpl.changed(screenWidth) or
            composerImpl.changed(labelRef)
        var titleConstraints = composerImpl.rememberedValue()
        if (titleChanged || titleConstraints === empty) {
            val constraints = LabelRefLambda(label, imageRef, screenWidth, labelRef, 2)
            composerImpl.updateRememberedValue(constraints)
            titleConstraints = constraints
        }
        // The title fills the width and is never shorter than scaledDp(42, screenWidth), so a
        // one-line title still takes at least that height.
        val titleModifier = androidx.constraintlayout.compose.k_2.a(modifier, titleRef, titleConstraints as Function1<Any?, Unit>).fillMaxWidth(
                1.0f).heightIn(min = scaledDp(42, screenWidth))
        val titleTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_title", titleModifier)
        val typographyLocal = androidx.compose.material.LocalTypography
        val titleStyle = AppTypography.titleStyle(composerImpl.consume(typographyLocal) as u2_2)
        Text(title, titleTestTag, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle, composerImpl,
            0, 3120, 55292)
        // An empty salePrice drops the sale-price Text; the original price below is still
        // constrained through salePriceRef.
        if (salePrice != "") {
            composerImpl.startReplaceGroup(-1394907201)
            // The sale-price constraints capture titleRef and screenWidth, so they are rebuilt
            // when either one changes.
            val salePriceChanged = composerImpl.changed(titleRef) or composerImpl.changed(screenWidth)
            var salePriceConstraints = composerImpl.rememberedValue()
            if (salePriceChanged || salePriceConstraints === empty) {
                salePriceConstraints = RefWidthLambda(titleRef, screenWidth, 6)
                composerImpl.updateRememberedValue(salePriceConstraints)
            }
            val salePriceModifier = androidx.constraintlayout.compose.k_2.a(modifier, salePriceRef,
                        salePriceConstraints as Function1<Any?, Unit>).fillMaxWidth(1.0f).height(
                scaledDp(21, screenWidth))
            val salePriceTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_price",
                salePriceModifier)
            val salePriceStyle = AppTypography.salePriceStyle(composerImpl.consume(typographyLocal) as u2_2)
            val salePriceColor = AppColors.salePrice
            Text(salePrice, salePriceTestTag, salePriceColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                salePriceStyle, composerImpl, 384, 0, 65528)
        } else {
            composerImpl.startReplaceGroup(-1402241677)
        }
        composerImpl.endReplaceGroup()
        if (price != "") {
            composerImpl.startReplaceGroup(-1394335778)
            // RefLambda captures only salePriceRef, so that reference is its only key.
            val priceChanged = composerImpl.changed(salePriceRef)
            var priceConstraints = composerImpl.rememberedValue()
            if (priceChanged || priceConstraints === empty) {
                priceConstraints = RefLambda(salePriceRef, 4)
                composerImpl.updateRememberedValue(priceConstraints)
            }
            val priceModifier = androidx.constraintlayout.compose.k_2.a(modifier, originalPriceRef,
                        priceConstraints as Function1<Any?, Unit>).fillMaxWidth(1.0f).height(
                scaledDp(18, screenWidth))
            val priceTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_originalprice",
                priceModifier)
            val priceStyle = AppTypography.originalPriceStyle(composerImpl.consume(typographyLocal) as u2_2)
            val priceWeight = androidx.compose.ui.text.font.FontWeight.Medium
            val priceColor = AppColors.originalPrice
            // Normal style, medium weight and a line-through decoration are passed on top of
            // originalPriceStyle, so the original price is drawn struck through.
            Text(price, priceTestTag, priceColor, 0L, androidx.compose.ui.text.font.FontStyle.Normal, priceWeight, 0L, androidx.compose.ui.text.style.TextDecoration.LineThrough,
                null, 0L, 0, false, 0, 0, null, priceStyle, composerImpl, 100860288, 0, 65224)
        } else {
            composerImpl.startReplaceGroup(-1402241677)
        }
        composerImpl.endReplaceGroup()
        // Closes the outer content group opened before the references were fetched.
        composerImpl.endReplaceGroup()
        // changedInstance compares by identity, so the side-effect lambda is rebuilt only when a
        // different scope or channel object is passed in.
        val sideEffectChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(channel)
        var sideEffect = composerImpl.rememberedValue()
        if (sideEffectChanged || sideEffect === empty) {
            sideEffect = ProductCardSendLambda(scope, start, end, channel)
            composerImpl.updateRememberedValue(sideEffect)
        }
        // SideEffect runs the lambda after each composition that completes, not while this content
        // is being composed.
        SideEffect(sideEffect as Function0<Unit>, composerImpl, 0)
    }
}
