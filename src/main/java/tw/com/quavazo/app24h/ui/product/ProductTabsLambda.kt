/*
 * Maps spec attributes to attribute view objects with their options, using empty lists when the
 * data or an attribute's options are absent.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

private val productTabsLambda: suspend (ProductOtherDataVo?) -> List<AttributeVo> = { htmlData ->
    htmlData?.specInfo?.stmtSpec?.map { attr ->
            AttributeVo(
                attr.attrId,
                attr.options?.map { AttrOptionVo(it.optId,it.optName) } ?: emptyList(),
                attr.attrName
            )
        } ?: arrayListOf()
}
