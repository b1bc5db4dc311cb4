/*
 * Adds one block's products to a lazy grid: it picks the block at blockIndex, builds key,
 * content-type and item-content objects over that product list, and registers one grid item per
 * product with them.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

class SaleRankGridContent(
  private val blocks:List<SaleRankItemVo>,
  private val blockIndex:Int,
  private val itemSpacing:Float,
  private val context:Context,
  private val onItemClick:(Int, Any)-> Unit,
  private val screenWidth:Int,
  private val itemHeight:Float
) :(LazyGridScope)-> Unit{
  override fun invoke(scope: LazyGridScope) {
    // blockIndex must be a valid index into blocks, or this access throws.
    val products = blocks[blockIndex].categoryProdList
    val count = products.size
    // per-index key and content type of the products
    val key = ItemClickDispatcher(17, ReviewSlotFactory(17), products)
    val contentType = IndexedItemAction(11, products)
    val itemContent = AutoItemContent(
      products,itemSpacing,context,onItemClick,screenWidth,itemHeight
    )
    // An empty product list adds no items, and a null span gives each item the grid's default
    // span.
    scope.items(
      count = count,
      key = key,
      span = null,
      contentType = contentType,
      itemContent = { index -> itemContent(index) }
    )
  }
}
