package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class AddProductToListAction(private val productList: MutableList<ProductSearchVo>) {
    // The cast to Any fails when no item is given.
    suspend operator fun invoke(item: ProductSearchVo?): Any {
        // Returns the Boolean from add when an item is given.
        return (if (item != null) this.productList.add(item) else null) as Any
    }
}
