/*
 * Builds three pieces of Compose UI from one function object. The private variant code, fixed by
 * whichever public constructor is used, selects an ad card with an optional product row, a message
 * dialog, or one hero banner page. Every call to invoke gets the composer and the change flags as
 * untyped arguments and casts them, so a caller must pass exactly the types its branch reads. The
 * card and banner branches decide through composer.shouldExecute whether to rebuild or skip, while
 * the dialog branch runs on every call. Layout nodes are built by hand with startReusableNode,
 * Updater sets and endNode, so every node and replace group opened must be closed in reverse order
 * of opening or later nodes attach to the wrong parent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.window.Dialog
import home.HeroBannerAction
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppLambda
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ModifierTags
import tw.com.quavazo.app24h.ui.common.BannerItem
import tw.com.quavazo.app24h.ui.common.CommonUi
import tw.com.quavazo.app24h.ui.common.MessageDialogContent
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.util.UiUtils
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.unit.dp

/**
 * Composable content shared by three call sites, chosen by [variant]:
 * 0 renders the product ad card, 1 renders the overlay shown inside an
 * AnimatedVisibility, and 2 renders one hero banner page.
 */
class ProductCardContent private constructor(
    private val variant: Int,
    private val padding: Float,
    private val scale: Int,
    private val callback: Any?,
    private val data: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes variant 1, the dialog branch; callback is the visibility State handed on to
     * MessageDialogContent and data is the message text, both cast back inside invoke.
     */
    constructor(padding: Float, scale: Int, callback: State<*>, data: String) :
        this(1, padding, scale, callback, data)

    /**
     * Fixes variant 2, the hero banner branch; data is the banner list indexed by the first invoke
     * argument, while padding and scale become the page height and width.
     */
    constructor(padding: Float, scale: Int, callback: Function2<Any?, Any?, Any?>, data: List<*>) :
        this(2, padding, scale, callback, data)

    /**
     * Fixes variant 0, the ad card branch; its parameters come in a different order from the other
     * two constructors, with scale last, so positional calls must follow this order.
     */
    constructor(padding: Float, callback: Function2<Any?, Any?, Any?>, data: ProductAdItem, scale: Int) :
        this(0, padding, scale, callback, data)

    /**
     * Dispatches on variant and always returns Unit; only the banner branch reads arg, as the page
     * index; composerArg must be a Composer; flagsArg must be an Int for variants 0 and 2, and
     * variant 1 never reads it.
     */
    override fun invoke(arg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (variant) {
            0 -> {
                val onItemAction = callback as Function2<Any?, Any?, Any?>
                val item = data as ProductAdItem
                val changed = flagsArg as Int
                // Rendering can be skipped only when bits 0 and 4 of the flags together equal
                // exactly 16: flags 16 give shouldRender false, while 0, 1 or 17 give true;
                // shouldExecute then makes the final decision.
                val shouldRender = (changed and 0x11) != 16
                val composer = composerArg as Composer
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    // Outer column that stacks the ad image box above the optional product row; it
                    // is the first node opened here and the last one closed, at the final endNode
                    // of this branch.
                    val columnPolicy = columnMeasurePolicy(verticalArrangement,
                        horizontalAlignment, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val columnModifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Reuses the existing layout node on recomposition and creates one only while
                    // inserting; the Updater calls below then push the policy, locals, key hash
                    // and modifier onto whichever node is current.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered one, so an unchanged hash costs no apply on recomposition; the
                    // same pattern repeats for every node below.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // The ad box height is taken from the padding field, so the constructor's
                    // first float sets how tall the ad image is drawn.
                    val adHeightModifier = modifier.height(padding)
                    // The click handler is rebuilt only when onItemAction or item changes, or on
                    // first composition while the slot still holds Composer.Empty; otherwise the
                    // remembered instance is reused across recompositions.
                    val adClickChanged = composer.changed(onItemAction) or composer.changed(item)
                    var adClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (adClickChanged || adClick === empty) {
                        // Code 1 marks a click on the ad image box; the product row passes 2 and
                        // the buy button 3, all wrapping the same callback and item.
                        adClick = ProductAdAction(onItemAction, item, 1)
                        composer.updateRememberedValue(adClick)
                    }
                    val adClickModifier = adHeightModifier.clickable(onClick = adClick as () -> Unit)
                    val topStart = Alignment.TopStart
                    val adBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val adBoxHash = composer.compositeKeyHashCode.hashCode()
                    val adBoxLocals = composer.currentCompositionLocalMap
                    val adBoxModifier = composer.materialize(adClickModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(adBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(adBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != adBoxHash) {
                        composer.updateRememberedValue(adBoxHash); composer.apply(adBoxHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(adBoxModifier, setModifier)
                    val adImageUrl = item.adImageUrl
                    val originalPrice = item.originalPrice
                    // The ad image fills the whole box and uses FillBounds, so it is stretched to
                    // the box's exact size whatever its own aspect ratio.
                    CommonUi.RemoteImage(Modifier.fillMaxSize(), adImageUrl, null, null,
                        null, ContentScale.FillBounds, null, null, 0L, false, true, composer, 196614, 6, 988)
                    val scale = this.scale
                    // The tag box is inset 8 scaled units from the end and bottom edges and then
                    // aligned to the bottom-end corner of the ad box.
                    val tagPadding = modifier.padding(end = scaledDp(8, scale), bottom = scaledDp(8, scale))
                    val bottomEnd = Alignment.BottomEnd
                    val tagAligned = with(BoxScopeInstance) { tagPadding.align(bottomEnd) }
                    val tagBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val tagBoxHash = composer.compositeKeyHashCode.hashCode()
                    val tagBoxLocals = composer.currentCompositionLocalMap
                    val tagBoxModifier = composer.materialize(tagAligned)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(tagBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(tagBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != tagBoxHash) {
                        composer.updateRememberedValue(tagBoxHash); composer.apply(tagBoxHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(tagBoxModifier, setModifier)
                    // Tag height is fixed at 16 scaled units while its width wraps the text, with
                    // 4 units of horizontal padding inside the rounded background.
                    val tagSizeModifier = modifier.height(
                        scaledDp(16, AppScreen.designWidth)).wrapContentWidth()
                    val tagBackground = AppColors.adTagBackground
                    val cardCorner = AppShapes.cardCorner
                    val tagModifier = tagSizeModifier.background(
                        tagBackground, cardCorner).padding(horizontal = scaledDp(4, AppScreen.designWidth))
                    val typography = AppTypography.typography
                    val tagStyle = AppTypography.adTagStyle(typography)
                    Text("Ad", tagModifier, Color.White, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, tagStyle, composer, 390, 1572864, 65528)
                    // Closes the tag box and then the ad box, in that order, so the product row
                    // below becomes the outer column's second child.
                    composer.endNode()
                    composer.endNode()
                    // With a blank productImageUrl the whole product row, its texts, price and buy
                    // button are left out, and the card shows only the ad image with its tag.
                    if (item.productImageUrl.isNotBlank()) {
                        composer.startReplaceGroup(1469571750)
                        val rowWidthModifier = modifier.fillMaxWidth(1.0f)
                        val rowClickChanged = composer.changed(onItemAction) or composer.changed(item)
                        var rowClick = composer.rememberedValue()
                        if (rowClickChanged || rowClick === empty) {
                            rowClick = ProductAdAction(onItemAction, item, 2)
                            composer.updateRememberedValue(rowClick)
                        }
                        // The full-width row is clickable and then padded by 16 scaled units on
                        // every side; because padding comes after clickable, the padded margin is
                        // inside the click area.
                        val rowPaddedModifier = rowWidthModifier.clickable(onClick = rowClick as () -> Unit).padding(
                            scaledDp(16, AppScreen.designWidth))
                        val rowAlignment = Alignment.CenterVertically
                        val horizontalArrangement = Arrangement.Start
                        // Children are centered vertically, so the 120-unit thumbnail and the info
                        // column line up on their middles.
                        val rowPolicy = rowMeasurePolicy(horizontalArrangement,
                            rowAlignment, composer, 48)
                        val rowHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = composer.materialize(rowPaddedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            composer.updateRememberedValue(rowHash); composer.apply(rowHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                        val productImageUrl = item.productImageUrl
                        // The thumbnail is a 120-unit square with a 1 dp border, clipped to the
                        // card corner; Fit keeps the whole image visible inside the square.
                        CommonUi.RemoteImage(modifier.size(
                            scaledDp(120, AppScreen.designWidth)).border(1.dp, AppColors.imageBorder,
                            cardCorner).clip(cardCorner), productImageUrl, null, null, null, ContentScale.Fit, null, null, 0L,
                            false, false, composer, 196608, 0, 2012)
                        Spacer(modifier.width(
                                scaledDp(12, AppScreen.designWidth)), composer)
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // Weight 1 with fill true gives the info column all row width left after
                        // the thumbnail and the 12-unit spacer.
                        val element = with(RowScopeInstance) { Modifier.weight(1.0f, true) }
                        val infoColumnPolicy = columnMeasurePolicy(verticalArrangement,
                            horizontalAlignment, composer, 0)
                        val infoColumnHash = composer.compositeKeyHashCode.hashCode()
                        val infoColumnLocals = composer.currentCompositionLocalMap
                        val infoColumnModifier = composer.materialize(element)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(infoColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(infoColumnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != infoColumnHash) {
                            composer.updateRememberedValue(infoColumnHash); composer.apply(infoColumnHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(infoColumnModifier, setModifier)
                        // The text column spans the info column's width, with 8 units of end
                        // padding and 6 units of bottom padding before the footer row.
                        val textPaddingModifier = modifier.fillMaxWidth(
                            1.0f).padding(end = scaledDp(8, scale)).padding(bottom = scaledDp(6, scale))
                        val textColumnPolicy = columnMeasurePolicy(verticalArrangement,
                            horizontalAlignment, composer, 0)
                        val textColumnHash = composer.compositeKeyHashCode.hashCode()
                        val textColumnLocals = composer.currentCompositionLocalMap
                        val textColumnModifier = composer.materialize(textPaddingModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(textColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(textColumnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                            composer.updateRememberedValue(textColumnHash); composer.apply(textColumnHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(textColumnModifier, setModifier)
                        // The headline is shown only when non-blank and is held to one line; the
                        // else branch opens an empty group so the shared endReplaceGroup below
                        // stays balanced on both paths.
                        if (item.headline.isNotBlank()) {
                            composer.startReplaceGroup(-543031985)
                            val headline = item.headline
                            val headlineStyle = AppTypography.labelStyle(typography)
                            Text(headline, null, AppColors.headlineText, 0L, null, null, null, 0L, null,
                                null, 0L, 2, false, 1, 0, null, headlineStyle, composer, 384, 1575984, 55290)
                        } else {
                            composer.startReplaceGroup(-651753325)
                        }
                        composer.endReplaceGroup()
                        // The subheadline follows the same non-blank rule and one-line limit, but
                        // each branch closes its own group.
                        if (item.subheadline.isNotBlank()) {
                            composer.startReplaceGroup(-542547765)
                            val subheadline = item.subheadline
                            val subheadlineStyle = AppTypography.labelStyle(typography)
                            Text(subheadline, null, AppColors.subheadlineText, 0L, null, null, null, 0L, null,
                                null, 0L, 2, false, 1, 0, null, subheadlineStyle, composer, 384, 1575984, 55290)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-651753325)
                            composer.endReplaceGroup()
                        }
                        val name = item.name
                        val nameStyle = AppTypography.titleStyle(typography)
                        // The name is always shown, whatever its content, and may wrap onto at
                        // most two lines.
                        Text(name, null, AppColors.nameText, 0L, null, null, null, 0L, null, null,
                            0L, 2, false, 2, 0, null, nameStyle, composer, 384, 1575984, 55290)
                        // Closes the text column; the footer row opened next becomes the info
                        // column's second child.
                        composer.endNode()
                        // Footer children align to the bottom, so the price column and the buy
                        // button share a bottom edge even when the column is taller.
                        val footerAlignment = Alignment.Bottom
                        val footerWidthModifier = modifier.fillMaxWidth(1.0f)
                        val footerPolicy = rowMeasurePolicy(horizontalArrangement,
                            footerAlignment, composer, 48)
                        val footerHash = composer.compositeKeyHashCode.hashCode()
                        val footerLocals = composer.currentCompositionLocalMap
                        val footerModifier = composer.materialize(footerWidthModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(footerPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(footerLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != footerHash) {
                            composer.updateRememberedValue(footerHash); composer.apply(footerHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(footerModifier, setModifier)
                        val priceColumnPolicy = columnMeasurePolicy(verticalArrangement,
                            horizontalAlignment, composer, 0)
                        val priceColumnHash = composer.compositeKeyHashCode.hashCode()
                        val priceColumnLocals = composer.currentCompositionLocalMap
                        val priceColumnModifier = composer.materialize(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(priceColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(priceColumnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != priceColumnHash) {
                            composer.updateRememberedValue(priceColumnHash); composer.apply(priceColumnHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(priceColumnModifier, setModifier)
                        // A promotional price is only used when it is positive; otherwise the regular price is shown.
                        var promoPrice = item.promoPrice
                        // For example, promoPrice 399 with price 500 shows 399, while a promoPrice
                        // of 0 or -1 is cleared to null and 500 is shown; a null promoPrice also
                        // shows 500.
                        val displayPrice: Int
                        if (promoPrice != null) {
                            if (promoPrice <= 0) {
                                promoPrice = null
                            }
                            if (promoPrice != null) {
                                displayPrice = promoPrice
                            } else {
                                displayPrice = item.price
                            }
                        } else {
                            displayPrice = item.price
                        }
                        val priceLabel = UiUtils.formatPrice(displayPrice, "$")
                        val priceStyle = AppTypography.priceStyle(typography)
                        Text(priceLabel, null, AppColors.priceText, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, priceStyle, composer, 384, 1572864, 65530)
                        // The struck-through original price appears only when it is strictly above
                        // the shown price: 600 against 399 shows both, while 500 against 500 shows
                        // only the first.
                        if (originalPrice > displayPrice) {
                            composer.startReplaceGroup(-2134983198)
                            val originalPriceLabel = UiUtils.formatPrice(originalPrice, "$")
                            val originalPriceStyle = AppTypography.strikePriceStyle(typography)
                            Text(originalPriceLabel, null, AppColors.originalPriceText, 0L, null, null, null, 0L,
                                androidx.compose.ui.text.style.TextDecoration.LineThrough, null, 0L, 0, false, 0, 0, null, originalPriceStyle, composer, 100663680, 1572864, 65274)
                        } else {
                            composer.startReplaceGroup(2049059247)
                        }
                        composer.endReplaceGroup()
                        // Closes the price column, leaving the footer row open for the spacer and
                        // button.
                        composer.endNode()
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // The weighted spacer takes all free width between the price column and
                        // the button, pushing the button to the row's end.
                        Spacer(with(RowScopeInstance) { Modifier.weight(1.0f, true) }, composer)
                        val buyLabel = androidx.compose.ui.res.stringResource(R.string.specialsale_btn_buy)
                        val buttonStyle = AppTypography.labelStyle(typography)
                        // The button is 60 by 24 scaled units, and its minimum width is set equal
                        // to that width.
                        val buttonWidth = scaledDp(60, scale)
                        val buttonMinWidth = buttonWidth
                        val buttonHeight = scaledDp(24, scale)
                        val buyClickChanged = composer.changed(onItemAction) or composer.changed(item)
                        var buyClick = composer.rememberedValue()
                        if (buyClickChanged || buyClick === empty) {
                            buyClick = ProductAdAction(onItemAction, item, 3)
                            composer.updateRememberedValue(buyClick)
                        }
                        CommonUi.ActionButton(false, buyLabel, buttonStyle, null, buttonMinWidth, buttonHeight, null,
                            buyClick as () -> Unit, composer, 384, 73)
                        // Closes the footer row, the info column and the product row, then the
                        // replace group opened for the non-blank image branch; dropping any of
                        // these would misplace every node after it.
                        composer.endNode(); composer.endNode(); composer.endNode(); composer.endReplaceGroup()
                    } else {
                        // An empty group keeps the group structure matched when the product row is
                        // absent.
                        composer.startReplaceGroup(1362094750)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column opened at the top of this branch.
                    composer.endNode()
                } else {
                    // When shouldExecute declines, this group's contents are skipped and its
                    // previous output is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val visibleState = callback as State<Any?>
                val message = data as String
                val composer = composerArg as Composer
                // The dismiss action is remembered with no keys, so AppLambda(3) is created once
                // and kept for the life of this slot.
                var dismissAction = composer.rememberedValue()
                if (dismissAction === Composer.Empty) {
                    dismissAction = AppLambda(3)
                    composer.updateRememberedValue(dismissAction)
                }
                // The dialog body is a remembered composable lambda wrapping MessageDialogContent
                // with the same padding, scale, visibility State and message; all three
                // DialogProperties arguments are false.
                Dialog(dismissAction as () -> Unit, DialogProperties(false, false, false),
                    androidx.compose.runtime.internal.rememberComposableLambda(-1685526276, true, MessageDialogContent(padding, scale, visibleState, message)),
                    composer, 438, 0)
                return Unit
            }
            else -> {
                val banners = data as List<*>
                val onBannerAction = callback as Function2<Any?, Any?, Any?>
                val index = arg as Int
                val composer = composerArg as Composer
                var changed = flagsArg as Int
                // If the caller left the index bits unset, they are filled from
                // composer.changed(index): 4 when the index differs from the last composition, 2
                // when it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(index)) 4 else 2
                }
                // Example: flags 16 with an unchanged index become 18, so shouldRender is false;
                // with a changed index they become 20, and 20 and 0x13 gives 16, so rendering goes
                // ahead.
                val shouldRender = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // index must lie within banners and the element must be a BannerItem, or the
                    // list access or the cast throws.
                    val banner = banners[index] as BannerItem
                    val imageUrl = banner.imageUrl
                    // The page width comes from the scale field and the height from padding,
                    // clipped to the banner corner shape.
                    val bannerModifier = Modifier.width(
                        scale.toFloat()).height(padding).clip(AppShapes.bannerCorner)
                    // SharedInteractionSource is remembered once without keys; with indication set
                    // to null below, a click shows no visual feedback.
                    var rememberedSource = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedSource === empty) {
                        rememberedSource = SharedInteractionSource
                        composer.updateRememberedValue(rememberedSource)
                    }
                    val interactionSource = rememberedSource as MutableInteractionSource
                    // The click lambda is rebuilt when the callback or banner changes, or when the
                    // flag bits masked with 0xe equal 4, the value set above for a changed index.
                    val clickChanged = composer.changed(onBannerAction) or composer.changed(banner) or ((changed and 0xe) == 4)
                    var bannerClick = composer.rememberedValue()
                    if (clickChanged || bannerClick === empty) {
                        // HeroBannerAction receives the callback, the banner, its index and the
                        // code 2.
                        bannerClick = HeroBannerAction(onBannerAction, banner, index, 2)
                        composer.updateRememberedValue(bannerClick)
                    }
                    val clickableModifier = bannerModifier.clickable(interactionSource = interactionSource, indication = null, onClick = bannerClick as () -> Unit)
                    // The clickable modifier goes through ModifierTags.formatTag with the index
                    // and the pattern home_herobanner_%s; Crop fills the page and trims any
                    // overflow.
                    CommonUi.RemoteImage(ModifierTags.formatTag(arrayOf<Any>(index),
                        1, "home_herobanner_%s", clickableModifier), imageUrl, null, null, null, ContentScale.Crop,
                        null, null, 0L, false, true, composer, 196608, 6, 988)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
