/*
 * Converts O2ODataVo to and from a kotlinx.serialization structure of three elements: location, a
 * map, and date and time, both lists. Element serializers are taken from
 * O2ODataVo.childSerializers by position, so positions 0 to 2 must match the descriptor's element
 * order. Decoding gathers whichever elements appear and records each one in a presence bit mask.
 * It then passes the mask and the values to the O2ODataVo constructor. Encoding leaves out an
 * element that equals its empty value unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
object O2ODataVoSerializer : GeneratedSerializer<O2ODataVo> {
    /**
     * All three elements are declared optional (second argument true), so the input may omit any
     * of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.O2ODataVo", O2ODataVoSerializer, 3).apply {
            addElement("location", true)
            addElement("date", true)
            addElement("time", true)
        }

    /**
     * Unwraps the lazily held serializers in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = O2ODataVo.childSerializers
        return arrayOf(
            serializers[0].value,
            serializers[1].value,
            serializers[2].value
        )
    }

    override fun deserialize(decoder: Decoder): O2ODataVo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = O2ODataVo.childSerializers
        // Bit 1 marks location, 2 marks date and 4 marks time; for example, input holding only
        // date and time leaves the mask at 6, which goes to the constructor with location still
        // null.
        var bitMask0 = 0
        var location: Map<String?, String?>? = null
        var date: List<String?>? = null
        var time: List<String?>? = null
        var done = false
        // Elements are read in whatever order the format reports them until it returns -1. A
        // repeated element decodes again with the previous value passed in.
        while (!done) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // Any index above 2 throws UnknownFieldException.
            when (index) {
                -1 -> done = true
                0 -> {
                    val t4 = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0].value as KSerializer<Any?>,
                        location
                    )
                    location = t4 as Map<String?, String?>?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    val t5 =
                        compositeDecoder.decodeSerializableElement(
                            descriptor,
                            1,
                            serializers[1].value as KSerializer<Any?>,
                            date
                        )
                    date = t5 as List<String?>?
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    val t6 =
                        compositeDecoder.decodeSerializableElement(
                            descriptor,
                            2,
                            serializers[2].value as KSerializer<Any?>,
                            time
                        )
                    time = t6 as List<String?>?
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can close the object before it is
        // built.
        compositeDecoder.endStructure(descriptor)
        return O2ODataVo(bitMask0, location, date, time)
    }

    override fun serialize(encoder: Encoder, value: O2ODataVo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = O2ODataVo.childSerializers
        // location is written when the format wants defaults or when it differs from an empty map.
        // An empty map is therefore skipped, while null is written because null is not equal to
        // emptyMap.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.location != emptyMap<String?, String?>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                serializers[0].value as KSerializer<Any?>,
                value.location
            )
        }
        // date and time follow the same rule, compared against an empty list.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.date != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                serializers[1].value as KSerializer<Any?>,
                value.date
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.time != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                2,
                serializers[2].value as KSerializer<Any?>,
                value.time
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * O2ODataVo has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
