package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.ui.customer.index.ItemClickAction
import android.content.Context
import android.os.Bundle
import androidx.compose.material3.w4_2
import app.home.campaign.DeferredCallback
import java.util.Arrays
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.body
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.TestTagKt
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.home.HomeScreenKt
import tw.com.quavazo.app24h.ui.search.SearchEventAttrEnum
import tw.com.quavazo.app24h.ui.search.SearchEventValueEnum
import tw.com.quavazo.app24h.ui.search.SearchRoadSignVo
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Item content for two grids: mode 0 shows a product card with an add-to-cart button, and mode 1
 * shows a road-sign filter entry. Each constructor sets the fields the other mode uses to null, so
 * each branch force-casts only its own fields.
 */
class CollectionGridContent : Function4<Any?, Any?, Any?, Any?, Any?> {

    val items: List<*>
    val scale: Int
    val context: Context?
    val callback: Function1<Any?, Any?>?
    val callback2: Function2<Any?, Any?, Any?>
    val currentUserState: androidx.compose.runtime.k1_2?
    val selectedRoadSign: String?
    val mode: Int

    /** Entry for mode = 0 (product card with add-to-cart button) */
    constructor(
        items: List<*>,
        scale: Int,
        callback: Function1<Any?, Any?>,
        context: Context,
        callback2: Function2<Any?, Any?, Any?>,
    ) {
        mode = 0
        this.items = items
        this.scale = scale
        this.callback = callback
        this.context = context
        this.callback2 = callback2
        this.currentUserState = null
        this.selectedRoadSign = null
    }

    /** Entry for mode = 1 (road-sign filter item) */
    constructor(
        items: List<*>,
        scale: Int,
        context: Context,
        callback: Function2<Any?, Any?, Any?>,
        currentUserState: androidx.compose.runtime.k1_2,
        selectedRoadSign: String,
    ) {
        mode = 1
        this.items = items
        this.scale = scale
        this.callback = null
        this.context = null
        this.callback2 = callback
        this.currentUserState = currentUserState
        this.selectedRoadSign = selectedRoadSign
    }

