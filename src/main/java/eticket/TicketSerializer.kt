/*
 * Maps Ticket to and from a private @Serializable mirror class, so the JSON keys live in that
 * class's @SerialName annotations. Encoding copies the ten Ticket properties into the mirror and
 * encodes it. Decoding reads a mirror and builds a Ticket from its fields.
 */
package eticket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of [Ticket]: the keys are those that Ticket.toString names (AuthCode, CancelDtm, ...),
 * all of them required.
 */
public object TicketSerializer : KSerializer<Ticket> {

    @Serializable
    @SerialName("eticket.Ticket")
    private class TicketJson(
        @SerialName("AuthCode") val authCode: String,
        @SerialName("CancelDtm") val cancelDtm: String,
        @SerialName("EndDtm") val endDtm: String,
        @SerialName("Id") val id: String,
        @SerialName("Note") val note: String,
        @SerialName("StartDtm") val startDtm: String,
        @SerialName("Status") val status: Int,
        @SerialName("UseType") val useType: Int,
        @SerialName("UsedDtm") val usedDtm: String,
        @SerialName("VoucherInfo") val voucherInfo: List<VoucherInfo>,
    )

    /**
     * Reusing the mirror's descriptor gives this serializer TicketJson's serial name and element
     * list.
     */
    override val descriptor = TicketJson.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Ticket) {
        encoder.encodeSerializableValue(
            TicketJson.serializer(),
            TicketJson(
                value.authCode, value.cancelDtm, value.endDtm, value.id, value.note, value.startDtm,
                value.status, value.useType, value.usedDtm, value.voucherInfo,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): Ticket {
        val t = decoder.decodeSerializableValue(TicketJson.serializer())
        // The arguments are positional and must follow Ticket's constructor order. Reordering this
        // call, or the mirror built in serialize, would swap same-typed String fields without any
        // error.
        return Ticket(t.authCode, t.cancelDtm, t.endDtm, t.id, t.note, t.startDtm, t.status, t.useType, t.usedDtm, t.voucherInfo)
    }
}
