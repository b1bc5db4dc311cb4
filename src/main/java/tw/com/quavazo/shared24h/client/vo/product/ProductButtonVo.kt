/*
 * Carries one product's stock, sale status, platform and price fields for a purchase button, and
 * turns its three prices into a main and secondary price.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductButtonVo(
        /** 商品id*/
        val id: String,
        /** 加購商品加購序號*/
        val seq: String,
        /** 商品狀態*/
        val saleStatus:Int,
        /** 商品加購型態*/
        var buttonType : ButtonType,
        val store: String,
        val group: String,
        /** 庫存數量*/
        val qty :Int,
        /** 組合商品零件庫存*/
        val specialQty :Int,
        val preOrderQty: Int? = null,
        val isVisible : Int? = null,
        var marketPrice :Int,
        var salePrice :Int,
        val lowPrice  :Int?,
        /** 限制商品平台 "PP24h,Mobile"(可能有多個)*/
        val device:List<String>,
        var isOrderDiscount:Boolean = false,
        var discount: String? = null
){

    /**
     * Only ForSale and PreOrder count as purchasable; since buttonType is mutable, the answer
     * follows its current value.
     */
    fun isPurchasable(): Boolean {
        return buttonType == ButtonType.ForSale || buttonType == ButtonType.PreOrder
    }

    /** 主要價格優先取最低價，其次售價、市價；次要價格為主要價格之後的下一個 */
    fun buildPrices(): PriceInfo {
        var price: PriceVo? = null
        var subPrice: PriceVo? = null
        // The lowest price is skipped when null, zero or negative, or when isOrderDiscount is set;
        // e.g. low 80, sale 100, market 120 gives Low 80 with P 100, but with isOrderDiscount it
        // gives P 100 with M 120.
        if(lowPrice != null && lowPrice!! > 0 && !isOrderDiscount) {
            price = PriceVo(lowPrice!!, PriceType.Low)
            if(salePrice > 0) subPrice = PriceVo(salePrice, PriceType.P)
            else if(marketPrice > 0) subPrice = PriceVo(marketPrice, PriceType.M)
        }
        else if(salePrice > 0){
            price = PriceVo(salePrice, PriceType.P)
            if(marketPrice > 0) subPrice = PriceVo(marketPrice, PriceType.M)
        }
        else if(marketPrice > 0) price = PriceVo(marketPrice, PriceType.M)
        // Both prices stay null when no price field is above zero.
        return PriceInfo(price, subPrice)
    }
}
