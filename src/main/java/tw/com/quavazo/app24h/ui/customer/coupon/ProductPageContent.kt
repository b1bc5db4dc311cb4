/*
 * Draws one item of a lazy list or pager by talking to the Compose runtime directly. invoke
 * receives the position, the Composer and the changed flags, and branches on variant, which only
 * the chosen constructor sets. Each branch casts products and the callbacks back to the types its
 * constructor accepted, so the fields must stay consistent with the variant. Remembered values sit
 * in composer slots that are read in a fixed order. Every replace group and node that is opened is
 * closed before return, so any edit must keep these calls balanced and in the same sequence on
 * every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background

import androidx.compose.foundation.border

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.AnalyticsEvent
import tw.com.quavazo.app24h.ui.categories.region.active.IndexedClickAction
import tw.com.quavazo.app24h.ui.collection.CollectionCallback
import tw.com.quavazo.app24h.ui.collection.CollectionClickAction
import tw.com.quavazo.app24h.ui.common.CommonUi
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.ui.customer.index.CustomerAnnouncement
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.ui.product.ProductPageAction
import tw.com.quavazo.app24h.util.UiUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.util.scaleDp
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * Item content shared by the coupon list (variant 0), the customer announcement
 * pager (variant 1) and the product image pager (variant 2).
 */
