/*
 * Converts AutoThemeNode to and from kotlinx.serialization formats, with Id required and four
 * optional elements. Deserialize keeps a bitmask of required elements it has read and throws after
 * the loop when Id never appeared. Absent optional elements keep their constructor defaults.
 * Nested values go through AutoThemeImg's own serializer, AutoThemeLinkSerializer, and
 * HotSaleExtraData.serializer(), which resolves to HotSaleExtraDataSerializer through the class
 * annotation. Serialize writes Id every time and writes the others only when they differ from
 * their defaults or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AutoThemeNodeSerializer : GeneratedSerializer<AutoThemeNode> {
    /**
     * Id is added with false, marking it required; the other four are optional.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoThemeNode", this, 5).also {
            it.addElement("Id", false)
            it.addElement("Img", true)
            it.addElement("Link", true)
            it.addElement("ExtraData", true)
            it.addElement("Sort", true)
        }

    override val descriptor: SerialDescriptor
        get() = this.serialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Index order must match the descriptor: Id is a plain Int, the rest are nullable.
        return arrayOf(Int.serializer(), AutoThemeImg.serializer().nullable, AutoThemeLinkSerializer.nullable, HotSaleExtraData.serializer().nullable, Int.serializer().nullable
        )
    }

    public override fun deserialize(decoder: Decoder): AutoThemeNode {
        val composite = decoder.beginStructure(serialDescriptor)
        var id: Int
        var img: AutoThemeImg? = null
        var link: AutoThemeLink? = null
        var extraData: HotSaleExtraData? = null
        // Starting values equal the class defaults, so an absent optional key yields what the
        // constructor would; sort starts at 0, not null.
        var sort: Int? = 0
        // Bit value 1 records that Id was read; it is the only bit this serializer sets or checks.
        var seen = 0
        var flag: Boolean
        var result = true
        // A placeholder that satisfies definite assignment; it is never returned unread, because a
        // missing Id throws below.
        id = 0
        var array: Int
        while (result)
        {
            array = composite.decodeElementIndex(this.serialDescriptor)
            when (array)
            {
                -1 ->
                {
                    flag = false
                    result = flag
                }
                0 ->
                {
                    id = composite.decodeIntElement(this.serialDescriptor, 0)
                    seen = seen or 1
                }
                1 ->
                {
                    img = composite.decodeNullableSerializableElement(this.serialDescriptor, 1, AutoThemeImg.serializer(), img)
                }
                2 ->
                {
                    link = composite.decodeNullableSerializableElement(this.serialDescriptor, 2, AutoThemeLinkSerializer, link)
                }
                3 ->
                {
                    extraData = composite.decodeNullableSerializableElement(this.serialDescriptor, 3, HotSaleExtraData.serializer(), extraData)
                }
                4 ->
                {
                    sort = composite.decodeNullableSerializableElement(this.serialDescriptor, 4, Int.serializer(), sort)
                }
                else ->
                {
                    throw UnknownFieldException(array)
                }
            }
        }
        composite.endStructure(this.serialDescriptor)
        // "Id" is the only required element
        if ((seen and 1) != 1) {
            // Example: input without an Id key leaves seen at 0; 0 and 1 is 0, not 1, so the
            // exception reports Id missing.
            throwMissingFieldException(seen, 1, this.serialDescriptor)
        }
        return AutoThemeNode(id, img, link, extraData, sort)
    }

    public override fun serialize(encoder: Encoder, value: AutoThemeNode) {
        val output = encoder.beginStructure(this.serialDescriptor)
        // Id has no default, so it is written without a check.
        output.encodeIntElement(descriptor, 0, value.Id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.Img != null) {
            output.encodeNullableSerializableElement(descriptor, 1, AutoThemeImg.serializer(), value.Img)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.Link != null) {
            output.encodeNullableSerializableElement(descriptor, 2, AutoThemeLinkSerializer, value.Link)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.ExtraData != null) {
            output.encodeNullableSerializableElement(descriptor, 3, HotSaleExtraData.serializer(), value.ExtraData)
        }
        // Sort defaults to 0, so it is skipped only when it equals 0 and defaults are off: Sort =
        // 0 is omitted, Sort = null is written as null, Sort = 3 is written.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.Sort == null || value.Sort != 0) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.Sort)
        }
        output.endStructure(this.serialDescriptor)
    }
}
