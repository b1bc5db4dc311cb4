/*
 * Converts LoadAccountCoroutine to and from a structure whose serial name ends in "Prod". It has
 * two required elements: "Activity", a list of Activity2, and "Id", a string. Both directions take
 * the list serializer from LoadAccountCoroutine.childSerializers[0], so element 0's type depends
 * on that array. Decoding builds a two-bit presence mask and passes it to a LoadAccountCoroutine
 * constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ProdSerializer : GeneratedSerializer<LoadAccountCoroutine> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.Prod", this, 2).apply {
        addElement("Activity", false)
        addElement("Id", false)
    }
    /**
     * Reuses the first entry of LoadAccountCoroutine.childSerializers for element 0, so decode,
     * encode and this list agree.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val array = LoadAccountCoroutine.childSerializers
        return arrayOf(array[0], String.serializer())
    }

    override fun deserialize(decoder: Decoder): LoadAccountCoroutine {
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        var string: String? = null
        // The cast below is not checked at runtime, so index 0 of this array must serialize
        // List<Activity2>.
        val kSerializer = LoadAccountCoroutine.childSerializers
        var  list : List<Activity2>? = null
        var n  = 1
        var n2  = 0
        while (n != 0) {
            when (val v = compositeDecoder.decodeElementIndex(this.descriptor)) {
                -1 -> n = 0
                0 -> {
                    // The list decoded so far is passed as the previous value, so a repeated key
                    // hands the decoder the earlier list.
                    list = compositeDecoder.decodeSerializableElement(this.descriptor, 0, kSerializer[0] as KSerializer<List<Activity2>>, list)
                    n2 = n2 or 1
                }
                1 -> {
                    string = compositeDecoder.decodeStringElement(this.descriptor, 1)
                    n2 = n2 or 2
                }
                else -> throw UnknownFieldException(v)
            }
        }
        compositeDecoder.endStructure(this.descriptor)
        // The argument order differs from the other serializers: the Id string first, then the
        // mask (1 for Activity, 2 for Id, 3 when both are present), then the list; either value
        // may still be null here.
        return LoadAccountCoroutine(string, n2, list)
    }

    /**
     * Writes both elements unconditionally in descriptor order, the list first.
     */
    override fun serialize(encoder: Encoder, value: LoadAccountCoroutine) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        compositeEncoder.encodeSerializableElement(this.descriptor, 0, LoadAccountCoroutine.childSerializers[0] as KSerializer<List<Activity2>>, value.activity)
        compositeEncoder.encodeStringElement(this.descriptor, 1, value.prodId)
        compositeEncoder.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }
}
