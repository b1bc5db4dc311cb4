/*
 * Converts MarketingVo to and from a kotlinx.serialization format through a six-element
 * descriptor, where the order of the addElement calls fixes each field's index. Every element is
 * optional, so deserialize builds a MarketingVo from any subset of elements, including none, and
 * leaves absent fields at their starting values. childSerializers, deserialize and serialize all
 * take element 4's serializer from MarketingVo.childSerializers, so they agree on how detailList
 * is handled. serialize writes elements in ascending index order between a single beginStructure
 * and endStructure pair.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [MarketingVo]. All elements are optional and are only written when they
 * differ from their defaults, unless the encoder asks for defaults to be written.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("DEPRECATION_ERROR", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
object MarketingVoSerializer : GeneratedSerializer<MarketingVo>{

    /**
     * Assigned once in init and shared by every method, so index numbering stays consistent.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 6 must equal the number of addElement calls. Their order gives headerTitle
        // index 0 through registerUrl index 5.
        val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.MarketingVo", this, 6)
        serialDescriptor.addElement("headerTitle", true)
        serialDescriptor.addElement("title", true)
        serialDescriptor.addElement("actId", true)
        serialDescriptor.addElement("reminder", true)
        serialDescriptor.addElement("detailList", true)
        serialDescriptor.addElement("registerUrl", true)
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Order matches the descriptor: three non-null strings, a nullable reminder, detailList's
     * serializer at 4, then a nullable registerUrl.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = MarketingVo.childSerializers
        val stringSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, lazySerializers[4].value, stringSerializer.nullable)
    }

    /**
     * Locals start at the values used when an element is absent: empty strings for headerTitle,
     * title and actId, and null for the other three.
     */
    override fun deserialize(decoder: Decoder): MarketingVo {
        val descriptor = MarketingVoSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = MarketingVo.childSerializers
        var loopContinue = true
        var headerTitle: String
        headerTitle = ""
        var title: String
        title = ""
        var actId: String
        actId = ""
        var reminder: String?
        reminder = null
        // Starts as null rather than an empty list, so input without detailList yields a
        // MarketingVo whose detailList is null.
        var detailList: List<MarketingDetailVo?>?
        detailList = null
        var registerUrl: String?
        registerUrl = null
        var bitMask: Int
        bitMask = 0
        while (loopContinue) {
            // -1 ends the loop. Indices outside 0..5 raise UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loopContinue = false
                }

                0 -> {
                    headerTitle = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    actId = composite.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    reminder = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, reminder)
                    bitMask = bitMask or 8
                }

                4 -> {
                    // The shared serializer is untyped here, so its result is cast to the list
                    // type. The current detailList is passed as the previous value.
                    detailList = composite.decodeSerializableElement(descriptor, 4, lazySerializers[4].value, detailList) as List<MarketingDetailVo?>?
                    bitMask = bitMask or 16
                }

                5 -> {
                    registerUrl = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, registerUrl)
                    bitMask = bitMask or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // This call must pair with the beginStructure above, and it runs only after the decoder
        // has reported -1.
        composite.endStructure(descriptor)
        // Arguments are positional: detailList (element 4) comes before registerUrl (element 5).
        // bitMask marks which elements were read; for input with only title and actId it is 2 or 4
        // = 6.
        return MarketingVo(bitMask, headerTitle, title, actId, reminder, detailList, registerUrl)
    }

    /**
     * Copies all properties into locals, then writes elements 0 to 5 in index order.
     */
    override fun serialize(encoder: Encoder, value: MarketingVo) {
        val registerUrl = value.registerUrl
        val detailList = value.detailList
        val reminder = value.reminder
        val actId = value.actId
        val title = value.title
        val headerTitle = value.headerTitle
        val descriptor = MarketingVoSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = MarketingVo.childSerializers
        // An empty string counts as the default for headerTitle, title and actId. For example,
        // title = "" is dropped here and decodes back as empty.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || headerTitle != "") {
            composite.encodeStringElement(descriptor, 0, headerTitle)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || title != "") {
            composite.encodeStringElement(descriptor, 1, title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || actId != "") {
            composite.encodeStringElement(descriptor, 2, actId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || reminder != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, reminder)
        }
        // The default check compares against an empty list. An empty detailList is left out, while
        // a non-empty one is written through element 4's serializer.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || detailList != emptyList<MarketingDetailVo>()) {
            composite.encodeSerializableElement(descriptor, 4, lazySerializers[4].value as KSerializer<Any?>, detailList)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || registerUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, registerUrl)
        }
        composite.endStructure(descriptor)
    }
}
