/*
 * Turns each equip group of a product's spec info into one HtmlTextVo, with the group title and
 * its items as name-value pairs.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

fun buildAttributeList(htmlData: ProductOtherDataVo?): ArrayList<HtmlTextVo> {
    val attributeList = ArrayList<HtmlTextVo>()

    // A null htmlData, specInfo or equip skips this, returning an empty list.
    htmlData?.specInfo?.equip?.forEach {
        attributeList.add(
            HtmlTextVo(
                title = it.title,
                list = it.items.map { vo ->
                    Pair(
                        vo.name,
                        vo.value
                    )
                })
        )
    }

    return attributeList
}
