package app.index.model

import kotlinx.serialization.*

@Serializable
data class BankOffer(
    val ScheduleId: String? = null,
    val SectionName: String? = null,
    val Name: String? = null,
    val Duration: BankOfferDuration? = null,
    val Blocks: List<BankOfferBlock>? = null,
    val SchedulePId: String? = null
)
