package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraData(@SerialName("Duration") val duration: Duration) {
    override fun toString(): String = "ExtraData(Duration=$duration)"
}
