package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One page of the member's e-tickets: the rows, the number of tickets and of pages. */
@Serializable
public data class EticketListResponse(
    @SerialName("Rows") public val rows: List<Eticket>, // guessed key
    @SerialName("Total") public val total: Int, // guessed key
    @SerialName("TotalPage") public val totalPage: Int, // guessed key
)
