/*
 * Mutable bonus record; only bankName is nullable, and it defaults to null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductCreditCardBonusVo(
    var bankName: String? = null,
    var maximum: String,
    var percentColor: String,
    var ratio: String,
    var note: String
)
