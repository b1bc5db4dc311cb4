/*
 * Reads and writes CmsOnsaleData as seven elements named after its properties. startTime and
 * endTime are optional strings that default to empty, and the other five elements are required.
 * deserialize collects elements in the order the decoder gives them, with one bit per element, and
 * checks the required mask. It substitutes "" for either time that never arrived. serialize skips
 * an empty startTime or endTime unless the encoder wants defaults. products goes through the list
 * serializer held at index 6 of CmsOnsaleData's companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CmsOnsaleDataSerializer : GeneratedSerializer<CmsOnsaleData> {
    /**
     * The isOptional flag on startTime and endTime is what lets their keys be absent. The order
     * here fixes indices 0 to 6.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.CmsOnsaleData") {
            element("slot", String.serializer().descriptor)
            element("date", String.serializer().descriptor)
            element("time", String.serializer().descriptor)
            element("status", String.serializer().descriptor)
            element("startTime", String.serializer().descriptor, isOptional = true)
            element("endTime", String.serializer().descriptor, isOptional = true)
            element("products", CmsOnsaleData.childSerializers[6]!!.descriptor) }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), String.serializer(), CmsOnsaleData.childSerializers[6]!!)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CmsOnsaleData {
        val dec = decoder.beginStructure(descriptor)
        val args = CmsOnsaleData.childSerializers
        var flag = true
        var idx = 0
        var seen = 0
        var i0 : String? = null
        var i1 : String? = null
        var i2 : String? = null
        var i3 : String? = null
        var i4 : String? = null
        var i5 : String? = null
        var i6 : List<CmsProduct>? = null
        while (flag) {
            idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                0 -> { i0 = dec.decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { i1 = dec.decodeStringElement(descriptor, 1); seen = seen or 2 }
                2 -> { i2 = dec.decodeStringElement(descriptor, 2); seen = seen or 4 }
                3 -> { i3 = dec.decodeStringElement(descriptor, 3); seen = seen or 8 }
                4 -> { i4 = dec.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { i5 = dec.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                // Passing i6 as the previous value hands a list read earlier to the serializer if
                // products appears twice.
                6 -> { i6 = dec.decodeSerializableElement(descriptor, 6, args[6] as KSerializer<List<CmsProduct>>, i6); seen = seen or 0x40 }
                CompositeDecoder.DECODE_DONE -> flag = false
                else -> throw UnknownFieldException(idx)}
        }
        dec.endStructure(descriptor)
        // 79 is 0b1001111, covering slot, date, time, status and products. A payload that lacks
        // products gives seen = 15 and missing = 64, so products is named in the exception.
        checkRequiredElements(seen, 79, descriptor)
        // A slot that is still null means its key never came, so the ?: supplies the same empty
        // default as the constructor.
        return CmsOnsaleData(i0!!, i1!!, i2!!, i3!!, i4 ?:  "", i5 ?:  "",
                i6!!)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: CmsOnsaleData) {
        val args = CmsOnsaleData.childSerializers
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.slot)
        output.encodeStringElement(descriptor, 1, obj.date)
        output.encodeStringElement(descriptor, 2, obj.time)
        output.encodeStringElement(descriptor, 3, obj.status)
        // An empty startTime is omitted unless defaults are requested, and it reads back as empty,
        // so the round trip keeps the value.
        if (output.shouldEncodeElementDefault(descriptor, 4) || obj.startTime != "") { output.encodeStringElement(descriptor, 4, obj.startTime) }
        if (output.shouldEncodeElementDefault(descriptor, 5) || obj.endTime != "") { output.encodeStringElement(descriptor, 5, obj.endTime) }
        output.encodeSerializableElement(descriptor, 6, args[6] as KSerializer<List<CmsProduct>>, obj.products)
        output.endStructure(descriptor)
    }
    /**
     * CmsOnsaleData has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
