package app.index.model

import kotlinx.serialization.*

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.index.BankOfferBlock")
data class BankOfferBlock(
    val BlockId: Int,
    val Nodes: List<BankOfferNode>
)
