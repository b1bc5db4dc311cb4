/*
 * Composes the search header inside a lazy item. The coupon section always appears. A padded
 * promotion block follows when brands are shown and a filter exists, then a padded
 * register-activity block when that state exists. All values and callbacks come from the
 * constructor and pass through unchanged, except that the promotion block receives the negated
 * enabled flag.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2
import tw.com.quavazo.app24h.AppScreen
import pageapi.Promotion
import tw.com.quavazo.app24h.ui.categories.region.product.promotionBlock
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

class SearchHeaderItem2(val coupon: CouponVo, val isEnabled: Boolean, val onHeaderClick: (CouponVo) -> Unit, val onFilterClick: (CouponVo) -> Unit, val showFilter: Boolean, val onSearchClick: () -> Unit, val showBrands: Boolean, val brandFilter: Promotion?, val registerState: RegisterActivityVo?, val onBrandSelect: () -> Unit, val onAttributeSelect: () -> Unit, val onReset: (Boolean) -> Unit, val onConfirm: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CouponSection(coupon, isEnabled, onHeaderClick, onFilterClick, showFilter, onSearchClick)
        // The block needs both showBrands and a non-null brandFilter; if either is missing it is
        // skipped entirely.
        if (showBrands) {
            if (this.brandFilter != null) {
                // The horizontal inset is 12 scaled against AppScreen.designWidth, the same inset
                // the register block below uses.
                Box(modifier = Modifier.padding(horizontal = scaleWidthFactor(12, AppScreen.designWidth)), propagateMinConstraints = false) {
                    promotionBlock(this@SearchHeaderItem2.brandFilter, !isEnabled, onBrandSelect, onAttributeSelect)
                }
            }
        }
        if (this.registerState != null) {
            Box(modifier = Modifier.padding(horizontal = scaleWidthFactor(12, AppScreen.designWidth)), propagateMinConstraints = false) {
                T_2.f(this@SearchHeaderItem2.registerState, isEnabled, onReset, onConfirm)
            }
        }
    }
}