    /**
     * index must be a valid position in items, or items[index] throws.
     */
    override fun invoke(lazyGridScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val rectangle = androidx.compose.ui.graphics.z_2.a
        val emptyMarker = androidx.compose.runtime.m_2.a
        val modifierRoot = androidx.compose.ui.p_2.a

        return when (mode) {
            0 -> {
                val itemScope = lazyGridScope as androidx.compose.foundation.lazy.c_2
                val indexValue = index as Int
                val composer0 = composer as androidx.compose.runtime.s_2
                val changedValue = changed as Int

                // When the caller left the scope bits (mask 6) at zero, they are filled from
                // composer0.g(itemScope): 4 on true, 2 on false. Bits the caller already set are
                // kept unchanged.
                var dirty = if (changedValue and 6 == 0) {
                    (if (composer0.g(itemScope)) 4 else 2) or changedValue
                } else {
                    changedValue
                }
                // The index gets the same treatment in mask 0x30: 32 when composer0.e(index) is
                // true, 16 otherwise.
                if (changedValue and 0x30 == 0) {
                    dirty = dirty or if (composer0.e(indexValue)) 32 else 16
                }
                // When composer0.S returns false, the whole body is skipped and only composer0.V()
                // runs.
                if (composer0.S(dirty and 1, (dirty and 0x93) != 146)) {
                    // In mode 0, items must hold VideoProductVo; any other element type throws
                    // here.
                    val product = items[indexValue] as VideoProductVo
                    composer0.b0(-322167777)

                    // The key is formatted only when the slot holds the empty marker, and is then
                    // stored with m0. Later passes reuse the stored string, so index 3 keeps
                    // "product_card_3".
                    var cardKeyValue = composer0.P()
                    if (cardKeyValue === emptyMarker) {
                        cardKeyValue = String.format(
                            "product_card_%s",
                            *Arrays.copyOf(arrayOf<Any?>(indexValue), 1)
                        )
                        composer0.m0(cardKeyValue)
                    }
                    val cardKey = cardKeyValue as String

                    val rcRow = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.h(scaleWidthFactor(11, scale)),
                        androidx.compose.ui.c_2.L,
                        composer0,
                        48
                    )
                    val compositeKeyHash = composer0.T.hashCode()
                    val localMap = composer0.m()
                    val rowMod = androidx.compose.ui.a_2.c(composer0, modifierRoot)
                    val emit = androidx.compose.ui.node.m_2.b
                    composer0.f0()
                    if (composer0.S) composer0.l(emit) else composer0.p0()

                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.f, rcRow)
                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    // The key hash is written on the first pass, or when the stored value differs
                    // from the current hash.
                    if (composer0.S || composer0.P() != compositeKeyHash) {
                        androidx.appcompat.widget.A_2.u(compositeKeyHash, composer0, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.d, rowMod)

                    // The card width of 133 scaled units goes both into the modifier and into the
                    // size argument, so the two stay equal.
                    HomeScreenKt.ProductVerticalCard(
                        androidx.compose.foundation.layout.y0_2.r(
                            modifierRoot,
                            scaleWidthFactor(133, scale)
                        ),
                        product.imageUrl,
                        null,
                        product.title,
                        product.link,
                        null,
                        product.salePrice,
                        scaleWidthFactor(133, scale),
                        false,
                        0,
                        false,
                        callback,
                        cardKey,
                        false,
                        null,
                        null,
                        composer0,
                        100663296,
                        384,
                        58916
                    )

                    // "Add to cart" text for this item
                    val label = T2.g_2.m(composer0, R.string.add_to_cart)
                    val labelStyle = AppTextStyles.primaryStyle(AppTextStyles.typography)
                    val white = androidx.compose.ui.graphics.u.d
                    val fontWeight = androidx.compose.ui.text.font.t_2.p
                    val clipped = androidx.compose.ui.draw.g_2.b(modifierRoot, AppShapes.buttonShape)
                    // context is non-null only when built by the mode-0 constructor; in mode 1
                    // this cast would throw.
                    val itemContext = context as Context

                    // The cached add-to-cart callback captures callback2, the product and the
                    // index. It must be rebuilt when any of them changes, or a click would act on
                    // a stale product or position. The index test uses the dirty bits when the
                    // caller supplied them, and otherwise composer0.e.
                    val changedCart = composer0.g(callback2) or composer0.g(product) or
                            ((dirty and 0x70 xor 0x30) > 32 && composer0.e(indexValue) || (dirty and 0x30) == 32)
                    var onAddCart = composer0.P()
                    if (changedCart || onAddCart === emptyMarker) {
                        onAddCart = DeferredCallback(callback2, product, indexValue, 4)
                        composer0.m0(onAddCart)
                    }

                    val size2 = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.y_2.h(
                            NavUtilsKt.clickableWithEventDefaults(
                                clipped,
                                itemContext,
                                null,
                                onAddCart as Function0<Any?>,
                                2
                            ),
                            AppColors.primary,
                            rectangle,
                        ),
                        scaleWidthFactor(24, scale),
                        0.0f,
                        scaleWidthFactor(23, scale),
                        0.0f,
                        10
                    )

                    // The test tag appends "_addcart" to the card key, e.g.
                    // "product_card_3_addcart".
                    w4_2.b(
                        label,
                        TestTagKt.formattedTestTag(arrayOf<Any?>(cardKey), 1, "%s_addcart", size2),
                        white,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null, null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer0,
                        196992,
                        1572864,
                        65496
                    )

                    // finish row and item group
                    composer0.q(true)
                    composer0.q(false)
                } else {
                    composer0.V()
                }
                Unit
            }

