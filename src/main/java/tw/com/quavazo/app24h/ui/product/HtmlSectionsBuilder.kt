/*
 * Flattens the equipment groups of the optional product data into HtmlTextVo sections, one per
 * group, each pairing the title with its key/value pairs in order. A null htmlData, specInfo or
 * equip yields an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

class HtmlSectionsBuilder(private val htmlData: ProductOtherDataVo?) {

    fun build(): ArrayList<HtmlTextVo> {
        val list = ArrayList<HtmlTextVo>()

        htmlData?.specInfo?.equip
            ?.forEach { equip ->
                val newItems = equip.items
                    .map { item ->
                        Pair(item.key, item.value)
                    }
                list.add(HtmlTextVo(text = equip.title, item = newItems))
            }

        return list
    }
}
