/*
 * Converts BrandMemberData to and from a kotlinx.serialization format by hand. The descriptor
 * fixes seven element names and indices, and childSerializers, deserialize and serialize all
 * follow that same index order, 0 to 6. Decoding takes elements in whatever order the decoder
 * yields them and records each one in a bit mask. It builds the object only once every bit is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BrandMemberDataSerializer : GeneratedSerializer<BrandMemberData> {
    /**
     * Formats such as JSON use the seven element names as keys. false marks each element as not
     * optional, so decoding needs it present even when its type is nullable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.BrandMemberData", this, 7).apply {
        addElement("Address", false)
        addElement("Birthday", false)
        addElement("Email", false)
        addElement("Mobile", false)
        addElement("Name", false)
        addElement("Sex", false)
        addElement("Zip", false)
    }

    /**
     * Element serializers are listed in descriptor order, and the last two are nullable so Sex and
     * Zip accept an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): BrandMemberData {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var address: String? = null
        var birthday: String? = null
        var email: String? = null
        var mobile: String? = null
        var name: String? = null
        var sex: String? = null
        var zip: String? = null
        // Bit i is set when element i is decoded, so 0x1 is Address and 0x40 is Zip. A repeated
        // element sets the same bit again, and its later value replaces the earlier one.
        var seen = 0x0
        var more = true
        while (more) {
            // -1 means the decoder has no more elements. Any index outside 0..6 is rejected with
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    more = false
                }
                0 -> {
                    address = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    birthday = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    email = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    mobile = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    // The current value is passed as the previous value. A null from the input is
                    // stored as null but still counts as seen.
                    sex = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), sex)
                    seen = seen or 0x20
                }
                6 -> {
                    zip = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), zip)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // all seven elements are required, the nullable ones included
        if (127 != (seen and 0x7f)) {
            // For example, input lacking only Zip leaves seen at 0x3f, which differs from 127 in
            // bit 0x40, so Zip is reported missing.
            throwMissingFieldException(seen, 127, descriptor)
        }
        // These non-null assertions cannot fail, since each string bit is set only after its
        // variable gets a non-null String.
        return BrandMemberData(Address = address!!, Birthday = birthday!!, Email = email!!, Mobile = mobile!!, Name = name!!, Sex = sex, Zip = zip)
    }

    /**
     * Writes every element in index order, nullable ones included, and endStructure follows the
     * last one.
     */
    override fun serialize(encoder: Encoder, value: BrandMemberData) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.Address)
        compositeEncoder.encodeStringElement(descriptor, 1, value.Birthday)
        compositeEncoder.encodeStringElement(descriptor, 2, value.Email)
        compositeEncoder.encodeStringElement(descriptor, 3, value.Mobile)
        compositeEncoder.encodeStringElement(descriptor, 4, value.Name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.Sex)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.Zip)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
