/*
 * Pairs a product id with an untyped node list, with hand-written equality, hashing and text
 * output based on both fields.
 */
package tw.com.quavazo.shared24h.client.vo.product

import java.util.ArrayList

/**
 * 加一購自己用的資料
 */
class ProductAddOneDataVo(
    val prodId: String,
    val nodes: ArrayList<*>
) {
    /**
     * Nodes compare by list equals, so element order and each element's equals matter.
     */
    override fun equals(other: Any?): Boolean = (
            this === other || (
                    other is ProductAddOneDataVo &&
                            prodId == other.prodId &&
                            nodes.equals(other.nodes)
                    )
            )

    override fun hashCode(): Int {
        var result = prodId.hashCode()
        // Hash combines both fields, matching equals.
        result = 31 * result + nodes.hashCode()
        return result
    }

    override fun toString(): String = "ProductAddOneDataVo(prodId=$prodId, Nodes=$nodes)"


}
