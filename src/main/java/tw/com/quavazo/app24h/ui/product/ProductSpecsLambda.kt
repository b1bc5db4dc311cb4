/*
 * Converts spec statement groups into HTML text entries, each pairing a title with its key-value
 * items; missing data yields an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

private val productSpecsLambda: suspend (ProductOtherDataVo?) -> ArrayList<HtmlTextVo> = { htmlData->
    val listResult = arrayListOf<HtmlTextVo>()
    htmlData?.specInfo?.stmt?.forEach {
        listResult.add(HtmlTextVo(it.title, it.items.map { attr->
            Pair(attr.key,attr.value)
        }))
    }
    listResult
}