class ProductPageContent : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The constructors set this to 0, 1 or 2, and invoke switches on it. Its else branch is the
     * one that draws variant 2.
     */
    val variant: Int
    /**
     * This is a LazyPagingItems in variant 0 and a List in variants 1 and 2. invoke casts it back
     * without a check, so a mismatched type fails with ClassCastException.
     */
    val products: Any
    val onClickImage: Function1<*, *>
    /**
     * Holds the coupon click callback in variant 0, the AnalyticsEvent handed to trackedClickable
     * in variant 1, and the play callback handed to YoutubeVideo in variant 2.
     */
    val onTryPlay: Any
    /**
     * Variants 0 and 2 pass this to scaleDp for sizes. Variant 1 subtracts it from the
     * page before wrapping.
     */
    val screenWidth: Int

    /**
     * Overload resolution alone separates the three constructors, by their parameter types and
     * order. This one is picked when the first argument is a LazyPagingItems, and it gives variant
     * 0.
     */
    constructor(
        products: androidx.paging.compose.LazyPagingItems<*>,
        onClickImage: Function1<*, *>,
        onTryPlay: Function1<*, *>,
        screenWidth: Int,
    ) {
        variant = 0
        this.products = products
        this.onClickImage = onClickImage
        this.onTryPlay = onTryPlay
        this.screenWidth = screenWidth
    }

    /**
     * This one is picked by a List followed by an Int, and it gives variant 2.
     */
    constructor(products: List<*>, screenWidth: Int, onClickImage: Function1<*, *>, onTryPlay: Function1<*, *>) {
        variant = 2
        this.products = products
        this.screenWidth = screenWidth
        this.onClickImage = onClickImage
        this.onTryPlay = onTryPlay
    }

    /**
     * This one is picked when the second argument is an AnalyticsEvent, and it gives variant 1.
     */
    constructor(products: List<*>, onTryPlay: AnalyticsEvent, onClickImage: Function1<*, *>, screenWidth: Int) {
        variant = 1
        this.products = products
        this.onTryPlay = onTryPlay
        this.onClickImage = onClickImage
        this.screenWidth = screenWidth
    }

    /**
     * receiver is never read. position is the item index or pager page, composerArg is the
     * Composer, and changedArg is the changed-flags Int. Every branch returns Unit.
     */
    override fun invoke(receiver: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val pagingItems = products as androidx.paging.compose.LazyPagingItems<*>
                val onCouponClick = onTryPlay as Function1<*, *>
                val index = position as Int
                val composer = composerArg as androidx.compose.runtime.Composer
                var changed = changedArg as Int
                // When neither bit of 0x30 is set, one of them is filled in from
                // composer.changed(index): 32 if it returns true, otherwise 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Masking with 0x91 keeps bits 1, 16 and 128, and the result is false only when 16
                // and 128 are set and bit 1 is clear. For example, changed = 0 becomes 16 above,
                // and 16 != 144 gives true. changed = 0x90 is left alone above, masks to 144 and
                // gives false.
                val shouldRender = (changed and 0x91) != 144
                // When shouldExecute returns false, skipToGroupEnd keeps the card, the spacer and
                // the remembered callback from the previous pass untouched.
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // A page slot that has not loaded yet comes back null. LazyPagingItems.get
                    // also reports an access at this index to Paging.
                    val coupon = pagingItems.get(index) as CouponVo?
                    if (coupon == null) {
                        // A null item opens an empty group under its own key. Switching between
                        // null and a loaded coupon therefore replaces the group instead of reusing
                        // its slots.
                        composer.startReplaceGroup(-1906733989)
                    } else {
                        composer.startReplaceGroup(-1906733988)
                        val onClickImage = this.onClickImage
                        val callbackChanged = composer.changed(onClickImage)
                        // The CollectionCallback is rebuilt only when onClickImage changed or the
                        // slot is still Empty. Otherwise CouponCard receives the same callback
                        // instance on every recomposition.
                        var rememberedCallback = composer.rememberedValue()
                        if (callbackChanged || rememberedCallback === androidx.compose.runtime.Composer.Empty) {
                            rememberedCallback = CollectionCallback(10, onClickImage)
                            composer.updateRememberedValue(rememberedCallback)
                        }
                        // The test tag comes from the index, so index 3 yields coupon_card_3.
                        CouponCards.CouponCard(
                            coupon, rememberedCallback as Function1<*, *>, onCouponClick, false,
                            String.format("coupon_card_%s", index), composer, 0, 8
                        )
                        // Spacing after every card except the last one.
                        if (index != pagingItems.itemCount - 1) {
                            composer.startReplaceGroup(-1259075430)
                            // The gap is 12 scaled by screenWidth through scaleDp.
                            val spacing = scaleDp(12, screenWidth)
                            androidx.compose.foundation.layout.Spacer(
                                androidx.compose.ui.Modifier.height(spacing),
                                composer, 0
                            )
                        } else {
                            // The last item opens this empty group instead, for example index 4
                            // when itemCount is 5. Either way exactly one group is left open for
                            // the endReplaceGroup that follows.
                            composer.startReplaceGroup(-384751285)
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the null or coupon group opened above, whichever branch ran.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike variant 0, there is no skip check here, so every call emits the row again.
            // The remembered slots avoid rebuilding the announcement and its click action.
            1 -> {
                val announcements = products as List<*>
                val event = onTryPlay as AnalyticsEvent
                val page = position as Int
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // This is true when (changed and 0x30) is 32, or when the 0x70 bits xor 0x30
                // exceed 32 and composer.changed(page) is true. For example, changed = 0x20 gives true
                // without calling e.
                val pageChanged = ((changed and 0x70) xor 0x30) > 32 && composer.changed(page) ||
                    (changed and 0x30) == 32
                // Kotlin's or evaluates both sides, so composer.changed(announcements) runs on
                // every pass and keeps its stored copy current even when pageChanged is already
                // true.
                val listChanged = pageChanged or composer.changed(announcements)
                var rememberedAnnouncement = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The announcement is picked again only when the page or list changed, or when
                // nothing is remembered yet. With a list of one, the page indexes it directly, so
                // any page other than 0 is out of range. An empty list fails for every page.
                if (listChanged || rememberedAnnouncement === empty) {
                    // Map the pager page back onto the list when it loops.
                    rememberedAnnouncement = announcements[
                        if (announcements.size > 1) UiUtils.positiveMod(page - screenWidth, announcements.size) else page
                    ] as CustomerAnnouncement
                    composer.updateRememberedValue(rememberedAnnouncement)
                }
                val announcement = rememberedAnnouncement as CustomerAnnouncement
                val fillMaxSize: FillElement = FillElement.size(1.0f)
                val onClickImage = this.onClickImage
                // or keeps both changed checks running on every pass. A new CollectionClickAction
                // is created when either the callback or the chosen announcement differs.
                val clickChanged = composer.changed(onClickImage) or composer.changed(announcement)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === empty) {
                    rememberedClick = CollectionClickAction(28, onClickImage, announcement)
                    composer.updateRememberedValue(rememberedClick)
                }
                // The whole page is the click target: the fill-size modifier, the event and the
                // remembered action all go to UiUtils.trackedClickable.
                val rowModifier = UiUtils.trackedClickable(fillMaxSize, null, event, rememberedClick as Function0<*>, 1)
                val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                // This is a Row whose children start at the left edge and are centred vertically.
                // The title is its only child.
                val measurePolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment)
                // Node emission follows the layout protocol: start a reusable node, then create it
                // when inserting or reuse the existing one. Next the measure policy, composition
                // locals, key hash and modifier are set, then the children are composed, and
                // endNode closes the node.
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied only to a new node or when the remembered hash differs.
                // The comparison itself reads a slot, so it must run on every pass.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val title = announcement.title
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill true gives the title all the width left in the row. The
                // tag lets UI tests find it.
                val titleModifier = LayoutWeightElement(1.0f, true).testTag("customer_announce_title")
                val titleStyle = k8.e_2.f(k8.e_2.n)
                val fontSize = 21.sp
                androidx.compose.material3.Text(
                    title, titleModifier, k8.a_2.y, 0L, null, null, null, 0L, null, null, fontSize, 2, false, 1, 0,
                    null, titleStyle, composer, 384, 1575990, 54264
                )
                // Closes the row node that startReusableNode opened. The Text above is its only
                // child.
                composer.endNode()
                return Unit
            }
            else -> {
                val pics = products as List<*>
                val onPlay = onTryPlay as Function1<*, *>
                val page = position as Int
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                val overlayAlignment = androidx.compose.ui.Alignment.Center
                // isPlay starts false, so each page first shows its image. Only the remembered
                // ProductPageAction below is handed isPlay.
                var rememberedState = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (rememberedState === empty) {
                    rememberedState = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedState)
                }
                val isPlay = rememberedState as androidx.compose.runtime.MutableState<*>
                // The 11-character video id goes into the embed URL.
                val match = Regex("[a-zA-Z0-9_-]{11}").find((pics[page] as PicsVo).videoUrl)
                // Regex.find returns the leftmost match in videoUrl.
                val embedUrl = "https://www.youtube.com/embed/" + (match?.value ?: "") +
                    "?playsinline=1&rel=0&autoplay=1&mute=1&fs=1&enablejsapi=1"
                val modifierCompanion = androidx.compose.ui.Modifier
                val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                val screenWidth = this.screenWidth
                // The box height uses scaleDp(375, screenWidth), the same value passed to
                // YoutubeVideo, so the player and the image area share one height.
                val imageModifier = ((fullWidth.height(scaleDp(375, screenWidth))).background(if ((pics[page] as PicsVo).isVideo) androidx.compose.ui.graphics.Color.Black
                        else androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape)).testTag("product_image")
                val contentAlignment = androidx.compose.ui.Alignment.TopStart
                // A TopStart box policy that does not propagate min constraints. Children place
                // themselves through align in the box scope.
                val boxPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(imageModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                // The player and image paths open groups with different keys. Flipping isPlay
                // therefore discards the image slots instead of reusing them for the player.
                val playing = isPlay.value as Boolean
                val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                if (playing) {
                    composer.startReplaceGroup(-1699394261)
                    // The player box is centred in the outer box and padded by scaleDp(35,
                    // screenWidth) above and below.
                    val playerModifier = with(boxScope) { modifierCompanion.align(overlayAlignment) }.padding(vertical = scaleDp(35, screenWidth))
                    val playerPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
                    val playerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val playerLocalMap = composer.currentCompositionLocalMap
                    val playerMaterialized = composer.materialize(playerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(playerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(playerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != playerKeyHash) {
                        composer.updateRememberedValue(playerKeyHash); composer.apply(playerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(playerMaterialized, setModifier)
                    // Receives embedUrl, screenWidth, the same scaled 375 height as the outer box,
                    // and the onPlay callback.
                    CommonUi.YoutubeVideo(embedUrl, screenWidth, scaleDp(375, screenWidth), onPlay, composer, 0)
                    composer.endNode()
                    // The player node closes first, then its replace group, the reverse of the
                    // order in which they opened.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1698929447)
                    val imageUrl = (pics[page] as PicsVo).imageUrl
                    val thumbnails = (pics[page] as PicsVo).thumbnails
                    val fillMaxSize: FillElement = FillElement.size(1.0f)
                    var rememberedSource = composer.rememberedValue()
                    if (rememberedSource === empty) {
                        // Each remember slot in this branch holds the one
                        // SharedInteractionSource.instance. With indication null, clicks draw no
                        // visual feedback.
                        rememberedSource = SharedInteractionSource.instance
                        composer.updateRememberedValue(rememberedSource)
                    }
                    val interactionSource = rememberedSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    val onClickImage = this.onClickImage
                    // The page term repeats the check from the announcement branch. or keeps
                    // composer.changed(onClickImage) running on every pass. A new
                    // IndexedClickAction binds onClickImage to this page.
                    val clickChanged = composer.changed(onClickImage) or
                        (((changed and 0x70) xor 0x30) > 32 && composer.changed(page) || (changed and 0x30) == 32)
                    var rememberedClick = composer.rememberedValue()
                    if (clickChanged || rememberedClick === empty) {
                        rememberedClick = IndexedClickAction(onClickImage, page, 6)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val clickableModifier = fillMaxSize.clickable(interactionSource = interactionSource, indication = null, onClick = rememberedClick as Function0<*>)
                    val loadingImage: Int = R.drawable.ic_product_loading
                    // The image fills the box with ContentScale.Fit, is drawn from imageUrl and
                    // thumbnails, and shows ic_product_loading while it loads.
                    CommonUi.ProductImage(
                        clickableModifier, imageUrl, null, thumbnails, null, androidx.compose.ui.layout.ContentScale.Fit, null,
                        loadingImage, 0L, true, true, composer, 805502976, 6, 340
                    )
                    // Videos show a play button over the cover image.
                    if ((pics[page] as PicsVo).isVideo) {
                        // The button is a box of scaleDp(60, screenWidth) centred over the image,
                        // with a white border scaleDp(1, screenWidth) wide and a centred white
                        // icon of scaleDp(35, screenWidth). Tapping it runs the remembered
                        // ProductPageAction with isPlay.
                        composer.startReplaceGroup(776505870)
                        var rememberedPlaySource = composer.rememberedValue()
                        if (rememberedPlaySource === empty) {
                            rememberedPlaySource = SharedInteractionSource.instance
                            composer.updateRememberedValue(rememberedPlaySource)
                        }
                        val playInteractionSource = rememberedPlaySource as androidx.compose.foundation.interaction.MutableInteractionSource
                        var rememberedPlay = composer.rememberedValue()
                        // The action has no key and is remembered once. It keeps the same isPlay
                        // object, which is itself remembered once for this item.
                        if (rememberedPlay === empty) {
                            rememberedPlay = ProductPageAction(isPlay, 3)
                            composer.updateRememberedValue(rememberedPlay)
                        }
                        val buttonModifier = ((with(boxScope) { modifierCompanion.clickable(interactionSource = playInteractionSource, indication = null, onClick = rememberedPlay as Function0<*>).align(overlayAlignment) }).size(scaleDp(60, screenWidth))).background(k8.a_2.S, U.e_2.b(scaleDp(60, screenWidth)))
                        val borderWidth = scaleDp(1, screenWidth)
                        val borderColor = androidx.compose.ui.graphics.Color.White
                        val borderedModifier = buttonModifier.border(borderWidth, borderColor, U.e_2.b(scaleDp(60, screenWidth)))
                        val buttonPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
                        val buttonKeyHash = composer.compositeKeyHashCode.hashCode()
                        val buttonLocalMap = composer.currentCompositionLocalMap
                        val buttonMaterialized = composer.materialize(borderedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(buttonPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(buttonLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
                            composer.updateRememberedValue(buttonKeyHash); composer.apply(buttonKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(buttonMaterialized, setModifier)
                        androidx.compose.material3.Icon(
                            com.google.android.gms.internal.mlkit_vision_common.D_2.a(), null,
                            with(boxScope) { ((modifierCompanion.size(scaleDp(35, screenWidth))).clip(U.e_2.a)).align(overlayAlignment) },
                            borderColor, composer, 3120, 0
                        )
                        composer.endNode()
                    } else {
                        // Non-video pages open an empty group, so the endReplaceGroup below always
                        // has a group to close.
                        composer.startReplaceGroup(-1709134368)
                    }
                    // This call closes the play-button group or the empty group. The next one
                    // closes the image group opened when not playing.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                // Closes the outer box node, which both the player path and the image path share.
                composer.endNode()
                return Unit
            }
        }
    }
}
