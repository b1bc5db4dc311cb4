package tw.com.quavazo.app24h.ui.categories.region.product

import com.google.android.gms.internal.mlkit_vision_barcode.C6_2

class GridItemSpanProvider(
    val isEnabled: Boolean,
    val hasBanner: Boolean,
    val hasDivider: Boolean,
    val hasFooter: Boolean
) : (androidx.compose.foundation.lazy.grid.v_2, Int) -> androidx.compose.foundation.lazy.grid.b_2 {

    override fun invoke(
        scope: androidx.compose.foundation.lazy.grid.v_2,
        index: Int
    ): androidx.compose.foundation.lazy.grid.b_2 {
        // Both spans need isEnabled plus hasBanner or hasDivider, and index 11 also needs
        // hasFooter. For example, enabled with a banner and no footer gives 10 → 2 and 11 → 1.
        val wideAtTen = index == 10 && isEnabled && (hasBanner || hasDivider)
        val wideAtEleven = index == 11 && hasFooter && isEnabled && (hasBanner || hasDivider)
        // Items 10 and 11 may span two columns, all others one
        val span = C6_2.a(if (wideAtTen || wideAtEleven) 2 else 1)
        return androidx.compose.foundation.lazy.grid.b_2(span)
    }
}
