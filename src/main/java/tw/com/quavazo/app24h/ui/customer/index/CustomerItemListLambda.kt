package tw.com.quavazo.app24h.ui.customer.index

import android.os.Bundle
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import theme.AppColors
import theme.AppTypography
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.formattedTestTag
import tw.com.quavazo.app24h.service.spacedRowPolicy
import tw.com.quavazo.app24h.service.startSizedGroup
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.trackedClickable

/**
 * Menu item rows: a round image or icon followed by the item title.
 */
class CustomerItemListLambda(
    val items: List<RemoteConfigItemVo>,
    val width: Float,
    val content: Function2<*, *, *>,
    val density: Int,
    val idPrefix: String,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be the composer and p2 the Int flags, or the casts throw.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.s_2
        val changed = p2 as Int
        val p2ChangedMask = 3
        // This reads as (changed and 3) != 2. A value of 2 gives false, while 0, 1 and 3 give
        // true.
        val defaultsInvalid = changed and p2ChangedMask != 2
        if (composer.S(changed and 1, defaultsInvalid)) {
            for (item in items) {
                var analytics = composer.P()
                val emptyMarker = androidx.compose.runtime.m_2.a
                // The event is built only when nothing is stored yet. A later change to the item's
                // eventItemName does not rebuild it, and a stored null is kept as well.
                if (analytics === emptyMarker) {
                    analytics = if (item.eventItemName != null) {
                        val bundle = Bundle()
                        bundle.putString("item_name", item.eventItemName)
                        AnalyticsEventVo("customer_center_button_click", bundle)
                    } else null
                    composer.m0(analytics)
                }
                val event = analytics as AnalyticsEventVo?
                val emptyModifier = androidx.compose.ui.p_2.a
                // Every row has the same fixed width, whatever its title length.
                val sizeMod = y0_2.r(emptyModifier, width)
                val itemChanged = composer.i(item)
                val onItemClick = content
                val clickChanged = itemChanged or composer.g(onItemClick)
                var onClick = composer.P()
                // The click handler follows the current item and content, and is rebuilt when
                // either one changes.
                if (clickChanged || onClick === emptyMarker) {
                    onClick = ItemClickDispatcher(item, onItemClick)
                    composer.m0(onClick)
                }
                val rowMod = trackedClickable(sizeMod, null, event, onClick as Function0<*>, 1)
                val centerVertically = androidx.compose.ui.c_2.L
                val rowPolicy = spacedRowPolicy(4, density, centerVertically, composer, 48)
                val hashCode = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, rowMod)
                val factory = androidx.compose.ui.node.m_2.b
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                val setPolicy = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.b_2.v(composer, setPolicy, rowPolicy)
                val setLocalMap = androidx.compose.ui.node.m_2.e
                androidx.compose.runtime.b_2.v(composer, setLocalMap, localMap)
                val setHash = androidx.compose.ui.node.m_2.g
                if (composer.S || composer.P() != hashCode) {
                    androidx.appcompat.widget.A_2.u(hashCode, composer, hashCode, setHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.b_2.v(composer, setModifier, materialized)
                // Round 40dp slot for the image or icon
                val iconBoxMod = androidx.compose.ui.draw.g_2.b(
                    y0_2.n(emptyModifier, scaledDp(40, density)),
                    U.e_2.a
                )
                // The icon box is nested inside the row node and reuses the row's factory and
                // setters. Its own hash is taken before it is emitted.
                val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.f, false)
                val boxHashCode = composer.T.hashCode()
                val boxLocalMap = composer.m()
                val boxMaterialized = androidx.compose.ui.a_2.c(composer, iconBoxMod)
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.v(composer, setPolicy, boxPolicy)
                androidx.compose.runtime.b_2.v(composer, setLocalMap, boxLocalMap)
                if (composer.S || composer.P() != boxHashCode) {
                    androidx.appcompat.widget.A_2.u(boxHashCode, composer, boxHashCode, setHash)
                }
                androidx.compose.runtime.b_2.v(composer, setModifier, boxMaterialized)
                val imageUrl = item.imageUrl
                val iconRes = item.iconResId
                // A non-blank image URL wins and is drawn at 40. If there is none, the icon
                // resource is drawn at 24. With neither, the 40 slot stays empty.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    NetworkImage(
                        startSizedGroup(composer, -2101665056, 40, density, emptyModifier),
                        item.imageUrl, null, null, null, androidx.compose.ui.layout.j_2.a,
                        null, null, 0L, false, false, composer, 196608, 0, 2012
                    )
                    // Every branch ends with q(false), so the group count stays the same whichever
                    // content is shown.
                    composer.q(false)
                } else {
                    if (iconRes != null) {
                        val iconMod = startSizedGroup(composer, -2101317143, 24, density, emptyModifier)
                        n1_2.b(X4.b_2.b(iconRes, composer, 6), null, iconMod, AppColors.iconTint, composer, 3120, 0)
                    } else {
                        composer.b0(-2112882344)
                    }
                    composer.q(false)
                }
                // This closes the icon box. The row itself is closed after the title.
                composer.q(true)
                val title = item.title
                val titleStyle = C0.a0.a(
                    AppTypography.styled(AppTypography.label),
                    0L, 0L, null, null, 0L, 3, R4_2.b(21), null, null, null, 0, 16613375
                )
                // For example, idPrefix customer and id orders give the test tag
                // customer_orders_btn.
                val tagArgs = arrayOfNulls<Any>(2)
                val id = item.id
                tagArgs[0] = idPrefix
                tagArgs[1] = id
                w4_2.b(
                    title, formattedTestTag(tagArgs, 2, "%s_%s_btn", emptyModifier),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                    null, titleStyle, composer, 0, 3120, 55292
                )
                // This closes the row node opened for this item.
                composer.q(true)
            }
        } else composer.V()
    }
}
