package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.collectIsPressedAsState
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.ui.notification.ModifierBlockLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Content of one staggered grid cell. Mode 0 shows the name only, mode 1 shows an optional tag before it.
 * The selected entry gets a border and no click handling.
 */
class CategoryGridItemContent private constructor(
    val mode: Int,
    val items: List<Any?>,
    val selectedId: String,
    val itemPadding: Float,
    val screenScale: Int,
    val extra: Any?,
    val filterState: CategoryAllVo,
    val filters: List<String>,
    val filterPage: FilterPage,
    val onItemClick: Function4<*, *, *, *, *>
) : (androidx.compose.foundation.lazy.staggeredgrid.f, Int, androidx.compose.runtime.n_2, Int) -> Unit {

    /**
     * The primary constructor is private, so mode 0 always comes with a Context in extra and mode
     * 1 always with a String.
     */
    constructor(
        items: List<Any?>,
        selectedId: String,
        itemPadding: Float,
        screenScale: Int,
        extra: Context,
        filterState: CategoryAllVo,
        filters: List<String>,
        filterPage: FilterPage,
        onItemClick: Function4<*, *, *, *, *>
    ) : this(0, items, selectedId, itemPadding, screenScale, extra, filterState, filters, filterPage, onItemClick)

    /**
     * extra is a String here and is cast back when mode 1 renders. When it is blank, applyBlock is
     * false.
     */
    constructor(
        items: List<Any?>,
        selectedId: String,
        itemPadding: Float,
        screenScale: Int,
        filterState: CategoryAllVo,
        filters: List<String>,
        filterPage: FilterPage,
        onItemClick: Function4<*, *, *, *, *>,
        extra: String
    ) : this(1, items, selectedId, itemPadding, screenScale, extra, filterState, filters, filterPage, onItemClick)

    /**
     * Called once per cell with its grid index. index must lie within items and items[index] must
     * be a CategoryAllVo, otherwise the list access or the cast throws.
     */
    override fun invoke(
        scope: androidx.compose.foundation.lazy.staggeredgrid.f,
        index: Int,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        val empty = androidx.compose.runtime.m_2.a
        val companion = androidx.compose.ui.p_2.a
        // Any mode other than 0 takes the tag layout, but the constructors only ever set 0 or 1.
        when (mode) {
            0 -> {
                // Merge the change flags of the scope and the index
                var dirty = if ((changed and 6) == 0) {
                    // When the caller left the scope bits (6) clear, 4 is added if the scope check
                    // reports true, else 2.
                    changed or (if (!(composer as androidx.compose.runtime.s_2).g(scope)) 2 else 4)
                } else {
                    changed
                }
                // The index bits work the same way: 0x30 clear means 32 or 16 is added.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.s_2).e(index)) 32 else 16)
                }
                val composerImpl = composer as androidx.compose.runtime.s_2
                // 0x93 keeps bits 1, 2, 16 and 128. The second argument is false only when that
                // masked value equals 146, for example 128 + 16 + 2 with bit 1 clear.
                if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as CategoryAllVo
                    composerImpl.b0(1973431708)
                    // The selected entry draws highlight-coloured border and text and gets no
                    // click handler, so tapping it again does nothing.
                    if (item.id == selectedId) {
                        composerImpl.b0(1973317906)
                        val widthModifier = androidx.compose.foundation.layout.y0_2.r(companion, itemPadding)
                        val borderColor = AppColors.highlight
                        val stroke = androidx.compose.foundation.y_2.a(1, borderColor)
                        val shape = U.e_2.a
                        val bordered = androidx.compose.foundation.y_2.k(widthModifier, stroke.a, stroke.b, shape)
                        // Both padding amounts, 12 and 8, go through scaleWidthFactor with
                        // screenScale.
                        val vertical = scaleWidthFactor(8, screenScale)
                        // Only selected cells carry the "gridElement" string on their modifier.
                        val tagged = androidx.compose.ui.platform.a1.u(
                            androidx.compose.foundation.layout.e_2.F(bordered, scaleWidthFactor(12, screenScale), vertical),
                            "gridElement"
                        )
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        androidx.compose.material.s2.b(
                            name, tagged, borderColor, 0L, null, null, 0L, null, L0.j_2(3), fontSize, 2,
                            false, 1, 0, null, style, composerImpl, 384, 1575990, 53752
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(1974553194)
                        // This cast holds because only the Context constructor sets mode 0.
                        // clickableWithEventDefaults needs the Context.
                        val context = extra as Context
                        val keysChanged = composerImpl.i(filterState) or composerImpl.i(filters) or composerImpl.i(item)
                        // The index forces a new handler when its 0x30 part equals 32. It never
                        // does when the 0x70 bits equal 16. When they equal 0, e(index) decides,
                        // since 0 xor 0x30 = 48 > 32.
                        val invalid = (((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (dirty and 0x30) == 32) or
                            keysChanged or composerImpl.e(filterPage.ordinal) or composerImpl.g(onItemClick)
                        var onClick = composerImpl.P()
                        if (invalid || onClick === empty) {
                            // The handler captures the current filterState, filters, item, index
                            // and filterPage. The final 0 marks mode 0, while mode 1 passes 1.
                            onClick = CategoryFilterUpdater(filterState, filters, item, onItemClick, index, filterPage, 0)
                            composerImpl.m0(onClick)
                        }
                        val background = androidx.compose.foundation.y_2.h(
                            androidx.compose.foundation.layout.y0_2.r(
                                clickableWithEventDefaults(companion, context, onClick = onClick as () -> Unit),
                                itemPadding
                            ),
                            AppColors.surface,
                            U.e_2.a
                        )
                        val vertical = scaleWidthFactor(8, screenScale)
                        val padded = androidx.compose.foundation.layout.e_2.F(background, scaleWidthFactor(12, screenScale), vertical)
                        val applyBlock = "".isNotBlank()
                        val blockChanged = composerImpl.g("") or composerImpl.i(item)
                        var block = composerImpl.P()
                        if (blockChanged || block === empty) {
                            block = androidx.compose.foundation.text.N_2(item, 3)
                            composerImpl.m0(block)
                        }
                        val modifier = modifyIf(
                            padded,
                            applyBlock,
                            block as (androidx.compose.ui.s_2) -> androidx.compose.ui.s_2,
                            null
                        )
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        androidx.compose.material.s2.b(
                            name, modifier, AppColors.text, 0L, null, null, 0L, null, L0.j_2(3),
                            fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53752
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val verticalAlignment = androidx.compose.ui.c_2.z
                val horizontalAlignment = androidx.compose.ui.c_2.L
                // Mode 1 always receives a String here from its constructor.
                val extraText = extra as String
                // Merge the change flags of the scope and the index
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.s_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.s_2).e(index)) 32 else 16)
                }
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as CategoryAllVo
                    composerImpl.b0(619674686)
                    val id = item.id
                    val tag = item.tag
                    if (id == selectedId) {
                        composerImpl.b0(619492560)
                        val widthModifier = androidx.compose.foundation.layout.y0_2.r(companion, itemPadding)
                        val highlight = AppColors.highlight
                        val stroke = androidx.compose.foundation.y_2.a(1, highlight)
                        val shape = U.e_2.a
                        val bordered = androidx.compose.foundation.y_2.k(widthModifier, stroke.a, stroke.b, shape)
                        val vertical = scaleWidthFactor(8, screenScale)
                        val tagged = androidx.compose.ui.platform.a1.u(
                            androidx.compose.foundation.layout.e_2.F(bordered, scaleWidthFactor(12, screenScale), vertical),
                            "gridElement"
                        )
                        // Row holding the optional tag and the name
                        val measurePolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.i(scaleWidthFactor(4, screenScale), horizontalAlignment),
                            verticalAlignment,
                            composerImpl,
                            48
                        )
                        val compositeKeyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.m()
                        val materialized = androidx.compose.ui.a_2.c(composerImpl, tagged)
                        val nodeFactory = androidx.compose.ui.node.m_2.b
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, measurePolicy)
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                        if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                            androidx.appcompat.widget.A_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                        // A tag is drawn only when it is not blank, ahead of the name in the same
                        // row. A blank tag leaves the name alone.
                        if (tag.isNotBlank()) {
                            composerImpl.b0(-1256889770)
                            val tagText = item.tag
                            val style = AppTypography.styleOf(AppTypography.regular)
                            androidx.compose.material3.w4_2.b(
                                tagText, null, highlight, 0L, null, null, null, 0L, null, null,
                                21.sp, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 54266
                            )
                        } else {
                            composerImpl.b0(-1269462626)
                        }
                        composerImpl.q(false)
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        androidx.compose.material3.w4_2.b(
                            name, null, highlight, 0L, null, null, null, 0L, null,
                            L0.j_2(3), fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53754
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(622229984)
                        // A new interaction source is made only when the slot holds the empty
                        // marker. The same instance feeds both the pressed colour and the
                        // clickable.
                        var source = composerImpl.P()
                        if (source === empty) {
                            source = androidx.compose.foundation.interaction.k_2()
                            composerImpl.m0(source)
                        }
                        val interactionSource = source as androidx.compose.foundation.interaction.j_2
                        val pressed = interactionSource.collectIsPressedAsState()
                        val widthModifier = androidx.compose.foundation.layout.y0_2.r(companion, itemPadding)
                        // A pressed cell switches to AppColors.pressed, and otherwise uses
                        // AppColors.surface.
                        val backgroundColor = if (pressed.value as Boolean) AppColors.pressed else AppColors.surface
                        val shape = U.e_2.a
                        val background = androidx.compose.foundation.y_2.h(widthModifier, backgroundColor, shape)
                        val stroke = androidx.compose.foundation.y_2.a(1, androidx.compose.ui.graphics.u.h)
                        val bordered = androidx.compose.foundation.y_2.k(background, stroke.a, stroke.b, shape)
                        val keysChanged = composerImpl.i(filterState) or composerImpl.i(filters) or composerImpl.i(item)
                        // This is the same index rule as mode 0: a 0x30 part of 32 forces a new
                        // handler, 16 does not, and 0 defers to e(index).
                        val invalid = (((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (dirty and 0x30) == 32) or
                            keysChanged or composerImpl.e(filterPage.ordinal) or composerImpl.g(onItemClick)
                        var onClick = composerImpl.P()
                        if (invalid || onClick === empty) {
                            onClick = CategoryFilterUpdater(filterState, filters, item, onItemClick, index, filterPage, 1)
                            composerImpl.m0(onClick)
                        }
                        // Unlike mode 0, the click goes through the shared interaction source, so
                        // no Context is needed.
                        val clickable = androidx.compose.foundation.y_2.m(
                            bordered, interactionSource, null, false, null,
                            onClick as () -> Unit, 28
                        )
                        val vertical = scaleWidthFactor(8, screenScale)
                        val padded = androidx.compose.foundation.layout.e_2.F(clickable, scaleWidthFactor(12, screenScale), vertical)
                        // The extra block applies only when extraText is not blank. A new block is
                        // built when blockChanged is true or nothing is stored yet.
                        val applyBlock = extraText.isNotBlank()
                        val blockChanged = composerImpl.g(extraText) or composerImpl.i(item)
                        var block = composerImpl.P()
                        if (blockChanged || block === empty) {
                            block = ModifierBlockLambda(13, extraText, item)
                            composerImpl.m0(block)
                        }
                        val modifier = modifyIf(
                            padded,
                            applyBlock,
                            block as (androidx.compose.ui.s_2) -> androidx.compose.ui.s_2,
                            null
                        )
                        // Row holding the optional tag and the name
                        val measurePolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.i(scaleWidthFactor(4, screenScale), horizontalAlignment),
                            verticalAlignment,
                            composerImpl,
                            48
                        )
                        val compositeKeyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.m()
                        val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                        val nodeFactory = androidx.compose.ui.node.m_2.b
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, measurePolicy)
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                        if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                            androidx.appcompat.widget.A_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                        if (tag.isNotBlank()) {
                            composerImpl.b0(1706360749)
                            val tagText = item.tag
                            val style = AppTypography.styleOf(AppTypography.regular)
                            val fontSize = 21.sp
                            androidx.compose.material3.w4_2.b(
                                tagText, null, AppColors.highlight, 0L, null, null, null, 0L, null,
                                null, fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 54266
                            )
                        } else {
                            composerImpl.b0(1686486773)
                        }
                        composerImpl.q(false)
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        androidx.compose.material3.w4_2.b(
                            name, null, AppColors.text, 0L, null, null, null, 0L, null,
                            L0.j_2(3), fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53754
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}
