/*
 * Serializable record of an Id, two date strings kept as raw text, and three Int fields.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class PreorderProductData(
    val Id: String,
    val PreOrdDate: String,
    val PreOrdEndDate: String,
    val isBatchShip: Int,
    val isAutoMode: Int,
    val isSpeTransDate: Int
) {
    companion object
}
