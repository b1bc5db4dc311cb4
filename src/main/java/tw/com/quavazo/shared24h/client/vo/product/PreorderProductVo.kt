/*
 * Holds preorder settings: start and end dates kept as strings, plus three Int flags whose values
 * the type does not limit.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class PreorderProductVo(
    val id : String,
    val preOrdDate : String,
    val preOrdEndDate : String,
    val isBatchShip : Int,
    val isAutoMode : Int,
    val isSpeTransDate : Int
)
