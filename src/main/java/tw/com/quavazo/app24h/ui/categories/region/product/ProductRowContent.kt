package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tw.com.quavazo.app24h.ui.categories.region.category.PageType

/**
 * LazyRow 的商品列內容
 *
 * 為 [items] 中的每個商品建立一個列項目。
 */
class ProductRowContent(
    val itemSpacing: Float,
    val padding: Float,
    val index: Int,
    val onItemClick: (Any?, Any?) -> Any?,
    val header: (Any?, Any?, Any?) -> Any?,
    val onPageChanged: (Any?, Any?, Any?, Any?) -> Any?,
    val items: List<Any?>,
    val pageType: PageType,
) : (LazyListScope) -> Unit {

    /**
     * 建立商品列項目
     *
     * @param scope LazyRow 的 LazyListScope
     */
    override operator fun invoke(scope: LazyListScope) {
        // Keys come from hashCode, so items must have distinct hash codes; equal items would
        // produce duplicate keys, which the lazy list does not accept.
        scope.items(items, key = { it.hashCode() }) { item ->
            ProductRowItem(
                item,
                items,
                header,
                index,
                itemSpacing,
                padding,
                onItemClick,
                pageType,
                onPageChanged,
            )
        }
    }
}
