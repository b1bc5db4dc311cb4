package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.UtilsKt

class OrderCardContent(
    private val sizeClass: Int,
    private val orderNumber: String,
    private val variant: Int
) : h7.q_2 {

    /**
     * variant picks the content: 0 is the outer card, 1 is its body, and any other value, not only
     * 2, falls to the empty state.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // Lazy list item: a card whose body is variant 1
                val composer = composerArg as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                // The second argument is false only when changed masked with 0x11 is exactly 16;
                // for example changed = 17 gives 17 and 0x11 = 17, so it is true, while changed =
                // 16 gives false and reaches V().
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val horizontalPadding = UtilsKt.scaledDp(2, sizeClass)
                    val verticalPadding = UtilsKt.scaledDp(8, sizeClass)
                    val cardModifier = UtilsKt.scaledPadding(
                        androidx.compose.ui.p_2.a,
                        horizontalPadding,
                        verticalPadding,
                        1
                    )
                    val noRadius = 0f
                    val bottomStartRadius = UtilsKt.scaledDp(8, sizeClass)
                    // The first two corner values are noRadius, and only the last two get
                    // scaledDp(8, sizeClass).
                    f3_2.b(
                        cardModifier,
                        U.e_2.c(noRadius, noRadius, UtilsKt.scaledDp(8, sizeClass), bottomStartRadius),
                        f3_2.i(androidx.compose.ui.graphics.u.d, composer),
                        null,
                        null,
                        k0.b_2.e(-1020507244, OrderCardContent(sizeClass, orderNumber, 1), composer),
                        composer,
                        196608,
                        24
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                // Card body: ship image, divider and the order number row
                val composer = composerArg as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
                    val columnAlignment = androidx.compose.ui.c_2.L
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        columnAlignment,
                        composer,
                        48
                    )
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    // Each f0 call opens a node that a q(true) at the end must close. This column
                    // stays open until the second q(true), so the row below sits inside it.
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    // The hash is written only when composer.S is set or the value from P()
                    // differs from columnHash.
                    if (composer.S || composer.P() != columnHash) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
                    val imageModifier = androidx.compose.foundation.layout.e_2.G(
                        androidx.compose.foundation.layout.y0_2.o(
                            modifier,
                            UtilsKt.scaledDp(140, sizeClass),
                            UtilsKt.scaledDp(80, sizeClass)
                        ),
                        0.0f,
                        UtilsKt.scaledDp(8, sizeClass),
                        1
                    )
                    androidx.compose.foundation.y_2.d(
                        X4.b_2.b(R.drawable.boxman_ship, composer, 6),
                        imageModifier,
                        composer,
                        120
                    )
                    // The divider separates the ship image from the order number row.
                    OrderComponents.divider(0, 1, 0L, composer)
                    val rowBase = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
                    val rowVerticalPadding = UtilsKt.scaledDp(12, sizeClass)
                    val rowModifier = androidx.compose.foundation.layout.e_2.F(
                        rowBase,
                        UtilsKt.scaledDp(16, sizeClass),
                        rowVerticalPadding
                    )
                    val rowAlignment = androidx.compose.ui.c_2.z
                    val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.g,
                        rowAlignment,
                        composer,
                        54
                    )
                    // This uses the same node setup as the column and reuses nodeFactory and the
                    // setter handles taken above.
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, rowLocals)
                    if (composer.S || composer.P() != rowHash) {
                        androidx.appcompat.widget.A_2.u(rowHash, composer, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, rowMaterialized)
                    val label = T2.g_2.m(composer, R.string.order_detail_info_order_no)
                    val labelStyle = k8.e_2.f(k8.e_2.n)
                    val labelLineHeight = R4_2.b(21)
                    w4_2.b(
                        label,
                        androidx.compose.ui.platform.a1.u(modifier, "warehouse_orderid"),
                        0L, 0L, null, null, null, 0L, null, null,
                        labelLineHeight, 0, false, 0, 0, null,
                        labelStyle, composer, 48, 1572870, 64508
                    )
                    val valueStyle = k8.e_2.f
                    // The value uses the same 21 line height as the label, so both texts in the
                    // row share one line height.
                    val valueLineHeight = R4_2.b(21)
                    val valueColor = k8.a_2.w
                    val valueModifier = androidx.compose.ui.platform.a1.u(modifier, "warehouse_orderid_text")
                    w4_2.b(
                        orderNumber,
                        valueModifier,
                        valueColor, 0L, null, null, null, 0L, null, null,
                        valueLineHeight, 0, false, 0, 0, null,
                        valueStyle, composer, 432, 1572870, 64504
                    )
                    // The first call closes the row and the second closes the column. The count
                    // must equal the two f0 calls in this branch.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Empty state: image and formatted title
                val composer = composerArg as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.p_2.a
                    val fillWidth = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
                    val columnVerticalPadding = UtilsKt.scaledDp(20, sizeClass)
                    val columnModifier = androidx.compose.foundation.layout.e_2.F(
                        fillWidth,
                        UtilsKt.scaledDp(16, sizeClass),
                        columnVerticalPadding
                    )
                    val columnAlignment = androidx.compose.ui.c_2.L
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        columnAlignment,
                        composer,
                        48
                    )
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    // Only one node is opened in this branch, and it is matched by the single
                    // q(true) at the end.
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, columnPolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, columnLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != columnHash) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, columnMaterialized)
                    androidx.compose.foundation.y_2.c(
                        S2.d_2.c(R.drawable.boxman_empty, composer, 0),
                        null,
                        androidx.compose.foundation.layout.e_2.I(
                            androidx.compose.foundation.layout.y0_2.n(modifier, UtilsKt.scaledDp(92, sizeClass)),
                            0.0f,
                            0.0f,
                            0.0f,
                            UtilsKt.scaledDp(4, sizeClass),
                            7
                        ),
                        null,
                        null,
                        0.0f,
                        composer,
                        48,
                        120
                    )
                    // orderNumber is the only format argument passed to the title string.
                    val title = T2.g_2.l(R.string.cancel_refund_empty_title, arrayOf<Any?>(orderNumber), composer)
                    val baseStyle = k8.e_2.f(k8.e_2.n)
                    val fontSize = R4_2.b(14)
                    // A font size of 14 with a line height of 21 gives a ratio of 1.5.
                    val lineHeight = R4_2.b(21)
                    val titleStyle = C0.a0.a(
                        baseStyle, 0L, fontSize, androidx.compose.ui.text.font.t_2.p, null, 0L, 0,
                        lineHeight, null, null, null, 0, 16646137
                    )
                    w4_2.b(
                        title,
                        androidx.compose.foundation.layout.e_2.G(modifier, UtilsKt.scaledDp(4, sizeClass), 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, L0.j_2(3),
                        0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65020
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
