/*
 * Converts PromoVo to and from kotlinx.serialization formats through four elements, id, type,
 * title and url, where only type, a PromoEnum, is required. serialize always writes type through
 * slot 1 of PromoVo.childSerializers. It writes each of the three strings only when it differs
 * from "" or the format asks for defaults. deserialize collects whatever elements arrive, tracks
 * them in a bit mask and passes the mask with the values to the PromoVo constructor.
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

object PromoVoSerializer : GeneratedSerializer<PromoVo> {
    override val descriptor: SerialDescriptor

    init {
        val result = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PromoVo", this, 4)
        result.addElement("id", true)
        // false marks type as having no default; each of the other three elements may be left out.
        result.addElement("type", false)
        result.addElement("title", true)
        result.addElement("url", true)
        descriptor = result
    }

    override fun serialize(encoder: Encoder, value: PromoVo) {
        val output = encoder.beginStructure(`descriptor`)
        // Only slot 1 is read, for the enum.
        val kSerializerArray: Array<Lazy<KSerializer<*>>?> = PromoVo.childSerializers
        val id: String = value.component1()
        val type: PromoEnum = value.component2()
        val title: String = value.component3()
        val url: String = value.component4()
        // With defaults off, an id of "" is omitted and one of "P1" is written; title and url
        // follow the same rule.
        if ((output.shouldEncodeElementDefault(descriptor, 0)) || id != "") {
            output.encodeStringElement(`descriptor`, 0, id)
        }
        // Written with no default check, since type has no default to compare against.
        output.encodeSerializableElement(`descriptor`, 1, kSerializerArray[1]!!.value as KSerializer<PromoEnum>, type)
        if ((output.shouldEncodeElementDefault(descriptor, 2)) || title != "") {
            output.encodeStringElement(`descriptor`, 2, title)
        }
        if ((output.shouldEncodeElementDefault(descriptor, 3)) || url != "") {
            output.encodeStringElement(`descriptor`, 3, url)
        }
        output.endStructure(`descriptor`)
    }

    override fun deserialize(decoder: Decoder): PromoVo {
        var url: String?
        val input: CompositeDecoder
        var id: String?
        val kSerializerArray: Array<Lazy<KSerializer<*>>?>
        // This local holds the title element, index 2.
        var name: String?
        var type: PromoEnum?
        var length: Int
        var flag: Boolean
        var value: Int
        id = null
        name = null
        type = null
        url = null
        length = 0
        flag = true
        val descriptor: SerialDescriptor = this.descriptor
        input = decoder.beginStructure(`descriptor`)
        kSerializerArray = PromoVo.childSerializers
        // Each field read sets its bit, so the constructor can fill in defaults for the rest
        while (flag) {
            // -1 means the input holds no further elements.
            value = input.decodeElementIndex(descriptor)
            when (value) {
                0 -> {
                    // value is reused as the mask bit, 1 shl index; e.g. input with only type and
                    // url yields 2 + 8 = 10.
                    value = 1
                    id = input.decodeStringElement(descriptor, 0)
                    length = length or value
                }

                1 -> {
                    value = 2
                    // The enum decoded earlier for this index, if any, is passed as the previous
                    // value.
                    type = input.decodeSerializableElement(descriptor, 1, `kSerializerArray`[1]!!.value as KSerializer<PromoEnum>, type)
                    length = length or value
                }

                2 -> {
                    value = 4
                    name = input.decodeStringElement(descriptor, 2)
                    length = length or value
                }

                3 -> {
                    value = 8
                    url = input.decodeStringElement(descriptor, 3)
                    length = length or value
                }

                -1 -> {
                    flag = false
                }

                else -> {
                    // Any index outside 0..3 other than -1 aborts decoding.
                    throw UnknownFieldException(value)
                }
            }
        }
        input.endStructure(`descriptor`)
        // Arguments are the mask, then id, type, title and url in element order; null marks an
        // element that was not read.
        return PromoVo(length, id, type, name, url)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<KSerializer<*>>
        kSerializerArray = emptyArray()
        return kSerializerArray
    }

    /**
     * Serializers in element order; slot 1 forces the lazy PromoEnum serializer from the
     * companion.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<Lazy<KSerializer<*>>?>
        kSerializerArray = PromoVo.childSerializers
        val stringSerializer: KSerializer<String>
        stringSerializer = String.serializer()
        return arrayOf(stringSerializer, kSerializerArray[1]!!.value, `stringSerializer`, `stringSerializer`)
    }
}
