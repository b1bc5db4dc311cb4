package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import androidx.compose.ui.platform.a1

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2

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

/**
 * Item content shared by the coupon list (variant 0), the customer announcement
 * pager (variant 1) and the product image pager (variant 2).
 */
class ProductPageContent : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 for coupon cards, 1 for announcements, 2 for product images.
     * Each constructor sets it once.
     */
    val variant: Int
    /**
     * This is a paging item list in variant 0 and a List in variants 1 and 2. invoke casts it
     * without checking.
     */
    val products: Any
    val onClickImage: Function1<*, *>
    /**
     * This holds an AnalyticsEvent in variant 1 and a Function1 in variants 0 and 2.
     */
    val onTryPlay: Any
    /**
     * Variants 0 and 2 pass this to UiUtils.scaleDp for sizes. Variant 1 subtracts it from the
     * page before wrapping.
     */
    val screenWidth: Int

    constructor(
        products: androidx.paging.compose.e_2<*>,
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
     * The two List overloads differ only by parameter order. (List, Int, Function1, Function1)
     * builds variant 2, and (List, AnalyticsEvent, Function1, Int) builds variant 1.
     */
    constructor(products: List<*>, screenWidth: Int, onClickImage: Function1<*, *>, onTryPlay: Function1<*, *>) {
        variant = 2
        this.products = products
        this.screenWidth = screenWidth
        this.onClickImage = onClickImage
        this.onTryPlay = onTryPlay
    }

    constructor(products: List<*>, onTryPlay: AnalyticsEvent, onClickImage: Function1<*, *>, screenWidth: Int) {
        variant = 1
        this.products = products
        this.onTryPlay = onTryPlay
        this.onClickImage = onClickImage
        this.screenWidth = screenWidth
    }

    /**
     * position and changedArg must be Int and composerArg an s_2, or the casts throw
     * ClassCastException. In every branch, each b0 call is later matched by one q(false) and each
     * f0 call by one q(true), so keep them paired when changing branches.
     */
    override fun invoke(receiver: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val pagingItems = products as androidx.paging.compose.e_2<*>
                val onCouponClick = onTryPlay as Function1<*, *>
                val index = position as Int
                val composer = composerArg as androidx.compose.runtime.s_2
                var changed = changedArg as Int
                // When neither bit of 0x30 is set, one of them is filled in from
                // composer.e(index): 32 if it returns true, otherwise 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.e(index)) 32 else 16)
                }
                // This is false only when bits 0x80 and 0x10 are set and 0x01 is clear. For
                // example, changed = 0x90 gives 0x90 and 0x91 = 144, so the else branch calls V.
                val shouldRender = (changed and 0x91) != 144
                if (composer.S(changed and 1, shouldRender)) {
                    // A null item still opens and closes its group under a different key, but
                    // shows no card.
                    val coupon = pagingItems.a(index) as CouponVo?
                    if (coupon == null) {
                        composer.b0(-1906733989)
                    } else {
                        composer.b0(-1906733988)
                        val onClickImage = this.onClickImage
                        val callbackChanged = composer.g(onClickImage)
                        var rememberedCallback = composer.P()
                        // The callback wrapper is rebuilt only when the check on onClickImage is
                        // true or the stored value is m_2.a. Otherwise the stored one is reused.
                        if (callbackChanged || rememberedCallback === androidx.compose.runtime.m_2.a) {
                            rememberedCallback = CollectionCallback(10, onClickImage)
                            composer.m0(rememberedCallback)
                        }
                        // The test tag carries the position, so index 3 gives "coupon_card_3".
                        CouponCards.CouponCard(
                            coupon, rememberedCallback as Function1<*, *>, onCouponClick, false,
                            String.format("coupon_card_%s", index), composer, 0, 8
                        )
                        // Spacing after every card except the last one.
                        if (index != pagingItems.b() - 1) {
                            composer.b0(-1259075430)
                            // The gap is 12 scaled by screenWidth through UiUtils.scaleDp.
                            val spacing = UiUtils.scaleDp(12, screenWidth)
                            androidx.compose.foundation.layout.e_2.j(
                                composer,
                                androidx.compose.foundation.layout.y0_2.h(androidx.compose.ui.p_2.a, spacing)
                            )
                        } else {
                            composer.b0(-384751285)
                        }
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    composer.V()
                }
                return Unit
            }
            1 -> {
                val announcements = products as List<*>
                val event = onTryPlay as AnalyticsEvent
                val page = position as Int
                val composer = composerArg as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                // This is true when (changed and 0x30) is 32, or when the 0x70 bits xor 0x30
                // exceed 32 and composer.e(page) is true. For example, changed = 0x20 gives true
                // without calling e.
                val pageChanged = ((changed and 0x70) xor 0x30) > 32 && composer.e(page) ||
                    (changed and 0x30) == 32
                val listChanged = pageChanged or composer.g(announcements)
                var rememberedAnnouncement = composer.P()
                val empty = androidx.compose.runtime.m_2.a
                // The announcement is looked up again only when page or list is flagged. With one
                // announcement the page is used as is, so it must be 0. With more, page minus
                // screenWidth is wrapped by UiUtils.positiveMod: page 7, screenWidth 5 and 3 items
                // give index 2.
                if (listChanged || rememberedAnnouncement === empty) {
                    // Map the pager page back onto the list when it loops.
                    rememberedAnnouncement = announcements[
                        if (announcements.size > 1) UiUtils.positiveMod(page - screenWidth, announcements.size) else page
                    ] as CustomerAnnouncement
                    composer.m0(rememberedAnnouncement)
                }
                val announcement = rememberedAnnouncement as CustomerAnnouncement
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.y0_2.c
                val onClickImage = this.onClickImage
                // The click action captures the announcement, so it is rebuilt when either
                // onClickImage or announcement is flagged.
                val clickChanged = composer.g(onClickImage) or composer.g(announcement)
                var rememberedClick = composer.P()
                if (clickChanged || rememberedClick === empty) {
                    rememberedClick = CollectionClickAction(28, onClickImage, announcement)
                    composer.m0(rememberedClick)
                }
                // Clicks on the full-size row go through UiUtils.trackedClickable together with
                // the AnalyticsEvent.
                val rowModifier = UiUtils.trackedClickable(fillMaxSize, null, event, rememberedClick as Function0<*>, 1)
                val verticalAlignment = androidx.compose.ui.c_2.z
                val measurePolicy = androidx.compose.foundation.layout.t0_2.a(
                    androidx.compose.foundation.layout.k_2.a, verticalAlignment, composer, 48
                )
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val factory = androidx.compose.ui.node.m_2.b
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                // The measure policy, local map, key hash and modifier are written in this order
                // after the node step above.
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.m_2.g
                // keyHash is written only when S is set or the stored value differs from it.
                if (composer.S || composer.P() != keyHash) {
                    androidx.appcompat.widget.A_2.u(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                val title = announcement.title
                if (!(1.0f > 0.0)) {
                    T.a_2.a("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill true gives the title all the width left in the row.
                val titleModifier = a1.u(LayoutWeightElement(1.0f, true), "customer_announce_title")
                val titleStyle = k8.e_2.f(k8.e_2.n)
                val fontSize = R4_2.b(21)
                w4_2.b(
                    title, titleModifier, k8.a_2.y, 0L, null, null, null, 0L, null, null, fontSize, 2, false, 1, 0,
                    null, titleStyle, composer, 384, 1575990, 54264
                )
                composer.q(true)
                return Unit
            }
            else -> {
                val pics = products as List<*>
                val onPlay = onTryPlay as Function1<*, *>
                val page = position as Int
                val composer = composerArg as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                val overlayAlignment = androidx.compose.ui.c_2.f
                // The play flag starts false and is created only once for this slot, so a change
                // of page does not reset it.
                var rememberedState = composer.P()
                val empty = androidx.compose.runtime.m_2.a
                if (rememberedState === empty) {
                    rememberedState = androidx.compose.runtime.b_2.q(false)
                    composer.m0(rememberedState)
                }
                val isPlay = rememberedState as androidx.compose.runtime.e0_2<*>
                // The 11-character video id goes into the embed URL.
                val match = Regex("[a-zA-Z0-9_-]{11}").find((pics[page] as PicsVo).videoUrl)
                val embedUrl = "https://www.youtube.com/embed/" + (match?.value ?: "") +
                    "?playsinline=1&rel=0&autoplay=1&mute=1&fs=1&enablejsapi=1"
                val modifierCompanion = androidx.compose.ui.p_2.a
                val fullWidth = androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f)
                val screenWidth = this.screenWidth
                // The box is full width and 375 scaled by screenWidth high. Its background depends
                // on isVideo.
                val imageModifier = a1.u(
                    androidx.compose.foundation.y_2.h(
                        androidx.compose.foundation.layout.y0_2.h(fullWidth, UiUtils.scaleDp(375, screenWidth)),
                        if ((pics[page] as PicsVo).isVideo) androidx.compose.ui.graphics.u.b
                        else androidx.compose.ui.graphics.u.d,
                        androidx.compose.ui.graphics.z_2.a
                    ),
                    "product_image"
                )
                val contentAlignment = androidx.compose.ui.c_2.a
                val boxPolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, imageModifier)
                val factory = androidx.compose.ui.node.m_2.b
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.m_2.e
                androidx.compose.runtime.b_2.v(composer, setLocalMap, localMap)
                val setKeyHash = androidx.compose.ui.node.m_2.g
                if (composer.S || composer.P() != keyHash) {
                    androidx.appcompat.widget.A_2.u(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.b_2.v(composer, setModifier, materialized)
                val playing = isPlay.value as Boolean
                val boxScope = androidx.compose.foundation.layout.u.a
                // While isPlay is true, the player replaces the image and gets the same scaled 375
                // height.
                if (playing) {
                    composer.b0(-1699394261)
                    val playerModifier = androidx.compose.foundation.layout.e_2.G(
                        boxScope.a(modifierCompanion, overlayAlignment), 0.0f, UiUtils.scaleDp(35, screenWidth), 1
                    )
                    val playerPolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
                    val playerKeyHash = composer.T.hashCode()
                    val playerLocalMap = composer.m()
                    val playerMaterialized = androidx.compose.ui.a_2.c(composer, playerModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, playerPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, playerLocalMap)
                    if (composer.S || composer.P() != playerKeyHash) {
                        androidx.appcompat.widget.A_2.u(playerKeyHash, composer, playerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, playerMaterialized)
                    CommonUi.YoutubeVideo(embedUrl, screenWidth, UiUtils.scaleDp(375, screenWidth), onPlay, composer, 0)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.b0(-1698929447)
                    val imageUrl = (pics[page] as PicsVo).imageUrl
                    val thumbnails = (pics[page] as PicsVo).thumbnails
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.y0_2.c
                    var rememberedSource = composer.P()
                    if (rememberedSource === empty) {
                        // The image and the play button both store
                        // SharedInteractionSource.instance rather than a new source each.
                        rememberedSource = SharedInteractionSource.instance
                        composer.m0(rememberedSource)
                    }
                    val interactionSource = rememberedSource as androidx.compose.foundation.interaction.j_2
                    val onClickImage = this.onClickImage
                    // This is the same page-bit test as in variant 1. The action captures page, so
                    // it is rebuilt when page or onClickImage is flagged.
                    val clickChanged = composer.g(onClickImage) or
                        (((changed and 0x70) xor 0x30) > 32 && composer.e(page) || (changed and 0x30) == 32)
                    var rememberedClick = composer.P()
                    if (clickChanged || rememberedClick === empty) {
                        rememberedClick = IndexedClickAction(onClickImage, page, 6)
                        composer.m0(rememberedClick)
                    }
                    val clickableModifier = androidx.compose.foundation.y_2.m(
                        fillMaxSize, interactionSource, null, false, null, rememberedClick as Function0<*>, 28
                    )
                    val loadingImage: Int = R.drawable.ic_product_loading
                    CommonUi.ProductImage(
                        clickableModifier, imageUrl, null, thumbnails, null, androidx.compose.ui.layout.j_2.b, null,
                        loadingImage, 0L, true, true, composer, 805502976, 6, 340
                    )
                    // Videos show a play button over the cover image.
                    if ((pics[page] as PicsVo).isVideo) {
                        composer.b0(776505870)
                        var rememberedPlaySource = composer.P()
                        if (rememberedPlaySource === empty) {
                            rememberedPlaySource = SharedInteractionSource.instance
                            composer.m0(rememberedPlaySource)
                        }
                        val playInteractionSource = rememberedPlaySource as androidx.compose.foundation.interaction.j_2
                        var rememberedPlay = composer.P()
                        if (rememberedPlay === empty) {
                            // The play button's action is built once around isPlay, and the player
                            // shows only while isPlay.value is true.
                            rememberedPlay = ProductPageAction(isPlay, 3)
                            composer.m0(rememberedPlay)
                        }
                        // The button is 60 scaled by screenWidth with a border 1 scaled. The icon
                        // inside is 35 scaled.
                        val buttonModifier = androidx.compose.foundation.y_2.h(
                            androidx.compose.foundation.layout.y0_2.n(
                                boxScope.a(
                                    androidx.compose.foundation.y_2.m(
                                        modifierCompanion, playInteractionSource, null, false, null,
                                        rememberedPlay as Function0<*>, 28
                                    ),
                                    overlayAlignment
                                ),
                                UiUtils.scaleDp(60, screenWidth)
                            ),
                            k8.a_2.S,
                            U.e_2.b(UiUtils.scaleDp(60, screenWidth))
                        )
                        val borderWidth = UiUtils.scaleDp(1, screenWidth)
                        // The same color value is passed to both the border and the icon.
                        val borderColor = androidx.compose.ui.graphics.u.d
                        val borderedModifier = androidx.compose.foundation.y_2.j(
                            buttonModifier, borderWidth, borderColor, U.e_2.b(UiUtils.scaleDp(60, screenWidth))
                        )
                        val buttonPolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
                        val buttonKeyHash = composer.T.hashCode()
                        val buttonLocalMap = composer.m()
                        val buttonMaterialized = androidx.compose.ui.a_2.c(composer, borderedModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(factory)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, buttonPolicy)
                        androidx.compose.runtime.b_2.v(composer, setLocalMap, buttonLocalMap)
                        if (composer.S || composer.P() != buttonKeyHash) {
                            androidx.appcompat.widget.A_2.u(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, setModifier, buttonMaterialized)
                        n1_2.b(
                            com.google.android.gms.internal.mlkit_vision_common.D_2.a(), null,
                            boxScope.a(
                                androidx.compose.ui.draw.g_2.b(
                                    androidx.compose.foundation.layout.y0_2.n(
                                        modifierCompanion, UiUtils.scaleDp(35, screenWidth)
                                    ),
                                    U.e_2.a
                                ),
                                overlayAlignment
                            ),
                            borderColor, composer, 3120, 0
                        )
                        composer.q(true)
                    } else {
                        composer.b0(-1709134368)
                    }
                    composer.q(false)
                    composer.q(false)
                }
                composer.q(true)
                return Unit
            }
        }
    }
}
