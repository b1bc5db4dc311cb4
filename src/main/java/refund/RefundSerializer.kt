/*
 * Encodes and decodes Refund as a structure of eight elements at fixed indices 0 to 7. Rfmid,
 * DateTime, Status and ProdInfo hold non-null values. Cancelid, RfmOrder and CvsRefundInfo must
 * appear as keys but may carry null, and Type is declared optional. Decoding marks each element
 * read in a bitmask and checks it against 0b10111111 before building the Refund;
 * missingFieldException turns any gap into the names of the absent keys. Status is delegated to
 * RefundStatusSerializer, and the ProdInfo entries are delegated to a list serializer built on
 * ProdInfo's serializer.
 */
package refund

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object RefundSerializer : GeneratedSerializer<Refund> {
    /**
     * One list serializer instance is reused for ProdInfo in the descriptor, childSerializers,
     * deserialize and serialize.
     */
    private val prodInfoSerializer: KSerializer<List<ProdInfo>> = ListSerializer(ProdInfo.serializer())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.Refund") {
            element("Rfmid", String.serializer().descriptor, isOptional = false)
            element("DateTime", String.serializer().descriptor, isOptional = false)
            element("Status", RefundStatusSerializer.descriptor, isOptional = false)
            element("ProdInfo", prodInfoSerializer.descriptor, isOptional = false)
            // Nullable yet not optional: the key must appear, even with a null value, or decoding
            // fails.
            element("Cancelid", String.serializer().nullable.descriptor, isOptional = false)
            element("RfmOrder", Int.serializer().nullable.descriptor, isOptional = false)
            // The only optional element, matching the one bit the decode mask leaves out.
            element("Type", String.serializer().nullable.descriptor, isOptional = true)
            element("CvsRefundInfo", CvsRefundInfo.serializer().nullable.descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Positional: entry n must match descriptor element n, including the nullable wrappers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        RefundStatusSerializer,
        prodInfoSerializer,
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        CvsRefundInfo.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): Refund {
        // One bit per decoded element; only "Type" (bit 6) may be absent.
        var bitMask0 = 0
        val localRfmid: String?
        val localDateTime: String?
        val localStatus: RefundStatus?
        val localProdInfo: List<ProdInfo>?
        val localCancelId: String?
        val localRfmOrder: Int?
        val localType: String?
        val localCvsRefundInfo: CvsRefundInfo?
        decoder.beginStructure(descriptor).run {
            // Locals start as null, and for the nullable elements null is also a legal decoded
            // value, so the bitmask, not the local, records whether a key was seen.
            var local_rfmid: String? = null
            var local_datetime: String? = null
            var local_status: RefundStatus? = null
            var local_prodinfo: List<ProdInfo>? = null
            var local_cancelid: String? = null
            var local_rfmorder: Int? = null
            var local_type: String? = null
            var local_cvsrefundinfo: CvsRefundInfo? = null

            var isReading = true
            while (isReading) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        local_rfmid = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        local_datetime = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        local_status = decodeSerializableElement(descriptor, 2, RefundStatusSerializer, local_status)
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        local_prodinfo = decodeSerializableElement(descriptor, 3, prodInfoSerializer, local_prodinfo)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        // An explicit null is accepted here and still sets the bit, so a Cancelid
                        // key with a null value counts as present.
                        local_cancelid = decodeNullableSerializableElement(descriptor, 4, String.serializer(), local_cancelid)
                        bitMask0 = bitMask0 or 0b10000
                    }
                    5 -> {
                        local_rfmorder = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), local_rfmorder)
                        bitMask0 = bitMask0 or 0b100000
                    }
                    6 -> {
                        local_type = decodeNullableSerializableElement(descriptor, 6, String.serializer(), local_type)
                        bitMask0 = bitMask0 or 0b1000000
                    }
                    7 -> {
                        local_cvsrefundinfo = decodeNullableSerializableElement(descriptor, 7, CvsRefundInfo.serializer(), local_cvsrefundinfo)
                        bitMask0 = bitMask0 or 0b10000000
                    }
                    // Ends the loop; an index outside 0 to 7 raises an error instead of being
                    // skipped.
                    CompositeDecoder.DECODE_DONE -> isReading = false
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
            endStructure(descriptor)
            localRfmid = local_rfmid
            localDateTime = local_datetime
            localStatus = local_status
            localProdInfo = local_prodinfo
            localCancelId = local_cancelid
            localRfmOrder = local_rfmorder
            localType = local_type
            localCvsRefundInfo = local_cvsrefundinfo
        }

        // 0b10111111 is 191, every bit but 64. Example: a payload with all keys except Type and
        // CvsRefundInfo gives 0b00111111, which is 63; 63 and 191 is 63, not 191, so the error
        // names CvsRefundInfo only.
        if ((bitMask0 and 0b10111111) != 0b10111111) {
            throw missingFieldException(bitMask0, 0b10111111)
        } else {
            // An absent "Type" keeps its default of null.
            return Refund(localRfmid!!, localDateTime!!, localStatus!!, localProdInfo!!, localCancelId, localRfmOrder, localType, localCvsRefundInfo)
        }
    }

    /**
     * Writes elements in descriptor order; nullable ones are written even when null, so their keys
     * always appear in the output.
     */
    override fun serialize(encoder: Encoder, value: Refund) {
        with(encoder.beginStructure(descriptor)) {
            encodeStringElement(descriptor, 0, value.rfmid)
            encodeStringElement(descriptor, 1, value.dateTime)
            encodeSerializableElement(descriptor, 2, RefundStatusSerializer, value.status)
            encodeSerializableElement(descriptor, 3, prodInfoSerializer, value.prodInfo)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.cancelId)
            encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.rfmOrder)
            // Type is written only when it is non-null or the encoder asks for defaults to be
            // encoded, for example Json with encodeDefaults on; otherwise the key is left out,
            // which decoding accepts because its bit is not required.
            if (shouldEncodeElementDefault(descriptor, 6) || value.type != null) encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.type)
            encodeNullableSerializableElement(descriptor, 7, CvsRefundInfo.serializer(), value.cvsRefundInfo)
            endStructure(descriptor)
        }
    }

    // Names every required element whose bit is absent from the decoded mask.
    @OptIn(ExperimentalSerializationApi::class)
    private fun missingFieldException(seen: Int, goldenMask: Int): MissingFieldException {
        // With seen 0b00111111 and goldenMask 0b10111111, only index 7 passes the filter, since
        // index 6 is not in goldenMask, giving a list containing only CvsRefundInfo.
        val missingFields = (0 until descriptor.elementsCount)
            .filter { (goldenMask and (1 shl it)) != 0 && (seen and (1 shl it)) == 0 }
            .map { descriptor.getElementName(it) }
        // The message lists the missing names with the descriptor's serial name; no cause is
        // attached.
        return MissingFieldException(
            missingFields,
            "Fields $missingFields are required for type with serial name '${descriptor.serialName}', but they were missing",
            null
        )
    }
}
