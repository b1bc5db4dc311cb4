/*
 * Reads and writes Schedule as a structure of six elements: a ContentsObject, a layout code, an
 * id, a name and two nullable dates. Every element is marked required, so the dates must appear in
 * the input even though their value may be null. Decoding collects values and one bit per element,
 * closes the structure, then checks that all six bits are set before building Schedule. Encoding
 * writes all six elements every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ScheduleSerializer : GeneratedSerializer<Schedule> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.Schedule", this, 6)
        
        // This order defines indices 0 to 5, which childSerializers, deserialize and serialize all
        // rely on.
        serialDescriptor.addElement("contents", false)
        serialDescriptor.addElement("endDate", false)
        serialDescriptor.addElement("layoutCode", false)
        serialDescriptor.addElement("scheduleId", false)
        serialDescriptor.addElement("scheduleName", false)
        serialDescriptor.addElement("startDate", false)

        descriptor = serialDescriptor
    }

    /**
     * Listed in descriptor order. endDate and startDate are nullable strings, so an explicit null
     * decodes without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val strS = String.serializer()
        val nullStr = strS.nullable
        return arrayOf(
            ContentsObjectSerializer,
            nullStr,
            strS,
            strS,
            strS,
            nullStr
        )
    }

    override fun deserialize(decoder: Decoder): Schedule {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        // seen gets bit 1 shifted left by the element index for each decoded element, from 1 for
        // contents to 32 for startDate.
        var seen = 0
        var contents: ContentsObject? = null
        var endDate: String? = null
        var layoutCode: String? = null
        var scheduleId: String? = null
        var scheduleName: String? = null
        var startDate: String? = null

        while (decoding) {
            // -1 ends the loop, 0 to 5 each decode one element, and any other index throws
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    contents = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ContentsObjectSerializer, contents)
                    seen = seen or 1
                }
                1 -> {
                    // endDate counts as seen even when the input holds null for it, because the
                    // bit is set after the call returns.
                    endDate = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), endDate)
                    seen = seen or 2
                }
                2 -> {
                    // A repeated key overwrites the earlier string and sets the same bit again.
                    layoutCode = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    scheduleId = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    scheduleName = compositeDecoder.decodeStringElement(serialDescriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    startDate = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), startDate)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed first. Then, for example, seen = 61 lacks endDate's bit 2, so 63
        // and 61 = 61, which differs from 63, and the missing-field exception is thrown.
        compositeDecoder.endStructure(serialDescriptor)
        // Every required element must have set its bit in seen before Schedule is built.
        if (63 != (63 and seen)) throwMissingFieldException(seen, 63, serialDescriptor)
        return Schedule(contents!!, endDate, layoutCode!!, scheduleId!!, scheduleName!!, startDate)
    }

    override fun serialize(encoder: Encoder, value: Schedule) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        
        // All six elements are written unconditionally and in index order, null dates included, to
        // match the descriptor's all-required elements.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ContentsObjectSerializer, value.contents)
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.endDate)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.layoutCode)
        compositeEncoder.encodeStringElement(serialDescriptor, 3, value.scheduleId)
        compositeEncoder.encodeStringElement(serialDescriptor, 4, value.scheduleName)
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.startDate)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
