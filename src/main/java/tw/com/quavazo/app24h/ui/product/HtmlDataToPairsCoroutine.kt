/*
 * Turns each specInfo remark into an HtmlTextVo of its title and key/value pairs; a null anywhere
 * on that path gives an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import kotlin.Pair
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

fun htmlDataToPairs(htmlData: ProductOtherDataVo?) = buildList<HtmlTextVo> {
    htmlData?.specInfo?.remark?.forEach { vo ->
        add(HtmlTextVo(vo.title, vo.items.map { Pair(it.key, it.value) }))
    }
}
