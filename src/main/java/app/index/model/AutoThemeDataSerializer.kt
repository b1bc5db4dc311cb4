/*
 * Reads and writes AutoThemeData as a structure of seven elements, all of them required.
 * deserialize loops over the element indices the decoder reports until DECODE_DONE, keeping each
 * value in a local slot and setting the matching bit in seen. It requires all seven bits before
 * building the object. serialize writes every element in index order and skips none of them.
 * Blocks uses the list serializer from AutoThemeData's companion, Duration and AnchorPoint use
 * their own serializers, and the rest are plain strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AutoThemeDataSerializer : GeneratedSerializer<AutoThemeData> {
    /**
     * The element order sets the indices 0 to 6 used below. AnchorPoint is nullable but not marked
     * optional, so its key must appear even when its value is null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoThemeData") {
            element("Blocks", AutoThemeData.childSerializers[0]!!.descriptor)
            element("Duration", DurationSerializer.descriptor)
            element("Name", String.serializer().descriptor)
            element("ScheduleId", String.serializer().descriptor)
            element("SectionName", String.serializer().descriptor)
            element("Sort", String.serializer().descriptor)
            element("AnchorPoint", AnchorPointSerializer.nullable.descriptor) }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AutoThemeData.childSerializers[0]!!, DurationSerializer,
            String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            AnchorPointSerializer.nullable)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AutoThemeData {
        val dec = decoder.beginStructure(descriptor)
        val args = AutoThemeData.childSerializers
        var flag = true
        var idx = 0
        var seen = 0
        var i0 : List<AutoThemeBlock>? = null
        var i1 : Duration? = null
        var i2 : String? = null
        var i3 : String? = null
        var i4 : String? = null
        var i5 : String? = null
        var i6 : AnchorPoint? = null
        while (flag) {
            idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                // The earlier value is passed as the previous one, so a repeated Blocks key hands
                // the list read so far to the list serializer.
                0 -> { i0 = dec.decodeSerializableElement(descriptor, 0, args[0] as KSerializer<List<AutoThemeBlock>>, i0); seen = seen or 1 }
                1 -> { i1 = dec.decodeSerializableElement(descriptor, 1, DurationSerializer, i1); seen = seen or 2 }
                2 -> { i2 = dec.decodeStringElement(descriptor, 2); seen = seen or 4 }
                3 -> { i3 = dec.decodeStringElement(descriptor, 3); seen = seen or 8 }
                4 -> { i4 = dec.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { i5 = dec.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                6 -> { i6 = dec.decodeNullableSerializableElement(descriptor, 6, AnchorPointSerializer, i6); seen = seen or 0x40 }
                CompositeDecoder.DECODE_DONE -> flag = false
                else -> throw UnknownFieldException(idx)}
        }
        dec.endStructure(descriptor)
        // The mask 127 sets bits 0 to 6. A payload without AnchorPoint gives seen = 63 and missing
        // = 64, and the exception names AnchorPoint.
        checkRequiredElements(seen, 127, descriptor)
        // Once the check passes, slots 0 to 5 have each been assigned by their decode call.
        return AutoThemeData(i0!!, i1!!, i2!!, i3!!,
                i4!!, i5!!, i6)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: AutoThemeData) {
        val args = AutoThemeData.childSerializers
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, args[0] as KSerializer<List<AutoThemeBlock>>, obj.Blocks)
        output.encodeSerializableElement(descriptor, 1, DurationSerializer, obj.Duration)
        output.encodeStringElement(descriptor, 2, obj.Name)
        output.encodeStringElement(descriptor, 3, obj.ScheduleId)
        output.encodeStringElement(descriptor, 4, obj.SectionName)
        output.encodeStringElement(descriptor, 5, obj.Sort)
        // AnchorPoint is written even when it is null, which gives an explicit null in the output.
        output.encodeNullableSerializableElement(descriptor, 6, AnchorPointSerializer, obj.AnchorPoint)
        output.endStructure(descriptor)
    }
    /**
     * AutoThemeData has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
