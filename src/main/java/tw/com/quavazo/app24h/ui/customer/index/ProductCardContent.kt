package tw.com.quavazo.app24h.ui.customer.index

import C0.a0
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * Card body for one product: an image with an optional Ad badge, a title with an optional 24h
 * sticker, the sale price and, when present, the original price. All spacing goes through
 * sizeLevel.scaleWidth.
 */
class ProductCardContent(
    val sizeLevel: Int,
    val bottomPadding: Float,
    val item: CustomerRecommendProductVo
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        int: Int
    ) {
        // Same bit rule as the tag row: int = 16 yields false, while 0, 1 or 17 yield true.
        val changed = (int and 0x11) != 16
        // Any other Composer implementation throws ClassCastException here.
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(int and 1, changed)) {
            // Column node
            val fillMaxSize = y0_2.c
            // Scaled top 4 and bottom 16 around the whole card content; both sides stay 0.
            val columnModifier = androidx.compose.foundation.layout.e_2.I(
                fillMaxSize, 0.0f,
                sizeLevel.scaleWidth(4.0f), 0.0f, sizeLevel.scaleWidth(16.0f), 5
            )
            val columnMeasurePolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.H, composerImpl, 0
            )
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.m()
            val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            val createNode = androidx.compose.ui.node.m_2.b
            // Every node below repeats this order: f0, then l(createNode) or p0, then measure
            // policy, local map, key hash and modifier. Keep the sequence the same when adding a
            // node.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(createNode)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, columnLocalMap)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash is written only when S is set or the stored value differs from
            // columnKeyHash, so an unchanged value skips the write.
            if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnMaterialized)

            // Image box node
            val modifier = androidx.compose.ui.p_2.a
            val imageBoxSize = y0_2.n(modifier, bottomPadding)
            val shape = AppShapes.cornerShape
            val imageBoxBackground = androidx.compose.foundation.y_2.h(
                androidx.compose.ui.draw.g_2.b(imageBoxSize, shape),
                AppColors.imageBackground, androidx.compose.ui.graphics.z_2.a
            )
            val horizontalAlignment = androidx.compose.ui.c_2.L
            val imageBoxModifier = imageBoxBackground.c(HorizontalAlignElement(horizontalAlignment))
            val contentAlignment = androidx.compose.ui.c_2.a
            val imageBoxMeasurePolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
            val imageBoxKeyHash = composerImpl.T.hashCode()
            val imageBoxLocalMap = composerImpl.m()
            val imageBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, imageBoxModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(createNode)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, imageBoxMeasurePolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, imageBoxLocalMap)
            if (composerImpl.S || composerImpl.P() != imageBoxKeyHash) {
                androidx.appcompat.widget.A_2.u(imageBoxKeyHash, composerImpl, imageBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, imageBoxMaterialized)
            val product = item
            val imageUrl = product.imageUrl
            val is24h = product.is24h

            // Product image
            CommonComposables.ProductImage(
                fillMaxSize, imageUrl, null, null, null, androidx.compose.ui.layout.j_2.b, null, null, 0L,
                true, false, composerImpl, 805502982, 0, 1500
            )

            // Ad badge
            if (product.isRmnProduct) {
                // Both branches call b0, each with its own key. The shared q(false) after the if
                // closes whichever one ran, so neither branch may return early.
                composerImpl.b0(2007026309)
                val badgeAlignment = androidx.compose.ui.c_2.x
                val badgeBoxModifier = androidx.compose.foundation.layout.e_2.E(
                    androidx.compose.foundation.layout.u.a.a(modifier, badgeAlignment), 4
                )
                val badgeBoxMeasurePolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
                val badgeBoxKeyHash = composerImpl.T.hashCode()
                val badgeBoxLocalMap = composerImpl.m()
                val badgeBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, badgeBoxModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, badgeBoxMeasurePolicy)
                androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, badgeBoxLocalMap)
                if (composerImpl.S || composerImpl.P() != badgeBoxKeyHash) {
                    androidx.appcompat.widget.A_2.u(badgeBoxKeyHash, composerImpl, badgeBoxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, badgeBoxMaterialized)
                val badgeModifier = androidx.compose.foundation.layout.e_2.G(
                    androidx.compose.foundation.y_2.h(
                        y0_2.w(y0_2.h(modifier, sizeLevel.scaleWidth(16.0f)), 3),
                        AppColors.badgeBackground, shape
                    ),
                    sizeLevel.scaleWidth(4.0f), 0.0f, 2
                )
                val badgeStyle = AppTextStyles.badgeStyle(AppTextStyles.base)
                // The badge text is fixed and does not come from the product.
                w4_2.b(
                    "Ad", badgeModifier, androidx.compose.ui.graphics.u.d, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, badgeStyle, composerImpl, 390, 1572864, 65528
                )
                // Closes the badge box node only; the image box is still open here.
                composerImpl.q(true)
            } else {
                composerImpl.b0(1999461534)
            }
            composerImpl.q(false)
            // Closes the image box node, so the title box that follows is its sibling inside the
            // column.
            composerImpl.q(true)

            // Title box node
            val titleBoxModifier = y0_2.f(modifier, 1.0f)
            val titleBoxMeasurePolicy = androidx.compose.foundation.layout.p_2.d(contentAlignment, false)
            val titleBoxKeyHash = composerImpl.T.hashCode()
            val titleBoxLocalMap = composerImpl.m()
            val titleBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, titleBoxModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(createNode)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, titleBoxMeasurePolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, titleBoxLocalMap)
            if (composerImpl.S || composerImpl.P() != titleBoxKeyHash) {
                androidx.appcompat.widget.A_2.u(titleBoxKeyHash, composerImpl, titleBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, titleBoxMaterialized)
            val title = product.title
            val titleWidth = y0_2.f(modifier, 1.0f)
            val titleTop = sizeLevel.scaleWidth(8.0f)
            val titleModifier = y0_2.j(
                androidx.compose.foundation.layout.e_2.I(
                    titleWidth,
                    sizeLevel.scaleWidth(8.0f), titleTop, sizeLevel.scaleWidth(8.0f), 0.0f, 8
                ),
                sizeLevel.scaleWidth(63.0f), 0.0f, 2
            )
            val titleStyle = AppTextStyles.titleStyle(AppTextStyles.base)
            val titleLineHeight = R4_2.b(21)
            w4_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                a0.a(
                    titleStyle, 0L, 0L, androidx.compose.ui.text.font.t_2.p, null, 0L, 0, titleLineHeight,
                    if (is24h) L0.p_2(R4_2.c(sizeLevel.scaleWidth(28.0f), 4294967296L), 2) else L0.p_2.c, null,
                    null, 0, 16383995
                ), composerImpl, 0, 3120, 55292
            )
            if (is24h) {
                composerImpl.b0(-1401628522)
                // The sticker uses the same scaled 8 start and top offsets as the title padding,
                // so both begin at the same corner of the title box.
                val stickerTop = sizeLevel.scaleWidth(8.0f)
                val stickerModifier = androidx.compose.foundation.layout.e_2.C(
                    y0_2.o(
                        androidx.compose.foundation.layout.e_2.I(
                            modifier,
                            sizeLevel.scaleWidth(8.0f), stickerTop, 0.0f, 0.0f, 12
                        ),
                        sizeLevel.scaleWidth(24.0f), sizeLevel.scaleWidth(16.0f)
                    ), 0.0f,
                    sizeLevel.scaleWidth(3.0f), 1
                )
                n1_2.b(
                    X4.b_2.b(R.drawable.ic_sticker_24h, composerImpl, 6), null, stickerModifier,
                    androidx.compose.ui.graphics.u.i, composerImpl, 3120, 0
                )
            } else {
                composerImpl.b0(-1411330809)
            }
            composerImpl.q(false)
            // Closes the title box, so the title and the sticker share it and the prices follow in
            // the column.
            composerImpl.q(true)
            // The sale price is always shown, formatted with a "$" prefix.
            w4_2.b(
                product.salePrice.formatIntWithPrefix("$"),
                androidx.compose.foundation.layout.e_2.F(
                    y0_2.f(modifier, 1.0f), sizeLevel.scaleWidth(8.0f),
                    sizeLevel.scaleWidth(4.0f)
                ), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null,
                a0.a(
                    AppTextStyles.priceStyle, AppColors.priceText, 0L, null, null, 0L, 0, R4_2.b(21), null, null,
                    null, 0, 16646142
                ), composerImpl, 0,
                0, 65532
            )
            val originalPrice = product.originalPrice
            // A null originalPrice adds no second price line; only the b0 key differs from the
            // other branch.
            if (originalPrice == null) {
                composerImpl.b0(-680954584)
            } else {
                composerImpl.b0(-680954583)
                // toInt() drops any fraction before formatting.
                val originalPriceText = originalPrice.toInt().formatIntWithPrefix("$")
                val originalPriceModifier = androidx.compose.foundation.layout.e_2.I(
                    y0_2.f(modifier, 1.0f),
                    sizeLevel.scaleWidth(8.0f), 0.0f, sizeLevel.scaleWidth(8.0f), 0.0f,
                    10
                )
                val originalPriceStyle = AppTextStyles.originalPriceStyle
                val originalPriceColor = AppColors.originalPriceText
                val originalPriceLineHeight = R4_2.b(18)
                w4_2.b(
                    originalPriceText, originalPriceModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null,
                    a0.a(
                        originalPriceStyle, originalPriceColor, 0L, androidx.compose.ui.text.font.t_2.v, null, 0L,
                        0, originalPriceLineHeight, null, null, null, 0,
                        16642042
                    ), composerImpl, 0, 0, 65532
                )
            }
            // q(false) ends the price branch group, and q(true) closes the column node opened at
            // the top.
            composerImpl.q(false)
            composerImpl.q(true)
        } else {
            // Nothing is emitted for the card in this branch.
            composerImpl.V()
        }
    }
}
