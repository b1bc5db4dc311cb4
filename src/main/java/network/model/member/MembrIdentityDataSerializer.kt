/*
 * Converts MembrIdentityData to and from a kotlinx.serialization format with seven elements: three
 * strings, an Int, then two nullable Ints around a nullable string. Decoding accepts elements in
 * any order, records each in a seven-bit mask, and builds the object only when all bits are set.
 * Encoding writes them in index order, 0 to 6. The descriptor, childSerializers and both methods
 * must keep that same order.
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
object MembrIdentityDataSerializer : GeneratedSerializer<MembrIdentityData> {
    /**
     * Each element is added as not optional, so the three nullable ones must still appear in the
     * input, though their value may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MembrIdentityData", this, 7).apply {
        addElement("IdentityNum", false)
        addElement("Location", false)
        addElement("Date", false)
        addElement("Code", false)
        addElement("isIdentityVerified", false)
        addElement("AuthCode", false)
        addElement("isModifyIdentity", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 3 is a plain Int, so Code cannot be null, while indices 4 to 6 use nullable
        // serializers.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): MembrIdentityData {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var identityNum: String? = null
        var location: String? = null
        var date: String? = null
        var isIdentityVerified: Int? = null
        var authCode: String? = null
        var isModifyIdentity: Int? = null
        // Code is a primitive, so it starts at 0 instead of null. That 0 never reaches the result,
        // because a missing Code leaves bit 0x8 clear and decoding throws.
        var code = 0
        var seen = 0x0
        var more = true
        while (more) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    more = false
                }
                0 -> {
                    identityNum = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    location = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    date = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    // Code is read as a primitive Int, matching Int.serializer() at index 3 in
                    // childSerializers.
                    code = compositeDecoder.decodeIntElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    // A null in the input is kept as null and still sets the bit, so it counts as
                    // present.
                    isIdentityVerified = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), isIdentityVerified)
                    seen = seen or 0x10
                }
                5 -> {
                    authCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), authCode)
                    seen = seen or 0x20
                }
                6 -> {
                    isModifyIdentity = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), isModifyIdentity)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // all seven elements are required, the nullable ones included
        if (127 != (seen and 0x7f)) {
            // For example, input with everything but Code gives seen 0x77, which is 119, not 127,
            // so Code is reported missing.
            throwMissingFieldException(seen, 127, descriptor)
        }
        // The string assertions hold because their bits are set only after a non-null assignment,
        // and code is passed as it is.
        return MembrIdentityData(IdentityNum = identityNum!!, Location = location!!, Date = date!!, Code = code, isIdentityVerified = isIdentityVerified, AuthCode = authCode, isModifyIdentity = isModifyIdentity)
    }

    override fun serialize(encoder: Encoder, value: MembrIdentityData) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.IdentityNum)
        compositeEncoder.encodeStringElement(descriptor, 1, value.Location)
        compositeEncoder.encodeStringElement(descriptor, 2, value.Date)
        // Code is written as a primitive Int, mirroring decodeIntElement on the reading side.
        compositeEncoder.encodeIntElement(descriptor, 3, value.Code)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.isIdentityVerified)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.AuthCode)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.isModifyIdentity)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
