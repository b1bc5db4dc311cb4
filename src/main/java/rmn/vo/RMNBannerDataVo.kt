/*
 * Pairs an optional banner product with an optional error message.
 */
package rmn.vo

data class RMNBannerDataVo(
    val bannerProduct: RMNBannerProductVo?,
    val errMsg:String?
)
