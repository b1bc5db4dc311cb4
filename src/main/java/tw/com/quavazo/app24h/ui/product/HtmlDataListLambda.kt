/*
 * Flattens the remark groups of a product's spec info into HtmlTextVo entries, one per group, each
 * with the group name and its items as key–value pairs; null data, spec info or remarks give an
 * empty list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

suspend fun htmlDataListLambda(htmlData:ProductOtherDataVo?):ArrayList<HtmlTextVo>{
    val htmlTextVoList = ArrayList<HtmlTextVo>()

    val specInfoVo = htmlData?.specInfo
    if (specInfoVo != null) {
        val lst = specInfoVo.remark
        if (lst != null) {
            for (rem in lst) {
                val description = rem.name
                val specPairList = rem.items.map { item -> Pair(item.key, item.value) }
                htmlTextVoList.add(HtmlTextVo(description, specPairList))
            }
        }
    }
    return htmlTextVoList
}
