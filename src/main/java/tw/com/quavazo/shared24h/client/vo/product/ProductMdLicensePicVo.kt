/*
 * Groups four string values, used as the outerPacking of ProductMdLicenseVo.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductMdLicensePicVo(
    val p01:String,
    val p02:String,
    val p03:String,
    val p04:String
)
