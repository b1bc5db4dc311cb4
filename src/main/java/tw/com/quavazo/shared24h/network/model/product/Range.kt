package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Range(@SerialName("Max") val max: String, @SerialName("Min") val min: String) {
    override fun toString(): String = "Range(Max=$max, Min=$min)"
}
