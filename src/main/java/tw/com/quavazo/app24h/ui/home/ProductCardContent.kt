package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material.s2
import androidx.compose.material.u2_2
import androidx.compose.material.v2_2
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
    private val scope: androidx.constraintlayout.compose.k_2,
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
     * Emits the image box, the adult overlay and ad label when their flags allow, the label, title
     * and prices when non-empty, then registers the send side effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // An early return skips every write below, including contentTracker, the composition
        // source and the side effect.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.s_2
            if (skippingComposer.E()) {
                skippingComposer.V()
                return
            }
        }
        // Written on every run that is not skipped, before any child is emitted.
        contentTracker.value = Unit
        // Only Unknown is replaced; any other source already set is left as it is.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        scope.d()
        val layoutScope = scope
        val composerImpl = composer as androidx.compose.runtime.s_2
        composerImpl.b0(-1398766948)
        var refs = composerImpl.P()
        val empty = androidx.compose.runtime.m_2.a
        // The refs holder is created once and then reused; the five refs below are always taken
        // from it in the same order, image first, original price last.
        if (refs === empty) {
            refs = layoutScope.c()
            composerImpl.m0(refs)
        }
        val refsScope = (refs as androidx.constraintlayout.compose.j_2).a
        val imageRef = refsScope.b()
        val labelRef = refsScope.b()
        val titleRef = refsScope.b()
        val salePriceRef = refsScope.b()
        val originalPriceRef = refsScope.b()
        var imageConstraints = composerImpl.P()
        // ProductImageConstraints.INSTANCE captures nothing, so it is stored on the first run and
        // never rebuilt.
        if (imageConstraints === empty) {
            imageConstraints = ProductImageConstraints.INSTANCE
            composerImpl.m0(imageConstraints)
        }
        val modifier = androidx.compose.ui.p_2.a
        val sizeModifier = androidx.compose.foundation.layout.y0_2.n(
            androidx.constraintlayout.compose.k_2.a(modifier, imageRef, imageConstraints as Function1<Any?, Unit>),
            imageSquareSize
        )
        val widthChanged = composerImpl.e(screenWidth)
        var borderBlock = composerImpl.P()
        // ScreenWidthLambda captures screenWidth, so a new one is stored when screenWidth changes;
        // otherwise the stored one is reused.
        if (widthChanged || borderBlock === empty) {
            borderBlock = ScreenWidthLambda(screenWidth, 4)
            composerImpl.m0(borderBlock)
        }
        val borderModifier = UiUtils.imageBorder(sizeModifier, enableImageBorder, borderBlock as Function1<Any?, Any?>, null)
        // The pattern "%s_image" with a cardTestTagId of "p1" formats to "p1_image"; the ad, tag,
        // title, price and originalprice tags follow the same scheme.
        val imageTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_image", borderModifier)
        val topStart = androidx.compose.ui.c_2.a
        val boxPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, imageTestTag)
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, boxPolicy)
        val setLocalMap = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        // The key hash is written only while inserting the node or when the stored value differs
        // from keyHash.
        if (composerImpl.S || composerImpl.P() != keyHash) {
            androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, boxModifier)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.y0_2.c
        val imageShape = AppShapes.imageShape
        CommonImage.networkImage(androidx.compose.ui.draw.g_2.b(fillMaxSize, imageShape), imageUrl, null, null, null,
            null, null, null, 0L, false, true, composerImpl, 6, 6, 1020)
        val rectangleShape = androidx.compose.ui.graphics.z_2.a
        // The overlay needs isAdultProduct to be exactly 1 and a user who is not adult; 0, 2 or
        // any other value shows the bare image.
        if (isAdultProduct == 1 && !isUserAdult) {
            composerImpl.b0(1842312579)
            val overlayModifier = androidx.compose.foundation.y_2.h(androidx.compose.ui.draw.g_2.b(fillMaxSize, imageShape),
                AppColors.adultOverlay, rectangleShape)
            val overlayPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.f, false)
            val overlayKeyHash = composerImpl.T.hashCode()
            val overlayLocalMap = composerImpl.m()
            val overlayBoxModifier = androidx.compose.ui.a_2.c(composerImpl, overlayModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, overlayPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, overlayLocalMap)
            if (composerImpl.S || composerImpl.P() != overlayKeyHash) {
                androidx.appcompat.widget.A_2.u(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, overlayBoxModifier)
            // The icon size follows screenWidth, unlike the ad label below.
            val iconModifier = androidx.compose.foundation.layout.y0_2.n(modifier, scaledDp(60, screenWidth))
            androidx.compose.material.O0_2.b(X4.b_2.b(drawable.ic_r18, composerImpl, 6), null, iconModifier,
                androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0)
            composerImpl.q(true)
        } else {
            composerImpl.b0(1837955405)
        }
        composerImpl.q(false)
        if (isAdProduct) {
            composerImpl.b0(1843024773)
            val bottomEnd = androidx.compose.ui.c_2.x
            val adBoxModifier = androidx.compose.foundation.layout.e_2.E(
                androidx.compose.foundation.layout.u.a.a(modifier, bottomEnd), 4)
            val adPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
            val adKeyHash = composerImpl.T.hashCode()
            val adLocalMap = composerImpl.m()
            val adMaterializedModifier = androidx.compose.ui.a_2.c(composerImpl, adBoxModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, adPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, adLocalMap)
            if (composerImpl.S || composerImpl.P() != adKeyHash) {
                androidx.appcompat.widget.A_2.u(adKeyHash, composerImpl, adKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, adMaterializedModifier)
            // Height and padding use ScreenConfig.defaultScreenWidth rather than screenWidth, so
            // the ad label keeps one size whatever width the card is given.
            val adLabelModifier = androidx.compose.foundation.layout.e_2.G(
                androidx.compose.foundation.y_2.h(
                    androidx.compose.foundation.layout.y0_2.w(
                        androidx.compose.foundation.layout.y0_2.h(modifier,
                            scaledDp(16, AppScreen.designWidth)), 3),
                    AppColors.adBackground, AppShapes.labelShape),
                scaledDp(4, AppScreen.designWidth), 0.0f, 2)
            val adLabelTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_ad", adLabelModifier)
            val adStyle = AppTypography.labelStyle(AppTypography.defaultTypography)
            // The text "Ad" is fixed, and its style comes from AppTypography.defaultTypography,
            // not from the typography read through v2_2.b like the other texts.
            s2.b("Ad", adLabelTestTag, androidx.compose.ui.graphics.u.d, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, adStyle, composerImpl, 390, 1572864, 65528)
            composerImpl.q(true)
        } else {
            composerImpl.b0(1837955405)
        }
        composerImpl.q(false)
        composerImpl.q(true)
        // An empty label emits no label node, yet labelRef is still taken above and still handed
        // to the title constraints together with label itself.
        if (label != "") {
            composerImpl.b0(-1396293056)
            val labelChanged = composerImpl.g(imageRef) or composerImpl.e(screenWidth)
            var labelConstraints = composerImpl.P()
            if (labelChanged || labelConstraints === empty) {
                labelConstraints = RefWidthLambda(imageRef, screenWidth, 5)
                composerImpl.m0(labelConstraints)
            }
            val labelModifier = androidx.compose.foundation.y_2.h(
                androidx.compose.ui.draw.g_2.b(
                    androidx.compose.foundation.layout.y0_2.f(
                        androidx.constraintlayout.compose.k_2.a(modifier, labelRef,
                            labelConstraints as Function1<Any?, Unit>), 1.0f),
                    AppShapes.labelShape),
                AppColors.labelBackground, rectangleShape)
            val labelTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_tag", labelModifier)
            val labelStyle = AppTypography.labelStyle(composerImpl.k(v2_2.b) as u2_2)
            val labelColor = AppColors.labelText
            s2.b(label, labelTestTag, labelColor, 0L, null, null, 0L, null, L0.j_2(3), 0L, 2, false, 0, 0, null,
                labelStyle, composerImpl, 384, 48, 62968)
        } else {
            composerImpl.b0(-1402241677)
        }
        composerImpl.q(false)
        // LabelRefLambda captures label, imageRef, screenWidth and labelRef; a change in any one
        // of them stores a new title constraint lambda.
        val titleChanged = composerImpl.g(label) or composerImpl.g(imageRef) or composerImpl.e(screenWidth) or
            composerImpl.g(labelRef)
        var titleConstraints = composerImpl.P()
        if (titleChanged || titleConstraints === empty) {
            val constraints = LabelRefLambda(label, imageRef, screenWidth, labelRef, 2)
            composerImpl.m0(constraints)
            titleConstraints = constraints
        }
        val titleModifier = androidx.compose.foundation.layout.y0_2.j(
            androidx.compose.foundation.layout.y0_2.f(
                androidx.constraintlayout.compose.k_2.a(modifier, titleRef, titleConstraints as Function1<Any?, Unit>),
                1.0f),
            scaledDp(42, screenWidth), 0.0f, 2)
        val titleTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_title", titleModifier)
        val typographyLocal = v2_2.b
        val titleStyle = AppTypography.titleStyle(composerImpl.k(typographyLocal) as u2_2)
        s2.b(title, titleTestTag, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle, composerImpl,
            0, 3120, 55292)
        // An empty salePrice emits nothing here; the original price below is constrained to
        // salePriceRef either way.
        if (salePrice != "") {
            composerImpl.b0(-1394907201)
            // Rebuilt when titleRef or screenWidth changes; label and imageRef are not compared
            // because RefWidthLambda does not capture them.
            val salePriceChanged = composerImpl.g(titleRef) or composerImpl.e(screenWidth)
            var salePriceConstraints = composerImpl.P()
            if (salePriceChanged || salePriceConstraints === empty) {
                salePriceConstraints = RefWidthLambda(titleRef, screenWidth, 6)
                composerImpl.m0(salePriceConstraints)
            }
            val salePriceModifier = androidx.compose.foundation.layout.y0_2.h(
                androidx.compose.foundation.layout.y0_2.f(
                    androidx.constraintlayout.compose.k_2.a(modifier, salePriceRef,
                        salePriceConstraints as Function1<Any?, Unit>), 1.0f),
                scaledDp(21, screenWidth))
            val salePriceTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_price",
                salePriceModifier)
            val salePriceStyle = AppTypography.salePriceStyle(composerImpl.k(typographyLocal) as u2_2)
            val salePriceColor = AppColors.salePrice
            s2.b(salePrice, salePriceTestTag, salePriceColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                salePriceStyle, composerImpl, 384, 0, 65528)
        } else {
            composerImpl.b0(-1402241677)
        }
        composerImpl.q(false)
        if (price != "") {
            composerImpl.b0(-1394335778)
            // RefLambda captures only salePriceRef, so a change in screenWidth alone keeps the
            // stored lambda.
            val priceChanged = composerImpl.g(salePriceRef)
            var priceConstraints = composerImpl.P()
            if (priceChanged || priceConstraints === empty) {
                priceConstraints = RefLambda(salePriceRef, 4)
                composerImpl.m0(priceConstraints)
            }
            val priceModifier = androidx.compose.foundation.layout.y0_2.h(
                androidx.compose.foundation.layout.y0_2.f(
                    androidx.constraintlayout.compose.k_2.a(modifier, originalPriceRef,
                        priceConstraints as Function1<Any?, Unit>), 1.0f),
                scaledDp(18, screenWidth))
            val priceTestTag = TestTagUtils.formattedTestTag(arrayOf<Any>(cardTestTagId), 1, "%s_originalprice",
                priceModifier)
            val priceStyle = AppTypography.originalPriceStyle(composerImpl.k(typographyLocal) as u2_2)
            val priceWeight = androidx.compose.ui.text.font.t_2.v
            val priceColor = AppColors.originalPrice
            s2.b(price, priceTestTag, priceColor, 0L, androidx.compose.ui.text.font.p_2(0), priceWeight, 0L, L0.k_2.d,
                null, 0L, 0, false, 0, 0, null, priceStyle, composerImpl, 100860288, 0, 65224)
        } else {
            composerImpl.b0(-1402241677)
        }
        composerImpl.q(false)
        composerImpl.q(false)
        // A new scope or channel rebuilds the lambda; start and end are not compared, so the
        // stored lambda keeps the states it was first built with.
        val sideEffectChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var sideEffect = composerImpl.P()
        if (sideEffectChanged || sideEffect === empty) {
            sideEffect = ProductCardSendLambda(scope, start, end, channel)
            composerImpl.m0(sideEffect)
        }
        // Registered only after every child above has been declared.
        androidx.compose.runtime.K_2.h(sideEffect as Function0<Unit>, composerImpl)
    }
}
