/*
 * Converts PaymentNoCardVo to and from kotlinx.serialization formats through three optional
 * elements: a text list, then amount and type. serialize omits any element still at its default
 * (empty list, 0, empty string) unless the format requests defaults. deserialize reads whatever
 * subset arrives and calls the PaymentNoCardVo constructor directly, substituting those same
 * defaults for anything absent. The list serializer comes from slot 0 of
 * PaymentNoCardVo.childSerializers, which serialize, deserialize and childSerializers all read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PaymentNoCardVoSerializer : GeneratedSerializer<PaymentNoCardVo> {
    override val descriptor: SerialDescriptor

    init {
        val result =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PaymentNoCardVo", this, 3)
        result.addElement("text", true)
        result.addElement("amount", true)
        result.addElement("type", true)
        descriptor = result
    }

    override fun serialize(encoder: Encoder, value: PaymentNoCardVo) {
        val output = encoder.beginStructure(`descriptor`)
        // Only slot 0 is read; amount and type use typed encode calls.
        val kSerializerArray: Array<Lazy<KSerializer<*>>?> = PaymentNoCardVo.childSerializers
        // component1 to component3 are text, amount and type, matching element indices 0 to 2.
        val text: List<*> = value.component1()
        val amount: Int = value.component2()
        val type: String = value.component3()
        // An empty text list equals the default and is skipped unless defaults are requested; a
        // list with one entry is always written.
        if ((output.shouldEncodeElementDefault(descriptor, 0)) || text != emptyList<Any>()) {
            // The unchecked cast relies on slot 0 holding a list serializer.
            output.encodeSerializableElement(`descriptor`, 0, kSerializerArray[0]!!.value as KSerializer<List<*>>, text)
        }
        if ((output.shouldEncodeElementDefault(descriptor, 1)) || amount != 0) {
            output.encodeIntElement(`descriptor`, 1, amount)
        }
        if ((output.shouldEncodeElementDefault(descriptor, 2)) || type != "") {
            output.encodeStringElement(`descriptor`, 2, type)
        }
        output.endStructure(`descriptor`)
    }

    override fun deserialize(decoder: Decoder): PaymentNoCardVo {
        var length: Int
        var flag: Boolean
        var amount: Int
        var type: String?
        val input: CompositeDecoder
        var value: Int
        // This local holds the text element, index 0.
        var name: List<*>?
        val kSerializerArray: Array<Lazy<KSerializer<*>>?>
        // amount starts at 0, so an absent amount already equals its default without the ?:
        // fallback the other two fields need.
        amount = 0
        type = null
        name = null
        length = 0
        flag = true
        val descriptor: SerialDescriptor = this.descriptor
        input = decoder.beginStructure(`descriptor`)
        kSerializerArray = PaymentNoCardVo.childSerializers
        // Each field read sets its bit; fields not read take the defaults in the return below
        while (flag) {
            value = input.decodeElementIndex(descriptor)
            when (value) {
                0 -> {
                    // value is reused as this element's mask bit, 1 shl index.
                    value = 1
                    // Any list already decoded for index 0 is passed as the previous value.
                    name = input.decodeSerializableElement(
                        descriptor,
                        0,
                        kSerializerArray[0]!!.value as KSerializer<List<*>>,
                        name
                    )
                    length = length or value
                }

                1 -> {
                    value = 2
                    amount = input.decodeIntElement(descriptor, 1)
                    length = length or value
                }

                2 -> {
                    value = 4
                    type = input.decodeStringElement(descriptor, 2)
                    length = length or value
                }

                -1 -> {
                    flag = false
                }

                else -> {
                    // Unexpected indices abort decoding.
                    throw UnknownFieldException(value)
                }
            }
        }
        input.endStructure(`descriptor`)
        // Arguments follow the element order text, amount, type; absent ones get the data class
        // defaults. The mask is 7 when all three fields are read.
        return PaymentNoCardVo(name as List<String>? ?: listOf(), amount, type ?: "")
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<KSerializer<*>>
        kSerializerArray = emptyArray()
        return kSerializerArray
    }

    /**
     * Element serializers in index order: the lazy list serializer, then Int, then String,
     * mirroring the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializerArray: Array<Lazy<KSerializer<*>>?>
        val stringSerializer: KSerializer<String>
        val intSerializer: KSerializer<Int>
        kSerializerArray = PaymentNoCardVo.childSerializers
        stringSerializer = String.serializer()
        intSerializer = Int.serializer()
        return arrayOf(kSerializerArray[0]!!.value, `intSerializer`, `stringSerializer`)
    }
}
