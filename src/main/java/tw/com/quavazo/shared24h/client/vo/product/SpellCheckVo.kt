/*
 * Pairs a non-null name with prodIdList, a mutable ArrayList of untyped, nullable items.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class SpellCheckVo(
        val name: String,
        val prodIdList: ArrayList<Any?>
)
