/*
 * Bundles a product's extra detail sections, nesting ProductOtherDataSpecInfoVo and a list of
 * ProductOtherDataRltProdInfoDataVo.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * Every section except combine is nullable, so readers must null-check them; combine is a non-null
 * list of untyped, nullable items.
 */
data class ProductOtherDataVo(val introduction: ProductOtherDataIntroductionVo?,
                              val description: ProductOtherDataDescriptionItemVo?,
                              val combine: List<Any?>,
                              val specInfo: ProductOtherDataSpecInfoVo?,
                              val rltProdInfo: ArrayList<ProductOtherDataRltProdInfoDataVo>?,
                              val meta: ProductDescriptionMetaDataVo?)
