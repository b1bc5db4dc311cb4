package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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
        // Keys combine the position with hashCode, so equal items or colliding hash codes
        // still produce distinct keys, as the lazy list requires.
        scope.itemsIndexed(items, key = { position, it -> "$position-${it.hashCode()}" }) { _, item ->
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
