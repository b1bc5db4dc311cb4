/*
 * Converts SpecInfoVo to and from kotlinx.serialization formats through six optional list
 * elements: stmt, stmtSpec, remark, equip, approve and foodSpecInfo. The descriptor fixes their
 * names and indices 0 to 5, and childSerializers, deserialize and serialize all index
 * SpecInfoVo.serializers with those same numbers, so all three must change together when an
 * element is added or moved. Decoding records which elements appeared in a bit mask given to the
 * SpecInfoVo constructor. Encoding skips a list equal to an empty list unless the format asks for
 * defaults. The file-level Suppress gives access to the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
object SpecInfoSerializer : GeneratedSerializer<SpecInfoVo> {
    /**
     * elementsCount must equal the number of addElement calls; marking each element optional tells
     * formats that any of them may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.app24h.ui.product.SpecInfoVo", generatedSerializer = this, elementsCount = 6).apply {
        addElement("stmt", isOptional = true)
        addElement("stmtSpec", isOptional = true)
        addElement("remark", isOptional = true)
        addElement("equip", isOptional = true)
        addElement("approve", isOptional = true)
        addElement("foodSpecInfo", isOptional = true)
    }

    /**
     * Returned in element-index order, each entry's value being that element's serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SpecInfoVo.serializers
        return arrayOf(
            serializers[0].value,
            serializers[1].value,
            serializers[2].value,
            serializers[3].value,
            serializers[4].value,
            serializers[5].value
        )
    }

    override fun deserialize(decoder: Decoder): SpecInfoVo {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = SpecInfoVo.serializers
        // bit mask of the elements present in the input
        var seen = 0
        // Each element starts as null, so one missing from the input reaches the constructor as
        // null with its bit in seen clear.
        var stmt: List<*>? = null
        var stmtSpec: List<*>? = null
        var remark: List<*>? = null
        var equip: List<*>? = null
        var approve: List<*>? = null
        var foodSpecInfo: List<*>? = null
        var reading = true
        while (reading) {
            // Elements arrive in whatever order the input holds; DECODE_DONE ends the loop and an
            // index outside 0 to 5 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded with the earlier value available and its bit is just set again.
                    stmt = input.decodeNullableSerializableElement(descriptor, 0,
                        serializers[0].value as KSerializer<List<*>?>, stmt)
                    // Each bit matches its index: input holding only stmt and equip gives seen = 1
                    // or 8 = 9.
                    seen = seen or 1
                }
                1 -> {
                    stmtSpec = input.decodeNullableSerializableElement(descriptor, 1,
                        serializers[1].value as KSerializer<List<*>?>, stmtSpec)
                    seen = seen or 2
                }
                2 -> {
                    remark = input.decodeNullableSerializableElement(descriptor, 2,
                        serializers[2].value as KSerializer<List<*>?>, remark)
                    seen = seen or 4
                }
                3 -> {
                    equip = input.decodeNullableSerializableElement(descriptor, 3,
                        serializers[3].value as KSerializer<List<*>?>, equip)
                    seen = seen or 8
                }
                4 -> {
                    approve = input.decodeNullableSerializableElement(descriptor, 4,
                        serializers[4].value as KSerializer<List<*>?>, approve)
                    seen = seen or 0x10
                }
                5 -> {
                    foodSpecInfo = input.decodeNullableSerializableElement(descriptor, 5,
                        serializers[5].value as KSerializer<List<*>?>, foodSpecInfo)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // seen comes first, ahead of the six lists in index order.
        return SpecInfoVo(seen, stmt, stmtSpec, remark, equip, approve, foodSpecInfo)
    }

    override fun serialize(encoder: Encoder, value: SpecInfoVo) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = SpecInfoVo.serializers
        // These locals hold the lists for indices 5 down to 1; each block below pairs its local
        // with the matching index.
        val default1 = value.foodSpecInfo
        val default2 = value.approve
        val default3 = value.equip
        val default4 = value.remark
        val default5 = value.stmtSpec
        val tmpSerial0 = value.stmt
        // Also true for null, since null is not equal to an empty list; e.g. stmt = [] with
        // defaults off skips the element, while null or a non-empty list is written.
        val trans0 = tmpSerial0 != emptyList<Any>()
        val d1 = output.shouldEncodeElementDefault(descriptor, 0)
        // (x).not() == false reduces to d1 || trans0: the element is written when the format
        // encodes defaults or the list is not empty.
        if ((d1 || trans0).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 0, serializers[0].value as KSerializer<List<*>>,
                tmpSerial0)
        }
        val trans1 = default5 != emptyList<Any>()
        val d2 = output.shouldEncodeElementDefault(descriptor, 1)
        if ((d2 || trans1).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 1, serializers[1].value as KSerializer<List<*>>,
                default5)
        }
        val trans2 = default4 != emptyList<Any>()
        val d3 = output.shouldEncodeElementDefault(descriptor, 2)
        if ((d3 || trans2).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 2, serializers[2].value as KSerializer<List<*>>,
                default4)
        }
        val trans3 = default3 != emptyList<Any>()
        val d4 = output.shouldEncodeElementDefault(descriptor, 3)
        if ((d4 || trans3).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<*>>,
                default3)
        }
        val trans4 = default2 != emptyList<Any>()
        val d5 = output.shouldEncodeElementDefault(descriptor, 4)
        if ((d5 || trans4).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 4, serializers[4].value as KSerializer<List<*>>,
                default2)
        }
        val trans5 = default1 != emptyList<Any>()
        val d6 = output.shouldEncodeElementDefault(descriptor, 5)
        if ((d6 || trans5).not() == false) {
            output.encodeNullableSerializableElement(descriptor, 5, serializers[5].value as KSerializer<List<*>>,
                default1)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
