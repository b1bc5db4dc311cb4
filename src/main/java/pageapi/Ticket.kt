package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.Ticket")
data class Ticket(
  val ShowRedeemSection: Int? = 0,
  val Provider: String?,
)

/** The plugin-generated serializer of Ticket, under the name RegionDataSerializer uses. */
val TicketSerializer = Ticket.serializer()
