/*
 * Turns a three-argument product action into the five-argument callback. It appends the
 * ProductSearchVo and the position stored at construction.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

// 轉發商品操作，附帶商品資料與位置
private class ProductActionHandler(
    val callback: (String, Boolean?, String, ProductSearchVo, Int) -> Unit,
    val navigator:ProductSearchVo,
    val position:Int
):(String,Boolean?, String) -> Unit {
    override fun invoke(productId: String, flag: Boolean?, prodBu:String) {
        callback.invoke(productId,flag, prodBu, navigator, position)
    }

}
