package app.vo

import tw.com.quavazo.shared24h.client.vo.member.IconGridLayout

/**
 * 功能按鈕區塊。
 */
data class IconGridVo(
    override val blockId: String,

    val title: String,

    val layout: IconGridLayout,

    val items: ArrayList<*>
) : Block()
