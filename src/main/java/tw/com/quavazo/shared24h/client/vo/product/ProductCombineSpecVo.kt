package tw.com.quavazo.shared24h.client.vo.product

/**
 * isPreOrder24h is an Int flag where only 1 means pre-order. preOrdDate stays an unparsed string.
 */
data class ProductCombineSpecVo(
        /** 流水號*/
        val seq: Int,
        /** 商品id*/
        val id: String,
        /** 組合商品零件名稱*/
        val name: String,
        /** 商品規格(派送方式)*/
        val spec: String,
        /** 商品編號*/
        val group: String,
        /** 圖片路徑*/
        val pic: String,
        /** 組合商品獨立所需數量*/
        val qty: Int,
        /** 是否為預購 1 =是*/
        val isPreOrder24h :Int,
        /** 預購日期*/
        val preOrdDate: String

)
