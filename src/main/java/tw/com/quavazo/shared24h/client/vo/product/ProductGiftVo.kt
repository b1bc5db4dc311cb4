/*
 * Holds a gift group, its pick limit and an items List whose element type is unspecified.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductGiftVo(
        val id: Int,
        val name: String,
        val childName: String,
        val isGiveAll: Int,
        val isShowPic: Int,
        /** 允許選擇幾項禮品  */
        val maxPick: Int,
        val items: List<*>
        )
