package app.index.model

import kotlinx.serialization.*

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.index.BankOfferDuration")
data class BankOfferDuration(
    val StartTime: String? = ""
)