            else -> {
                // Mode 1 receives a grid item scope, not the list item scope used in mode 0.
                val gridScope = lazyGridScope as androidx.compose.foundation.lazy.grid.k_2
                val indexValue = index as Int
                val composer0 = composer as androidx.compose.runtime.s_2
                val changedValue = changed as Int

                var dirty = if (changedValue and 6 == 0) {
                    changedValue or (if (composer0.g(gridScope)) 4 else 2)
                } else {
                    changedValue
                }
                if (changedValue and 0x30 == 0) {
                    dirty = dirty or if (composer0.e(indexValue)) 32 else 16
                }
                if (composer0.S(dirty and 1, (dirty and 0x93) != 146)) {
                    // In mode 1, items must hold SearchRoadSignVo.
                    val item = items[indexValue] as SearchRoadSignVo
                    composer0.b0(1163391139)

                    val sizedMod = androidx.compose.foundation.layout.y0_2.h(
                        androidx.compose.foundation.layout.y0_2.f(modifierRoot, 1.0f),
                        scaleWidthFactor(52, scale)
                    )

                    // Tracking event for the road sign click
                    val bundle = Bundle()
                    // When the state holds no user, the user id attribute is stored as null.
                    val user = (currentUserState as androidx.compose.runtime.k1_2).value as App24hUser?
                    bundle.putString(
                        SearchEventAttrEnum.USER_ID.attrName,
                        user?.xid
                    )
                    bundle.putString(
                        SearchEventAttrEnum.ITEM_NAME.attrName,
                        SearchEventValueEnum.CLICK_ROAD_SIGN.ga
                    )
                    bundle.putString(
                        SearchEventAttrEnum.SIGN.attrName,
                        item.roadSignId.removePrefix("h24/")
                    )
                    bundle.putString(
                        SearchEventAttrEnum.LOCATION_PAGE.attrName,
                        SearchEventValueEnum.LOCATION_PAGE_ROAD_SIGN_FILTER.ga
                    )
                    // The event and its Bundle are built again on every pass through this item;
                    // only the click callback below is cached.
                    val event = AnalyticsEventVo("filter_button_click", bundle, null, 60)

                    // The callback captures only callback2 and the item, not the index, so only
                    // those two decide whether it is rebuilt.
                    val changedClick = composer0.g(callback2) or composer0.g(item)
                    var onClickKey = composer0.P()
                    if (changedClick || onClickKey === emptyMarker) {
                        onClickKey = ItemClickAction(10, callback2, item)
                        composer0.m0(onClickKey)
                    }

                    val clickMod = NavUtilsKt.clickableWithEvent(sizedMod, event, onClickKey as Function0<Any?>)

                    val boxMeasure = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.f, false)
                    val compositeKeyHash = composer0.T.hashCode()
                    val localMap = composer0.m()
                    val boxMod = androidx.compose.ui.a_2.c(composer0, clickMod)
                    val emit = androidx.compose.ui.node.m_2.b
                    composer0.f0()
                    if (composer0.S) composer0.l(emit) else composer0.p0()

                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.f, boxMeasure)
                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer0.S || composer0.P() != compositeKeyHash) {
                        androidx.appcompat.widget.A_2.u(compositeKeyHash, composer0, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer0, androidx.compose.ui.node.m_2.d, boxMod)

                    // Text (road sign name), selected color if matches
                    val isSelected = item.roadSignId == selectedRoadSign
                    val textColor = if (isSelected) AppColors.primary else AppColors.gray

                    w4_2.b(
                        item.roadSignName,
                        null,
                        textColor,
                        0L,
                        null,
                        androidx.compose.ui.text.font.t_2.p,
                        null,
                        0L,
                        null, null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTextStyles.typography.body,
                        composer0,
                        196608,
                        0,
                        65498
                    )

                    // Both branches open a group with different keys, and the first q(false) below
                    // closes it either way. This keeps group open and close balanced when the
                    // selection changes.
                    if (isSelected) {
                        composer0.b0(-1093608951)
                        // Underline under the selected item
                        val lineMod = androidx.compose.foundation.y_2.h(
                            androidx.compose.foundation.layout.y0_2.h(
                                androidx.compose.foundation.layout.y0_2.r(
                                    modifierRoot,
                                    scaleWidthFactor(72, scale)
                                ),
                                scaleWidthFactor(4, scale)
                            ),
                            AppColors.primary,
                            rectangle
                        )
                        val centerH = androidx.compose.ui.c_2.w
                        // The underline is 72 by 4 scaled units in the primary color.
                        androidx.compose.foundation.layout.e_2.j(
                            composer0,
                            androidx.compose.foundation.layout.u.a.a(lineMod, centerH)
                        )
                    } else {
                        composer0.b0(-1102843014)
                    }

                    // finish underline group, box and item group
                    composer0.q(false)
                    composer0.q(true)
                    composer0.q(false)
                } else {
                    composer0.V()
                }
                Unit
            }
        }
    }
}
