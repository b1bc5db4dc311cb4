/*
 * Holds one sponsored product slot: its id, its index, its sponsor and CTA images, and three lists
 * of tracking pairs. It also holds a mutable prodMainData that starts as null and may be set after
 * construction. equals, hashCode and toString are written by hand so that this mutable field takes
 * part in all three.
 */
package rmn.vo

import tw.com.quavazo.shared24h.network.model.product.Product

class RMNProductVo(
    val productId:String,
    val index:Int,
    /**
     * 贊助標籤
     */
    val sponsorImgUrl:String,
    /**
     * cta圖片
     */
    val ctaImgUrl:String,
    /**
     * 廣告曝光
     */
    val impressions:List<kotlin.Pair<String,String>>,
    val viewableImpressions:List<kotlin.Pair<String,String>>,
    val clicks:List<kotlin.Pair<String,String>>,
){
    /**
     * Compares every constructor field and also prodMainData. Two slots with identical ad data are
     * unequal when one has product data attached and the other does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RMNProductVo) return false

        if (productId != other.productId) return false
        if (index != other.index) return false
        if (sponsorImgUrl != other.sponsorImgUrl) return false
        if (ctaImgUrl != other.ctaImgUrl) return false
        if (impressions != other.impressions) return false
        if (viewableImpressions != other.viewableImpressions) return false
        if (clicks != other.clicks) return false
        if (prodMainData != other.prodMainData) return false

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, in the same order as equals, and a
     * null prodMainData adds 0. Because prodMainData is a var, setting it changes the hash. An
     * instance must not be changed this way while it is stored in a hash-based set or used as a
     * map key.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + index
        result = 31 * result + sponsorImgUrl.hashCode()
        result = 31 * result + ctaImgUrl.hashCode()
        result = 31 * result + impressions.hashCode()
        result = 31 * result + viewableImpressions.hashCode()
        result = 31 * result + clicks.hashCode()
        result = 31 * result + (prodMainData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RMNProductVo(productId=$productId, index=$index, sponsorImgUrl=$sponsorImgUrl, ctaImgUrl=$ctaImgUrl, impressions=$impressions, viewableImpressions=$viewableImpressions, clicks=$clicks, prodMainData=$prodMainData)"
    }

    /*
         -------------------
          mainProdData
         -------------------
        */
    var prodMainData:Product?=null
}
