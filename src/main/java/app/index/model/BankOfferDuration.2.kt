package app.index.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing StartTime decodes to the empty-string default, while an explicit null stays null.
 */
@Serializable
data class BankOfferDuration(@SerialName("StartTime") val startTime: String? = "") {
    override fun toString(): String = "BankOfferDuration(StartTime=$startTime)"
}
