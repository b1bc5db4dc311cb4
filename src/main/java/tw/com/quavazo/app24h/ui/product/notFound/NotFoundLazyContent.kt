/*
 * Packages the not-found page body as a LazyListScope content block. Invoking it with a list scope
 * adds two items in a fixed order: first the NotFoundScreen card with the header flag and home
 * callback, then Product404OnSale with the width, callbacks and product.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.foundation.lazy.LazyListScope
import tw.com.quavazo.app24h.ui.home.auto.ProductVo

class NotFoundLazyContent(
    val screenWidthDp: Int,
    val onNavigateToHomeClicked: () -> Unit,
    val onClickMore: () -> Unit,
    val onBuyClicked: (ProductVo) -> Unit,
    val productName: String,
    val productVo: ProductVo,
    val showHeader: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            NotFoundScreen(
                showHeader = showHeader,
                productName = productName,
                onNavigateToHomeClicked = onNavigateToHomeClicked,
            )
        }
        lazyListScope.item {
            Product404OnSale(
                screenWidthDp,
                onClickMore,
                productVo,
                onBuyClicked,
            )
        }
    }
}
