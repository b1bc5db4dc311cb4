/*
 * Serializes LayoutConfig through kotlinx.serialization's internal GeneratedSerializer API, with
 * two required elements: config_version at index 0 and layout_sections at index 1. The sections
 * list serializer comes from slot 1 of LayoutConfig.serializers. When decoding, it hands each
 * section to DynamicWidgetSerializer, which picks the widget serializer from the section's keys,
 * while this object reads only the outer structure. A bit mask records which elements were read,
 * and decoding fails unless both were. Encoding writes the version, then the sections.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package nortefen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object LayoutConfigSerializer : GeneratedSerializer<LayoutConfig> {
    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            LayoutConfig.serializers[1]!!
        )
    }

    private val pluginDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.nortefen.LayoutConfig",
            generatedSerializer = this,
            elementsCount = 2
        ).apply {
            addElement("config_version", isOptional = false)
            addElement("layout_sections", isOptional = false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LayoutConfig {
        var bitMask0 = 0
        var local0: String? = null
        var local1: List<DynamicWidget>? = null

        val serializers = LayoutConfig.serializers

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

                        // This call does not catch exceptions, so a section that fails to decode,
                        // such as a banner without image_url, makes the whole config fail rather
                        // than dropping that section.
                        1 -> {
                            local1 =
                                decodeSerializableElement(
                                    descriptor,
                                    1,
                                    serializers[1] as KSerializer<List<DynamicWidget>>,
                                    local1
                                )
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
            // Example: input with only layout_sections gives bitMask0 = 2; 2 and 3 is 2, so
            // config_version is reported missing.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        // Both !! hold because the mask check passed; layoutSections may still be an empty list.
        return LayoutConfig(
            configVersion = local0!!,
            layoutSections = local1!!
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LayoutConfig) {
        val serializers = LayoutConfig.serializers

        val descriptor = pluginDescriptor
        return encoder.beginStructure(descriptor).run {
            encodeStringElement(
                descriptor,
                0,
                value.configVersion
            )
            // Each section is encoded through the list serializer in slot 1, the same one used for
            // decoding.
            encodeSerializableElement(
                descriptor,
                1,
                serializers[1] as KSerializer<List<DynamicWidget>>,
                value.layoutSections
            )
            endStructure(descriptor)
        }
    }
}
