/*
 * Encodes and decodes ProdRelation as a structure of five required elements, Group, Id, Limit,
 * Name and Type, at indices 0 to 4. The descriptor fixes those indices, and childSerializers,
 * deserialize and serialize must all use that same order. Decoding accepts elements in whatever
 * order the decoder reports them and records each one in a bitmask. It builds the object only once
 * all five bits are set; otherwise missingFieldException turns the mask into the names of the
 * absent keys.
 */
package refund

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object ProdRelationSerializer : GeneratedSerializer<ProdRelation> {
    /**
     * Shared by the descriptor, childSerializers, deserialize and serialize, so all four use one
     * list-of-strings serializer for Group.
     */
    private val groupSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.ProdRelation") {
            // The order of these element calls sets the indices used below, so reordering them
            // shifts every index in deserialize and serialize.
            element("Group", groupSerializer.descriptor, isOptional = false)
            element("Id", String.serializer().descriptor, isOptional = false)
            element("Limit", Int.serializer().descriptor, isOptional = false)
            element("Name", String.serializer().descriptor, isOptional = false)
            element("Type", String.serializer().descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Positional: entry n must be the serializer for descriptor element n.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(groupSerializer, String.serializer(), Int.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ProdRelation {
        // One bit per decoded element; every element is required.
        var bitMask0 = 0
        val localGroup: List<String>?
        val localId: String?
        var localLimit = 0
        val localName: String?
        val localType: String?
        decoder.beginStructure(descriptor).run {
            var local_group: List<String>? = null
            var local_id: String? = null
            var local_limit = 0
            var local_name: String? = null
            var local_type: String? = null

            var isReading = true
            while (isReading) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        local_group = decodeSerializableElement(descriptor, 0, groupSerializer, local_group)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        // A repeated key simply overwrites the earlier value and sets the same bit
                        // again.
                        local_id = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        local_limit = decodeIntElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        local_name = decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        local_type = decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0b10000
                    }
                    // DECODE_DONE ends the loop; any index outside 0 to 4 is rejected rather than
                    // skipped.
                    CompositeDecoder.DECODE_DONE -> isReading = false
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
            endStructure(descriptor)
            localGroup = local_group
            localId = local_id
            localLimit = local_limit
            localName = local_name
            localType = local_type
        }

        // Example: a payload with only Group, Limit and Name gives 0b01101, which differs from
        // 0b11111, so the error names Id and Type.
        if ((bitMask0 and 0b11111) != 0b11111) {
            throw missingFieldException(bitMask0, 0b11111)
        } else {
            // The non-null assertions hold because each bit is set only right after its local
            // receives a non-null decoded value.
            return ProdRelation(localGroup!!, localId!!, localLimit, localName!!, localType!!)
        }
    }

    override fun serialize(encoder: Encoder, value: ProdRelation) {
        // Always writes all five elements in descriptor order, with no default skipping.
        with(encoder.beginStructure(descriptor)) {
            encodeSerializableElement(descriptor, 0, groupSerializer, value.Group)
            encodeStringElement(descriptor, 1, value.Id)
            encodeIntElement(descriptor, 2, value.Limit)
            encodeStringElement(descriptor, 3, value.Name)
            encodeStringElement(descriptor, 4, value.Type)
            endStructure(descriptor)
        }
    }

    // Names every required element whose bit is absent from the decoded mask.
    @OptIn(ExperimentalSerializationApi::class)
    private fun missingFieldException(seen: Int, goldenMask: Int): MissingFieldException {
        // Walks every descriptor index and keeps those required by goldenMask but unset in seen;
        // seen 0b01101 with goldenMask 0b11111 leaves indices 1 and 4.
        val missingFields = (0 until descriptor.elementsCount)
            .filter { (goldenMask and (1 shl it)) != 0 && (seen and (1 shl it)) == 0 }
            .map { descriptor.getElementName(it) }
        return MissingFieldException(
            missingFields,
            "Fields $missingFields are required for type with serial name '${descriptor.serialName}', but they were missing",
            null
        )
    }
}
