/*
 * Converts Eticket values to and from any kotlinx.serialization format through a fixed list of 25
 * named elements. The descriptor sets each element's name, index and optionality.
 * childSerializers, deserialize and serialize all refer to elements by those same indexes, so all
 * four lists must stay in step. Decoding accepts elements in whatever order the decoder yields
 * them, records each one it sees as a bit in a mask, and rejects input that lacks any of the first
 * 21 before it builds the Eticket. Encoding always writes elements 0 through 20, and writes the
 * last four only when they differ from their defaults or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eticket

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in covers the internal and experimental library declarations used below:
 * GeneratedSerializer, PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EticketSerializer : GeneratedSerializer<Eticket> {
    /**
     * The element count passed here, 25, must equal the number of addElement calls, and each
     * call's position becomes the index used by every method below; the serial names are the keys
     * of the encoded form, so their exact casing, such as "isImport" beside "EndDtm", matters.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.eticket.Eticket", this, 25).apply {
            // This is index 0; inserting or reordering a line here shifts every later index and
            // breaks the matching branches in deserialize and the matching calls in serialize.
            addElement("EndDtm", isOptional = false)
            addElement("LinkedTicketUrl", isOptional = false)
            addElement("Note", isOptional = false)
            addElement("OrderDtm", isOptional = false)
            addElement("OrderId", isOptional = false)
            addElement("ProdId", isOptional = false)
            addElement("ProdName", isOptional = false)
            addElement("ProdPic", isOptional = false)
            addElement("Qty", isOptional = false)
            addElement("Remark", isOptional = false)
            addElement("StartDtm", isOptional = false)
            addElement("Status", isOptional = false)
            addElement("Stmt", isOptional = false)
            addElement("TagList", isOptional = false)
            addElement("Type", isOptional = false)
            addElement("isImport", isOptional = false)
            addElement("isLinkedTicket", isOptional = false)
            addElement("UsedDtm", isOptional = false)
            addElement("CancelDtm", isOptional = false)
            addElement("TransferredDtm", isOptional = false)
            addElement("ClaimedDtm", isOptional = false)
            // Marking 21 through 24 optional lets input omit them; deserialize then supplies 0 for
            // the two Int flags and null for the other two.
            addElement("isClaimed", isOptional = true)
            addElement("isTransferable", isOptional = true)
            addElement("TransferId", isOptional = true)
            addElement("TransferInfo", isOptional = true)
        }

    /**
     * Returns one serializer per element in descriptor order, so the array position must match the
     * index; for example, position 8 is Int for Qty and position 24 is the nullable
     * TransferInfoSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Eticket.serializers is read by position, and only its entry 13 is used here, for
        // TagList.
        val z = Eticket.serializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            z[13],
            Int.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            TransferInfoSerializer.nullable
        )
    }

    /**
     * Pulls element indexes from the decoder until it reports the end, stores each value in its
     * own local, sets the bit for that index in mask, then validates the mask and builds the
     * result.
     */
    override fun deserialize(decoder: Decoder): Eticket {
        val descriptor = this.descriptor
        // The structure opened here is closed by endStructure after the loop and before the
        // missing-field check.
        val structDecoder = decoder.beginStructure(descriptor)
        val z = Eticket.serializers
        // Bit n of mask is set once element n has been read; 25 elements need bits 0 through 24,
        // which fit in an Int.
        var mask = 0
        
        // A null local means the element has not been read yet, but for nullable elements a null
        // can also be a decoded explicit null, so presence is tracked in mask and not by null
        // checks.
        var endDtm: String? = null
        var linkedTicketUrl: String? = null
        var note: String? = null
        var orderDtm: String? = null
        var orderId: String? = null
        var prodId: String? = null
        var prodName: String? = null
        var prodPic: String? = null
        var qty: Int? = null
        var remark: String? = null
        var startDtm: String? = null
        var status: Int? = null
        var stmt: String? = null
        var tagList: List<String>? = null
        var type: Int? = null
        var isImport: Int? = null
        var isLinkedTicket: Int? = null
        var usedDtm: String? = null
        var cancelDtm: String? = null
        var transferredDtm: String? = null
        var claimedDtm: String? = null
        var isClaimed: Int? = null
        var isTransferable: Int? = null
        var transferId: String? = null
        var transferInfo: TransferInfo? = null

        // Elements may arrive in any order; if the decoder yields a string or int index twice, the
        // later value replaces the earlier one and the same bit is set again.
        while (true) {
            // An index of -1 ends the loop, and any index outside 0 to 24 throws
            // UnknownFieldException.
            when (val index = structDecoder.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    endDtm = structDecoder.decodeStringElement(descriptor, 0)
                    mask = mask or (1 shl 0)
                }
                1 -> {
                    // LinkedTicketUrl is required but nullable, so a present explicit null still
                    // sets bit 1 and passes the check; the current local is passed in as the
                    // previous value.
                    linkedTicketUrl = structDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), linkedTicketUrl)
                    mask = mask or (1 shl 1)
                }
                2 -> {
                    note = structDecoder.decodeStringElement(descriptor, 2)
                    mask = mask or (1 shl 2)
                }
                3 -> {
                    orderDtm = structDecoder.decodeStringElement(descriptor, 3)
                    mask = mask or (1 shl 3)
                }
                4 -> {
                    orderId = structDecoder.decodeStringElement(descriptor, 4)
                    mask = mask or (1 shl 4)
                }
                5 -> {
                    prodId = structDecoder.decodeStringElement(descriptor, 5)
                    mask = mask or (1 shl 5)
                }
                6 -> {
                    prodName = structDecoder.decodeStringElement(descriptor, 6)
                    mask = mask or (1 shl 6)
                }
                7 -> {
                    prodPic = structDecoder.decodeStringElement(descriptor, 7)
                    mask = mask or (1 shl 7)
                }
                8 -> {
                    qty = structDecoder.decodeIntElement(descriptor, 8)
                    mask = mask or (1 shl 8)
                }
                9 -> {
                    remark = structDecoder.decodeStringElement(descriptor, 9)
                    mask = mask or (1 shl 9)
                }
                10 -> {
                    startDtm = structDecoder.decodeStringElement(descriptor, 10)
                    mask = mask or (1 shl 10)
                }
                11 -> {
                    status = structDecoder.decodeIntElement(descriptor, 11)
                    mask = mask or (1 shl 11)
                }
                12 -> {
                    stmt = structDecoder.decodeStringElement(descriptor, 12)
                    mask = mask or (1 shl 12)
                }
                13 -> {
                    // The cast gives the positional entry from Eticket.serializers the type
                    // List<String>; that entry must match childSerializers position 13.
                    tagList = structDecoder.decodeSerializableElement(descriptor, 13, z[13] as KSerializer<List<String>>, tagList)
                    mask = mask or (1 shl 13)
                }
                14 -> {
                    type = structDecoder.decodeIntElement(descriptor, 14)
                    mask = mask or (1 shl 14)
                }
                15 -> {
                    isImport = structDecoder.decodeIntElement(descriptor, 15)
                    mask = mask or (1 shl 15)
                }
                16 -> {
                    isLinkedTicket = structDecoder.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), isLinkedTicket)
                    mask = mask or (1 shl 16)
                }
                17 -> {
                    usedDtm = structDecoder.decodeNullableSerializableElement(descriptor, 17, String.serializer(), usedDtm)
                    mask = mask or (1 shl 17)
                }
                18 -> {
                    cancelDtm = structDecoder.decodeNullableSerializableElement(descriptor, 18, String.serializer(), cancelDtm)
                    mask = mask or (1 shl 18)
                }
                19 -> {
                    transferredDtm = structDecoder.decodeNullableSerializableElement(descriptor, 19, String.serializer(), transferredDtm)
                    mask = mask or (1 shl 19)
                }
                20 -> {
                    claimedDtm = structDecoder.decodeNullableSerializableElement(descriptor, 20, String.serializer(), claimedDtm)
                    mask = mask or (1 shl 20)
                }
                21 -> {
                    isClaimed = structDecoder.decodeNullableSerializableElement(descriptor, 21, Int.serializer(), isClaimed)
                    mask = mask or (1 shl 21)
                }
                22 -> {
                    isTransferable = structDecoder.decodeNullableSerializableElement(descriptor, 22, Int.serializer(), isTransferable)
                    mask = mask or (1 shl 22)
                }
                23 -> {
                    transferId = structDecoder.decodeNullableSerializableElement(descriptor, 23, String.serializer(), transferId)
                    mask = mask or (1 shl 23)
                }
                24 -> {
                    // TransferInfo is decoded as a nested value through TransferInfoSerializer, or
                    // as null.
                    transferInfo = structDecoder.decodeNullableSerializableElement(descriptor, 24, TransferInfoSerializer, transferInfo)
                    mask = mask or (1 shl 24)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        
        // Elements 0..20 are required; 21..24 are optional and fall back to their defaults
        if ((mask and 0x1FFFFF) != 0x1FFFFF) {
            // Example: input that lacks only Qty leaves bit 8 (256) clear, so mask and 0x1FFFFF
            // gives 0x1FFEFF instead of 0x1FFFFF and this throws, passing the seen mask, the
            // required mask and the descriptor.
            throwMissingFieldException(mask, 0x1FFFFF, descriptor)
        }

        // Once the check passes, every required non-null local holds a decoded value, so the elvis
        // fallbacks only satisfy the non-null parameter types; for isClaimed and isTransferable
        // the mask bit decides, so an absent element gives 0 while a present explicit null stays
        // null, and TransferId and TransferInfo stay null when absent.
        return Eticket(
            endDtm = endDtm ?: "",
            linkedTicketUrl = linkedTicketUrl,
            note = note ?: "",
            orderDtm = orderDtm ?: "",
            orderId = orderId ?: "",
            prodId = prodId ?: "",
            prodName = prodName ?: "",
            prodPic = prodPic ?: "",
            qty = qty ?: 0,
            remark = remark ?: "",
            startDtm = startDtm ?: "",
            status = status ?: 0,
            stmt = stmt ?: "",
            tagList = tagList ?: emptyList(),
            type = type ?: 0,
            isImport = isImport ?: 0,
            isLinkedTicket = isLinkedTicket,
            usedDtm = usedDtm,
            cancelDtm = cancelDtm,
            transferredDtm = transferredDtm,
            claimedDtm = claimedDtm,
            isClaimed = if ((mask and (1 shl 21)) != 0) isClaimed else 0,
            isTransferable = if ((mask and (1 shl 22)) != 0) isTransferable else 0,
            transferId = transferId,
            transferInfo = transferInfo
        )
    }

    /**
     * Writes elements in index order, each with the call that matches its type in
     * childSerializers; elements 0 to 20 are always written and 21 to 24 pass the default checks
     * below.
     */
    override fun serialize(encoder: Encoder, value: Eticket) {
        val descriptor = this.descriptor
        val structEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val z = Eticket.serializers
        structEncoder.encodeStringElement(descriptor, 0, value.endDtm)
        structEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.linkedTicketUrl)
        structEncoder.encodeStringElement(descriptor, 2, value.note)
        structEncoder.encodeStringElement(descriptor, 3, value.orderDtm)
        structEncoder.encodeStringElement(descriptor, 4, value.orderId)
        structEncoder.encodeStringElement(descriptor, 5, value.prodId)
        structEncoder.encodeStringElement(descriptor, 6, value.prodName)
        structEncoder.encodeStringElement(descriptor, 7, value.prodPic)
        structEncoder.encodeIntElement(descriptor, 8, value.qty)
        structEncoder.encodeStringElement(descriptor, 9, value.remark)
        structEncoder.encodeStringElement(descriptor, 10, value.startDtm)
        structEncoder.encodeIntElement(descriptor, 11, value.status)
        structEncoder.encodeStringElement(descriptor, 12, value.stmt)
        // Uses the same Eticket.serializers entry as deserialize, so TagList is written and read
        // by one serializer.
        structEncoder.encodeSerializableElement(descriptor, 13, z[13] as KSerializer<List<String>>, value.tagList)
        structEncoder.encodeIntElement(descriptor, 14, value.type)
        structEncoder.encodeIntElement(descriptor, 15, value.isImport)
        structEncoder.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.isLinkedTicket)
        structEncoder.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.usedDtm)
        structEncoder.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.cancelDtm)
        structEncoder.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.transferredDtm)
        structEncoder.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.claimedDtm)
        // An optional element is skipped only when the format does not ask for defaults and the
        // value equals the default that deserialize restores; for example, isClaimed 0 is omitted
        // and decodes back to 0, while isClaimed null differs from 0 and is written as an explicit
        // null.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 21) || value.isClaimed != 0) {
            structEncoder.encodeNullableSerializableElement(descriptor, 21, Int.serializer(), value.isClaimed)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 22) || value.isTransferable != 0) {
            structEncoder.encodeNullableSerializableElement(descriptor, 22, Int.serializer(), value.isTransferable)
        }
        // For TransferId and TransferInfo the default is null, so a null value is omitted unless
        // defaults are requested, and an absent element decodes back to null.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 23) || value.transferId != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.transferId)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 24) || value.transferInfo != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 24, TransferInfoSerializer, value.transferInfo)
        }
        // Closes the structure opened by beginStructure and must follow the last element write.
        structEncoder.endStructure(descriptor)
    }
}
