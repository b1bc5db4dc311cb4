/*
 * Holds a region id and a store id, both non-null strings.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductParentVo(val regionId: String,
                           val storeId: String
)
