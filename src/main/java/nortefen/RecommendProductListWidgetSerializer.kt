/*
 * Serializes RecommendProductListWidget, described by two required strings: id at index 0 and
 * data_source at index 1, which maps to dataSource. It uses kotlinx.serialization's internal
 * GeneratedSerializer API. One descriptor drives childSerializers, deserialize and serialize, so
 * their element indices must match the addElement order. DynamicWidgetSerializer routes a section
 * here when it has a data_source key and no content key, because content is checked first.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package nortefen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RecommendProductListWidgetSerializer : GeneratedSerializer<RecommendProductListWidget> {
    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer
        )
    }

    private val pluginDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.nortefen.RecommendProductListWidget",
            generatedSerializer = this,
            elementsCount = 2
        ).apply {
            addElement("id", isOptional = false)
            // Must stay in step with the key checked in
            // DynamicWidgetSerializer.selectDeserializer; otherwise sections would no longer be
            // routed here.
            addElement("data_source", isOptional = false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): RecommendProductListWidget {
        // Bit 1 marks id and bit 2 marks data_source, so 3 means both were read.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null

        val descriptor = descriptor
        decoder.beginStructure(descriptor).run {
            var index: Int
            decodeLoop@ while (true) {
                index = decodeElementIndex(descriptor)
                if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
                    when (index) {
                        0 -> {
                            local0 = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }

                        1 -> {
                            // A repeated data_source key overwrites local1, so the last value read
                            // is kept.
                            local1 = decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 2
                        }

                        else -> throw kotlinx.serialization.UnknownFieldException(index)
                    }
                } else {
                    break@decodeLoop
                }
            }
            endStructure(descriptor)
            return@run
        }
        // both elements are required
        if (3 != (bitMask0 and 3)) {
            // Example: a section with data_source but no id leaves bitMask0 at 2, so this throws.
            // LayoutConfigSerializer does not catch it, so the whole layout decode fails.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        // Both !! hold once the mask equals 3, since decodeStringElement returns non-null strings.
        return RecommendProductListWidget(
            id = local0!!,
            dataSource = local1!!
        )
    }

    /**
     * Writes id, then data_source, in index order. Both are non-null strings, so no null handling
     * is needed.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RecommendProductListWidget) {
        val descriptor = pluginDescriptor
        return encoder.beginStructure(descriptor).run {
            encodeStringElement(
                descriptor,
                0,
                value.id
            )
            encodeStringElement(
                descriptor,
                1,
                value.dataSource
            )
            endStructure(descriptor)
        }
    }
}
