/*
 * Holds one selectable option with its id, name and integer quantity.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class OptionVo(
    val id : String,
    val name : String,
    val qty : Int
)
