/*
 * Builds one HtmlTextVo per spec statement, in order, pairing its title with its items' key-value
 * pairs. Null data, spec info or statements give an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

suspend fun HtmlDataToListLambda(htmlData: ProductOtherDataVo?): ArrayList<HtmlTextVo> {
    val htmlList: ArrayList<HtmlTextVo> = arrayListOf()
    htmlData?.specInfo?.stmt?.forEach {
        htmlList.add(HtmlTextVo(it.title, it.items.map { pair -> pair.key to pair.value }))
    }
    return htmlList
}
