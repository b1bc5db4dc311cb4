/*
 * Converts ETicketItemVo to and from any kotlinx.serialization format as a flat structure of 22
 * named elements. The descriptor fixes each element's name and index, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so the four must stay in
 * the same order. Deserialization reads each element into a local variable and sets a bit for each
 * index it sees, then hands the values and the bit mask to the ETicketItemVo constructor.
 * Serialization writes every element back in index order. The enum-typed elements at indices 5, 6,
 * 19 and 20 take their serializers from ETicketItemVo.childSerializers rather than building them
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of [ETicketItemVo].
 */
object ETicketItemVoSerializer : GeneratedSerializer<ETicketItemVo> {

    /**
     * Declares 22 elements, and the position of each addElement call is that element's index, so
     * inserting or reordering a line here shifts every index used in the methods below.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo", this, 22).apply {
        // Every element is declared non-optional, including the nullable ones at indices 13 to 18.
        addElement("total", isOptional = false)
        addElement("orderId", isOptional = false)
        addElement("prodId", isOptional = false)
        addElement("prodName", isOptional = false)
        addElement("prodPic", isOptional = false)
        addElement("ticketStatus", isOptional = false)
        addElement("ticketType", isOptional = false)
        addElement("qty", isOptional = false)
        addElement("orderDate", isOptional = false)
        addElement("startDate", isOptional = false)
        addElement("endDate", isOptional = false)
        addElement("useDate", isOptional = false)
        addElement("cancelDate", isOptional = false)
        addElement("transferredDate", isOptional = false)
        addElement("claimedDate", isOptional = false)
        addElement("transferInfo", isOptional = false)
        addElement("transferId", isOptional = false)
        addElement("isLinkedTicket", isOptional = false)
        addElement("linkedTicketUrl", isOptional = false)
        addElement("claimedState", isOptional = false)
        addElement("transferableState", isOptional = false)
        addElement("note", isOptional = false)
    }

    /**
     * Returns one serializer per element in descriptor order; the nullable wrappers let indices 13
     * to 18 accept null, while indices 5, 6, 19 and 20 are taken as they are from the shared
     * array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 5, 6, 19 and 20 of this array are read, each through .value, one for each
        // enum-typed element.
        val enumSers = ETicketItemVo.childSerializers
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            enumSers[5].value,
            enumSers[6].value,
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            TransferInfoVoSerializer.nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            enumSers[19].value,
            enumSers[20].value,
            String.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ETicketItemVo {
        // Every element read below goes through dec, and endStructure must be called on it after
        // the loop finishes.
        val dec = decoder.beginStructure(descriptor)
        val enumSers = ETicketItemVo.childSerializers

        // Bit i is set once element i has been read; for input carrying only total and qty, the
        // mask ends as 1 or 128, which is 129.
        var bitMask = 0

        // Any element absent from the input keeps its default here: empty text, zero, or null for
        // the enums and nullable fields.
        var total = 0
        var orderId = ""
        var prodId = ""
        var prodName = ""
        var prodPic = ""
        var ticketStatus: ETicketState? = null
        var ticketType: ETicketType? = null
        var qty = 0
        var orderDate = ""
        var startDate = ""
        var endDate = ""
        var useDate = ""
        var cancelDate = ""
        var transferredDate: String? = null
        var claimedDate: String? = null
        var transferInfo: TransferInfoVo? = null
        var transferId: String? = null
        var isLinkedTicket: Int? = null
        var linkedTicketUrl: String? = null
        var claimedState: ClaimState? = null
        var transferableState: TransferableState? = null
        var note = ""

        var index: Int
        // The decoder reports element indices in whatever order the input supplies them, and
        // returns DECODE_DONE once none remain; a repeated key overwrites the earlier value and
        // sets the same bit again.
        while (dec.decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
            // Any index outside 0 to 21 reaches the else branch and throws UnknownFieldException,
            // which aborts decoding of this item.
            when (index) {
                0 -> { total = dec.decodeIntElement(descriptor, 0); bitMask = bitMask or (1 shl 0) }
                1 -> { orderId = dec.decodeStringElement(descriptor, 1); bitMask = bitMask or (1 shl 1) }
                2 -> { prodId = dec.decodeStringElement(descriptor, 2); bitMask = bitMask or (1 shl 2) }
                3 -> { prodName = dec.decodeStringElement(descriptor, 3); bitMask = bitMask or (1 shl 3) }
                4 -> { prodPic = dec.decodeStringElement(descriptor, 4); bitMask = bitMask or (1 shl 4) }
                // The value read so far is passed to the decoder as the previous value for this
                // element, and the shared serializer is cast to the concrete enum type.
                5 -> { ticketStatus = dec.decodeSerializableElement(descriptor, 5, enumSers[5].value as KSerializer<ETicketState>, ticketStatus); bitMask = bitMask or (1 shl 5) }
                6 -> { ticketType = dec.decodeSerializableElement(descriptor, 6, enumSers[6].value as KSerializer<ETicketType>, ticketType); bitMask = bitMask or (1 shl 6) }
                7 -> { qty = dec.decodeIntElement(descriptor, 7); bitMask = bitMask or (1 shl 7) }
                8 -> { orderDate = dec.decodeStringElement(descriptor, 8); bitMask = bitMask or (1 shl 8) }
                9 -> { startDate = dec.decodeStringElement(descriptor, 9); bitMask = bitMask or (1 shl 9) }
                10 -> { endDate = dec.decodeStringElement(descriptor, 10); bitMask = bitMask or (1 shl 10) }
                11 -> { useDate = dec.decodeStringElement(descriptor, 11); bitMask = bitMask or (1 shl 11) }
                12 -> { cancelDate = dec.decodeStringElement(descriptor, 12); bitMask = bitMask or (1 shl 12) }
                13 -> {
                    // Nullable elements go through decodeNullableSerializableElement, so an
                    // explicit null in the input is accepted and stored.
                    transferredDate = dec.decodeNullableSerializableElement(
                        descriptor, 13, String.serializer(), transferredDate
                    )
                    bitMask = bitMask or (1 shl 13)
                }
                14 -> {
                    claimedDate = dec.decodeNullableSerializableElement(
                        descriptor, 14, String.serializer(), claimedDate
                    )
                    bitMask = bitMask or (1 shl 14)
                }
                15 -> {
                    transferInfo = dec.decodeNullableSerializableElement(
                        descriptor, 15, TransferInfoVoSerializer, transferInfo
                    )
                    bitMask = bitMask or (1 shl 15)
                }
                16 -> {
                    transferId = dec.decodeNullableSerializableElement(
                        descriptor, 16, String.serializer(), transferId
                    )
                    bitMask = bitMask or (1 shl 16)
                }
                17 -> {
                    isLinkedTicket = dec.decodeNullableSerializableElement(
                        descriptor, 17, Int.serializer(), isLinkedTicket
                    )
                    bitMask = bitMask or (1 shl 17)
                }
                18 -> {
                    linkedTicketUrl = dec.decodeNullableSerializableElement(
                        descriptor, 18, String.serializer(), linkedTicketUrl
                    )
                    bitMask = bitMask or (1 shl 18)
                }
                19 -> {
                    claimedState = dec.decodeSerializableElement(
                        descriptor, 19, enumSers[19].value as KSerializer<ClaimState>, claimedState
                    )
                    bitMask = bitMask or (1 shl 19)
                }
                20 -> {
                    transferableState = dec.decodeSerializableElement(
                        descriptor, 20, enumSers[20].value as KSerializer<TransferableState>, transferableState
                    )
                    bitMask = bitMask or (1 shl 20)
                }
                21 -> { note = dec.decodeStringElement(descriptor, 21); bitMask = bitMask or (1 shl 21) }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after DECODE_DONE, once every element has been consumed.
        dec.endStructure(descriptor)

        // seen1 receives the bit mask, so the constructor learns which of the 22 elements were
        // present; the enum fields can still be null here when their keys were missing.
        return ETicketItemVo(
            seen1 = bitMask,
            total = total,
            orderId = orderId,
            prodId = prodId,
            prodName = prodName,
            prodPic = prodPic,
            ticketStatus = ticketStatus,
            ticketType = ticketType,
            qty = qty,
            orderDate = orderDate,
            startDate = startDate,
            endDate = endDate,
            useDate = useDate,
            cancelDate = cancelDate,
            transferredDate = transferredDate,
            claimedDate = claimedDate,
            transferInfo = transferInfo,
            transferId = transferId,
            isLinkedTicket = isLinkedTicket,
            linkedTicketUrl = linkedTicketUrl,
            claimedState = claimedState,
            transferableState = transferableState,
            note = note
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ETicketItemVo) {
        // Writes all 22 elements in index order and skips none, so the output always carries every
        // key.
        val comp: CompositeEncoder = encoder.beginStructure(descriptor)
        // This is the same array used in deserialize; the casts below to KSerializer<Any?> let the
        // enum values be passed without naming their types.
        val enumSers = ETicketItemVo.childSerializers

        comp.encodeIntElement(descriptor, 0, value.total)
        comp.encodeStringElement(descriptor, 1, value.orderId)
        comp.encodeStringElement(descriptor, 2, value.prodId)
        comp.encodeStringElement(descriptor, 3, value.prodName)
        comp.encodeStringElement(descriptor, 4, value.prodPic)
        comp.encodeSerializableElement(descriptor, 5, enumSers[5].value as KSerializer<Any?>, value.ticketStatus)
        comp.encodeSerializableElement(descriptor, 6, enumSers[6].value as KSerializer<Any?>, value.ticketType)
        comp.encodeIntElement(descriptor, 7, value.qty)
        comp.encodeStringElement(descriptor, 8, value.orderDate)
        comp.encodeStringElement(descriptor, 9, value.startDate)
        comp.encodeStringElement(descriptor, 10, value.endDate)
        comp.encodeStringElement(descriptor, 11, value.useDate)
        comp.encodeStringElement(descriptor, 12, value.cancelDate)
        // Nullable fields use the nullable variant, so a null value is written as an explicit null
        // instead of being handed to the non-null String serializer.
        comp.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.transferredDate)
        comp.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.claimedDate)
        comp.encodeNullableSerializableElement(
            descriptor, 15, TransferInfoVoSerializer, value.transferInfo
        )
        comp.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.transferId)
        comp.encodeNullableSerializableElement(descriptor, 17, Int.serializer(), value.isLinkedTicket)
        comp.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.linkedTicketUrl)
        comp.encodeSerializableElement(descriptor, 19, enumSers[19].value as KSerializer<Any?>, value.claimedState)
        comp.encodeSerializableElement(descriptor, 20, enumSers[20].value as KSerializer<Any?>, value.transferableState)
        comp.encodeStringElement(descriptor, 21, value.note)
        // Pairs with the beginStructure call at the top of this method.
        comp.endStructure(descriptor)
    }

    /**
     * ETicketItemVo takes no type arguments here, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
