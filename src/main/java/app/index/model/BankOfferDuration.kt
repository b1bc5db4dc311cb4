package app.index.model

import kotlinx.serialization.*

/**
 * A missing StartTime decodes to the empty-string default, while an explicit null stays null.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.index.BankOfferDuration")
data class BankOfferDuration(
    @SerialName("StartTime") val startTime: String? = ""
) {
    override fun toString(): String = "BankOfferDuration(StartTime=$startTime)"
}
