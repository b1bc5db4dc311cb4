/*
 * Serializes BannerWidget through kotlinx.serialization's internal GeneratedSerializer API, with
 * two required elements: id at index 0 and content at index 1. The list serializer for content is
 * not held here. It is read from BannerWidget.serializers, so childSerializers, deserialize and
 * serialize all rely on slot 1 of that array being filled. Decoding tracks seen elements in a
 * two-bit mask and fails if either is absent. Encoding writes id, then content.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package nortefen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

internal object BannerWidgetSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<BannerWidget> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = pluginDescriptor

    /**
     * The !! throws if slot 1 of BannerWidget.serializers is null. Slot 0 is not used;
     * StringSerializer is given directly instead.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            BannerWidget.serializers[1]!!
        )
    }

    private val pluginDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.nortefen.BannerWidget",
            generatedSerializer = this,
            elementsCount = 2
        ).apply {
            addElement("id", isOptional = false)
            addElement("content", isOptional = false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BannerWidget {
        var bitMask0 = 0
        var local0: String? = null
        var local1: List<BannerContent>? = null

        val serializers = BannerWidget.serializers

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

                        // The cast relies on slot 1 holding
                        // ListSerializer(BannerContentSerializer). Each list item is decoded by
                        // BannerContentSerializer, so a missing field in any one banner makes the
                        // whole widget fail.
                        1 -> {
                            local1 =
                                decodeSerializableElement(
                                    descriptor,
                                    1,
                                    serializers[1] as kotlinx.serialization.KSerializer<List<BannerContent>>,
                                    local1
                                )
                            // Set even for an empty list, so content: [] passes the check below
                            // and yields a widget with no banners.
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
            // Example: a widget with only id leaves bitMask0 at 1; 1 and 3 is 1, not 3, so content
            // is reported missing.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return BannerWidget(
            id = local0!!,
            content = local1!!
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BannerWidget) {
        val serializers = BannerWidget.serializers

        val descriptor = pluginDescriptor
        return encoder.beginStructure(descriptor).run {
            encodeStringElement(
                descriptor,
                0,
                value.id
            )
            // Uses the same shared slot as decoding, so changing slot 1 affects both directions.
            encodeSerializableElement(
                descriptor,
                1,
                serializers[1] as kotlinx.serialization.KSerializer<List<BannerContent>>,
                value.content
            )
            endStructure(descriptor)
        }
    }
}
