package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.FrameVo as ProductFrameVo

/** The frames of a product's main data as the cards' [FrameVo] list; null stays null. */
fun FrameVo.Companion.toFrameVoList(list: List<ProductFrameVo>?): List<FrameVo>? =
    list?.map { FrameVo(it.type, it.path) }
