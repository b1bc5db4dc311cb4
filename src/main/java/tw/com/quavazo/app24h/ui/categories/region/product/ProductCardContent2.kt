package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveContent2
import androidx.compose.ui.unit.sp
import lambda.ComposableLambdaFactory
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import res.DrawableResources

/**
 * Composable bodies for the toast card; [caseId] selects which body runs.
 */
class ProductCardContent2(
    val cardData: ToastState,
    val caseId: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Cases 0 and 4 draw the same row with different group keys. Cases 1 and 3 wrap case 0 and
        // case 4 in a card. Cases 2 and 5 forward to show. Every other value builds the
        // active-region card.
        when (caseId) {
            0 -> {
                p1 as androidx.compose.foundation.layout.A_2
                // Keys come in pairs: the no-icon and icon keys differ by one, and the message and
                // no-message keys are distinct. Each branch below passes exactly one key of each
                // pair to b0.
                cardContent(
                    p2 as androidx.compose.runtime.s_2,
                    p3 as Int,
                    -1748863059,
                    -1748863058,
                    1310110309,
                    1284712040
                )
            }
            1 -> {
                p1 as androidx.compose.animation.T_2
                p3 as Int
                // The last argument picks the case the nested instance runs, so case 1 shows case
                // 0's row and case 3 shows case 4's.
                animatedCard(p2 as androidx.compose.runtime.n_2, 2031065504, 0)
            }
            2, 5 -> {
                showToast(
                    p1 as String,
                    p2 as String?,
                    p3 as ToastType
                )
            }
            3 -> {
                p1 as androidx.compose.animation.T_2
                p3 as Int
                animatedCard(p2 as androidx.compose.runtime.n_2, 709593840, 4)
            }
            4 -> {
                p1 as androidx.compose.foundation.layout.A_2
                cardContent(
                    p2 as androidx.compose.runtime.s_2,
                    p3 as Int,
                    -1807085915,
                    -1807085914,
                    -2137359991,
                    2141330476
                )
            }
            else -> {
                p1 as androidx.compose.animation.T_2
                p3 as Int
                activeCard(p2 as androidx.compose.runtime.n_2)
            }
        }
    }

    // Row with the optional icon and a weighted column holding title and message.
    private fun cardContent(
        composer: androidx.compose.runtime.s_2,
        dirty: Int,
        noIconKey: Int,
        iconKey: Int,
        messageKey: Int,
        noMessageKey: Int
    ) {
        val modifier = androidx.compose.ui.p_2.a
        // The second argument is false only when bit 4 of dirty is set and bit 0 is clear. For
        // example, dirty = 16 gives 16 & 0x11 = 16, so it is false; dirty = 17 gives 17, so it is
        // true.
        if (composer.S(dirty and 1, (dirty and 0x11) != 16)) {
            val background = androidx.compose.foundation.layout.y0_2.u(
                androidx.compose.foundation.layout.y0_2.f(
                    androidx.compose.foundation.y_2.h(
                        modifier,
                        AppColors.cardBackground,
                        androidx.compose.ui.graphics.z_2.a
                    ),
                    1.0f
                ),
                3
            )
            // 12 is both the gap passed to k_2.i and the second value passed to e_2.F, so changing
            // it moves both.
            val spacing = 12f
            val padded = androidx.compose.foundation.layout.e_2.F(background, 16f, spacing)
            val verticalAlignment = androidx.compose.ui.c_2.z
            val horizontalAlignment = androidx.compose.ui.c_2.H
            val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                androidx.compose.foundation.layout.k_2.i(spacing, horizontalAlignment),
                verticalAlignment,
                composer,
                54
            )
            // Read before the node is set up, then compared with P() below to decide whether
            // setKeyHash runs again.
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowModifier = androidx.compose.ui.a_2.c(composer, padded)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composer.f0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.p0()
            }
            // These setters are reused for the column, which repeats this exact policy, locals,
            // key-hash and modifier sequence.
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composer, setLocals, rowLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            if (composer.S || composer.P() != rowKeyHash) {
                androidx.appcompat.widget.A_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composer, setModifier, rowModifier)
            // A null icon leaves no space, and the column starts at the row's edge. A non-null
            // icon is drawn at 32.
            val icon = cardData.toastType.iconSrc
            if (icon == null) {
                composer.b0(noIconKey)
            } else {
                composer.b0(iconKey)
                val iconRes = icon.toInt()
                val iconModifier = androidx.compose.foundation.layout.y0_2.n(modifier, 32f)
                androidx.compose.material3.n1_2.a(
                    DrawableResources.get(iconRes, composer, 0),
                    null,
                    iconModifier,
                    androidx.compose.ui.graphics.u.i,
                    composer,
                    3504,
                    0
                )
            }
            // Reached after either branch, and each branch made exactly one b0 call.
            composer.q(false)
            // Always passes with the literal 1.0f. It must keep matching the weight below, because
            // zero or a negative weight fails here.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set makes the column take the row width left after the icon and
            // the 12 gap.
            val weight = LayoutWeightElement(1.0f, true)
            val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.h(4f),
                horizontalAlignment,
                composer,
                54
            )
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnModifier = androidx.compose.ui.a_2.c(composer, weight)
            composer.f0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
            if (composer.S || composer.P() != columnKeyHash) {
                androidx.appcompat.widget.A_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, columnModifier)
            val text2 = cardData.title
            // The title is always drawn, even when blank.
            val titleStyle = AppTextStyles.titleStyle(AppTextStyles.body)
            val textColor = androidx.compose.ui.graphics.u.d
            androidx.compose.material3.w4_2.b(
                text2, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 384, 1572864, 65530
            )
            val message = cardData.message
            // A null, empty or whitespace-only message takes the noMessageKey branch and draws
            // nothing.
            if (message != null && !message.isBlank()) {
                composer.b0(messageKey)
                // Non-null here because of the check above.
                val messageText = cardData.message!!
                val messageStyle = AppTextStyles.caption
                val lineHeight = 18.sp
                androidx.compose.material3.w4_2.b(
                    messageText, null, textColor, 0L, null,
                    androidx.compose.ui.text.font.t_2.p, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                    messageStyle, composer, 196992, 1572870, 64474
                )
            } else {
                composer.b0(noMessageKey)
            }
            // q(false) pairs with the message-branch b0. The two q(true) calls pair with the
            // column's f0 and then the row's f0, in reverse of opening order.
            composer.q(false)
            composer.q(true)
            composer.q(true)
        } else {
            // When the check above is false, none of the row, icon or text code runs.
            composer.V()
        }
    }

    // Padded box holding a Material 3 card whose content is another case of this class.
    private fun animatedCard(composer: androidx.compose.runtime.n_2, contentKey: Int, contentCase: Int) {
        val modifier = androidx.compose.ui.p_2.a
        val padded = androidx.compose.foundation.layout.e_2.E(modifier, 16f)
        val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
        val composerImpl = composer as androidx.compose.runtime.s_2
        val keyHash = composerImpl.T.hashCode()
        val locals = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composer, padded)
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, boxPolicy)
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, locals)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        if (composerImpl.S || composerImpl.P() != keyHash) {
            androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, boxModifier)
        androidx.compose.material3.f3_2.b(
            androidx.compose.foundation.layout.e_2.u(
                androidx.compose.foundation.layout.y0_2.j(
                    androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                    62f,
                    0.0f,
                    2
                ),
                IntrinsicSize.Min
            ),
            AppShapes.cardShape, null, null, null,
            ComposableLambdaFactory.create(contentKey, ProductCardContent2(cardData, contentCase), composer),
            composer, 196662, 28
        )
        // Pairs with the f0 call before the box's content.
        composerImpl.q(true)
    }

    // Padded box holding a Material card whose content comes from the active region.
    private fun activeCard(composer: androidx.compose.runtime.n_2) {
        val modifier = androidx.compose.ui.p_2.a
        val padded = androidx.compose.foundation.layout.e_2.E(modifier, 16f)
        val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
        val composerImpl = composer as androidx.compose.runtime.s_2
        val keyHash = composerImpl.T.hashCode()
        val locals = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composer, padded)
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, boxPolicy)
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, locals)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        if (composerImpl.S || composerImpl.P() != keyHash) {
            androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, boxModifier)
        androidx.compose.material.f.b(
            androidx.compose.foundation.layout.e_2.u(
                androidx.compose.foundation.layout.y0_2.j(
                    androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                    62f,
                    0.0f,
                    2
                ),
                IntrinsicSize.Min
            ),
            AppShapes.cardShape, 0L, null, 0.0f,
            ComposableLambdaFactory.create(621486079, RegionActiveContent2(cardData, 9), composer),
            composer, 1572918, 60
        )
        composerImpl.q(true)
    }

    /**
     * p1 must be a non-null String. Only the message may be null.
     */
    private fun showToast(title: String, message: String?, type: ToastType) {
        cardData.show(title, message, type)
    }
}
