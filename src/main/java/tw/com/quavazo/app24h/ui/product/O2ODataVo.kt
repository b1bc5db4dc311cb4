/*
 * Holds O2O location, date and time data, and each collection defaults to empty when missing from
 * the input.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class O2ODataVo(
    val location: Map<String, String> = emptyMap(),
    val date: List<String> = emptyList(),
    val time: List<String> = emptyList()
)
