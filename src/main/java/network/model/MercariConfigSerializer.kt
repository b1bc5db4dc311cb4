// Uses the plugin's own descriptor and primitive serializers, as generated serializers do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts MercariConfig to and from any kotlinx.serialization format as a structure of three
 * elements: an Int list under filter_categories and two nullable strings under request_domain and
 * product_url. The init block builds the descriptor that fixes these keys at indexes 0 to 2.
 * childSerializers, deserialize and serialize all refer to elements by those same indexes, so the
 * four must change together. Decoding records each key it sees as one bit of a mask and rejects
 * the object unless all three bits are set. Encoding always writes all three elements in index
 * order.
 */
@OptIn(ExperimentalSerializationApi::class)
@InternalSerializationApi
object MercariConfigSerializer : GeneratedSerializer<network.model.MercariConfig> {
    /**
     * Has no initializer; it is assigned once in the init block, which runs when the object is
     * first accessed, so every method reads the finished descriptor.
     */
    override val descriptor: SerialDescriptor

    /**
     * Position equals element index. Element 0 is a list of Int, and elements 1 and 2 are nullable
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val filterCategoriesSerializer = ListSerializer(IntSerializer)
        return arrayOf(
            filterCategoriesSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): network.model.MercariConfig {
        val descriptor = this.descriptor
        val d = decoder.beginStructure(descriptor)
        val filterCategoriesSerializer = ListSerializer(IntSerializer)
        var filterCategories: List<Int>? = null
        var requestDomain: String? = null
        var productUrl: String? = null
        var bitMask0 = 0
        var index: Int
        var done = false
        while (!done) {
            // Keys may arrive in any order; each one is mapped to its descriptor index, and -1
            // means the structure has no more elements.
            index = d.decodeElementIndex(descriptor)
            when {
                index == -1 -> done = true

                index == 0 -> {
                    filterCategories = (d.decodeSerializableElement(
                        descriptor,
                        0,
                        filterCategoriesSerializer,
                        filterCategories,
                    ) as kotlin.collections.List<Int>?)
                    bitMask0 = bitMask0 or 0x1
                }

                index == 1 -> {
                    requestDomain = (d.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        requestDomain,
                    ) as kotlin.String?)
                    // The bit is set even when the value decodes to null, so a key that is present
                    // with a null value still counts as supplied for the 0x7 check.
                    bitMask0 = bitMask0 or 0x2
                }

                index == 2 -> {
                    productUrl = (d.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        productUrl,
                    ) as kotlin.String?)
                    bitMask0 = bitMask0 or 0x4
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // All three keys are required (0x7); then the fields go in constructor order.
        if (0x7 != (bitMask0 and 0x7)) throwMissingFieldException(bitMask0, 0x7, descriptor)
        // The 0x7 check has passed, so bit 0x1 is set and filterCategories was assigned by a
        // non-nullable list serializer, which lets the !! hold. For example, input with only
        // request_domain and product_url ends with a mask of 0x6; 0x6 and 0x7 gives 0x6, which is
        // not 0x7, so index 0 is reported missing above.
        return network.model.MercariConfig(
            filterCategories!!,
            requestDomain,
            productUrl,
        )
    }

    override fun serialize(encoder: Encoder, value: network.model.MercariConfig) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val filterCategoriesSerializer = ListSerializer(IntSerializer)
        // No element is optional, so all three are written on every call. A null requestDomain or
        // productUrl is written as an explicit null rather than left out, so the output still
        // passes the 0x7 check in deserialize.
        output.encodeSerializableElement(descriptor, 0, filterCategoriesSerializer, value.filterCategories)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.requestDomain)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.productUrl)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // MercariConfig takes no type parameters, so the interface default is kept.
        return super.typeParametersSerializers()
    }

    init {
        // The last argument, 3, is the element count and must match the addElement calls below,
        // whose call order assigns indexes 0, 1 and 2.
        val pluginClass = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.MercariConfig",
            MercariConfigSerializer as GeneratedSerializer<*>,
            3)
        // false marks each key as required, which matches the 0x7 check in deserialize and the
        // unconditional writes in serialize.
        pluginClass.addElement("filter_categories", false)
        pluginClass.addElement("request_domain", false)
        pluginClass.addElement("product_url", false)
        descriptor = pluginClass
    }
}
