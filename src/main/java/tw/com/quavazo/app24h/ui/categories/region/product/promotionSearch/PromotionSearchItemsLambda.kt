package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context
import android.os.Bundle

import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2

import composables.ScaledComposableLambda
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionLambda
import tw.com.quavazo.app24h.ui.customer.CustomerButtons
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.util.UiUtils
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Composable content: kind 0 renders the keyword chips of a FlowRow,
 * kind 1 renders the DevPopupRow with its text field.
 */
class PromotionSearchItemsLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Both kinds share these Any? fields, and invoke casts them back to the types of the
     * constructor that set kind. A field passed with another type fails with ClassCastException
     * inside invoke, not at construction.
     */
    val kind: Int
    val items: Any?
    val scale: Int
    val enabled: Boolean
    val context: Any?
    val text: String
    val model: Any?
    val query: String
    val callback: Function<*>?
    val onChange: Function1<Any?, Any?>

    /**
     * Kind 0 takes a list of keyword strings. The two-argument callback is captured with each
     * keyword in that chip's click handler.
     */
    constructor(
        scale: Int,
        context: Context,
        onChange: Function1<Any?, Any?>,
        callback: Function2<Any?, Any?, Any?>,
        text: String,
        query: String,
        items: List<*>,
        model: ProductViewModel,
        enabled: Boolean
    ) {
        kind = 0
        this.items = items
        this.scale = scale
        this.enabled = enabled
        this.context = context
        this.text = text
        this.model = model
        this.query = query
        this.callback = callback
        this.onChange = onChange
    }

    /**
     * Kind 1 stores the modifier in items, the keyboard options in context and the interaction
     * source in model. callback may be null, and then no GO button is drawn.
     */
    constructor(
        text: String,
        items: androidx.compose.ui.s_2,
        scale: Int,
        enabled: Boolean,
        query: String,
        onChange: Function1<Any?, Any?>,
        context: androidx.compose.foundation.text.h0_2,
        model: androidx.compose.foundation.interaction.j_2,
        callback: Function0<Any?>?
    ) {
        kind = 1
        this.text = text
        this.items = items
        this.scale = scale
        this.enabled = enabled
        this.query = query
        this.onChange = onChange
        this.context = context
        this.model = model
        this.callback = callback
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val itemList = items as List<String>
                val appContext = context as Context
                val productModel = model as ProductViewModel
                val onSearch = callback as Function2<Any?, Any?, Any?>
                val composer = p2 as androidx.compose.runtime.s_2
                val changed = p3 as Int
                // The check is false only when bits 0x11 of changed equal exactly 16. For example,
                // changed = 16 gives false, while 17 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Each keyword gets its own chip row, so an empty list draws no chips.
                    for (keyword in itemList) {
                        val chipShape = U.e_2.b(scaledDp(40, scale))
                        val modifierCompanion = androidx.compose.ui.p_2.a
                        val chipModifier = androidx.compose.foundation.layout.e_2.F(
                            androidx.compose.foundation.y_2.h(
                                androidx.compose.ui.draw.g_2.b(modifierCompanion, chipShape),
                                AppColors.chipBackground,
                                androidx.compose.ui.graphics.z_2.a
                            ),
                            scaledDp(12, scale),
                            scaledDp(8, scale)
                        )
                        // The chip is clickable only while enabled is false. When enabled is true,
                        // the cancel icon below handles clicks instead, so enabled switches the
                        // list into delete mode.
                        val clickEnabled = !enabled
                        // Boolean or does not short-circuit, so all six calls run on every pass.
                        // Switching to || would skip the later calls once one returns true.
                        val argsChanged = composer.i(appContext) or composer.g(text) or composer.g(productModel) or
                            composer.g(query) or composer.g(keyword) or composer.g(onSearch)
                        var clickHandler = composer.P()
                        val emptySlot = androidx.compose.runtime.m_2.a
                        // Remembered click handler, recreated when any captured value changed
                        if (argsChanged || clickHandler === emptySlot) {
                            clickHandler = androidx.compose.foundation.gestures.W0_2(
                                appContext, text, productModel, query, keyword, onSearch
                            )
                            composer.m0(clickHandler)
                        }
                        val rowModifier = UiUtils.clickable(
                            chipModifier,
                            clickEnabled,
                            clickHandler as Function1<Any?, Any?>,
                            null
                        )
                        val rowMeasurePolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.h(scaledDp(8, scale)),
                            androidx.compose.ui.c_2.z,
                            composer,
                            48
                        )
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                        val nodeConstructor = androidx.compose.ui.node.m_2.b
                        // Row layout node: create or reuse, then update its properties
                        composer.f0()
                        if (composer.S) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, rowMeasurePolicy)
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                        val setKeyHash = androidx.compose.ui.node.m_2.g
                        if (composer.S || composer.P() != compositeKeyHash) {
                            androidx.appcompat.widget.A_2.u(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materializedModifier)
                        w4_2.b(
                            keyword,
                            androidx.compose.foundation.layout.y0_2.h(modifierCompanion, scaledDp(18, scale)),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTypography.style(AppTypography.chipText),
                            composer,
                            0,
                            1572864,
                            65532
                        )
                        // The cancel icon and its tracking event exist only in delete mode.
                        if (enabled) {
                            composer.b0(1591428359)
                            val cancelIcon = S2.d_2.c(R.drawable.ic_cancel, composer, 0)
                            val iconModifier = androidx.compose.foundation.layout.y0_2.n(
                                modifierCompanion,
                                scaledDp(12, scale)
                            )
                            val bundle = Bundle()
                            bundle.putString(
                                SearchEventAttrEnum.ITEM_NAME.attrName,
                                SearchEventValueEnum.CLICK_RECENTLY_DELETE.ga
                            )
                            // The event is attached to the icon's click, so every delete is
                            // tracked as header_button_click with the recently-delete value under
                            // ITEM_NAME.
                            val clickEvent = TrackingEvent("header_button_click", bundle, null, 60)
                            // This uses the same rebuild rule as the click handler, but is keyed
                            // only on onChange and keyword.
                            val deleteChanged = composer.g(onChange) or composer.g(keyword)
                            var deleteHandler = composer.P()
                            if (deleteChanged || deleteHandler === emptySlot) {
                                deleteHandler = ActiveRegionLambda(onChange, keyword, 2)
                                composer.m0(deleteHandler)
                            }
                            n1_2.a(
                                cancelIcon,
                                null,
                                UiUtils.trackedClickable(iconModifier, clickEvent, deleteHandler as Function0<Any?>),
                                AppColors.iconTint,
                                composer,
                                3120,
                                0
                            )
                        } else {
                            composer.b0(1577866572)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val modifier = items as androidx.compose.ui.s_2
                val keyboardOptions = context as androidx.compose.foundation.text.h0_2
                val interactionSource = model as androidx.compose.foundation.interaction.j_2
                val onGo = callback as Function0<Any?>?
                val rowScope = p1 as androidx.compose.foundation.layout.w0_2
                val composer = p2 as androidx.compose.runtime.s_2
                var changed = p3 as Int
                // When both bits of 6 in changed are zero, bit 4 or bit 2 is filled in from
                // composer.g(rowScope). For example, changed = 0 becomes 4 or 2, while changed = 4
                // is kept as is.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(rowScope)) 4 else 2)
                }
                // The check is false only when bits 0x13 of changed equal exactly 18. For example,
                // changed = 18 gives false, while 2 or 19 gives true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    w4_2.b(
                        androidx.appcompat.widget.A_2.k(text, " "),
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131068
                    )
                    // Every size here goes through UiUtils.scaledDp with the same scale, so the 36
                    // height and the 4 padding grow together.
                    val horizontalPadding = scaledDp(4, scale)
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val fieldModifier = rowScope.a(
                        androidx.compose.foundation.layout.y0_2.h(
                            androidx.compose.foundation.layout.e_2.G(modifierCompanion, horizontalPadding, 0.0f, 2),
                            scaledDp(36, scale)
                        ),
                        1.0f,
                        true
                    )
                    val borderWidth = scaledDp(1, scale)
                    // The border uses AppColors.inputBorder only while enabled is false.
                    val borderColor = if (enabled) androidx.compose.ui.graphics.u.e else AppColors.inputBorder
                    val shape = AppShapes.rounded
                    val boxModifier = androidx.compose.foundation.y_2.h(
                        androidx.compose.foundation.y_2.j(fieldModifier, borderWidth, borderColor, shape),
                        androidx.compose.ui.graphics.u.d,
                        shape
                    )
                    val decorationBox = k0.b_2.e(2010338121, ScaledComposableLambda(scale, 8), composer)
                    androidx.compose.foundation.text.n_2.b(
                        query,
                        onChange,
                        boxModifier,
                        false,
                        false,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        1,
                        0,
                        null,
                        null,
                        interactionSource,
                        null,
                        decorationBox,
                        composer,
                        905969664,
                        199680,
                        23736
                    )
                    // A null onGo leaves the row with only the label and the text field.
                    if (onGo == null) {
                        composer.b0(402226474)
                    } else {
                        composer.b0(402226475)
                        CustomerButtons.ActionButton(
                            "GO",
                            onGo,
                            androidx.compose.foundation.layout.e_2.I(
                                modifierCompanion,
                                scaledDp(4, scale),
                                0.0f,
                                0.0f,
                                0.0f,
                                14
                            ),
                            false,
                            composer,
                            6,
                            8
                        )
                    }
                    composer.q(false)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
