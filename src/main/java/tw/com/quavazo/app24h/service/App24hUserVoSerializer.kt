/*
 * Converts App24hUser values to and from a nine-element structure whose serial name is
 * tw.com.quavazo.app24h.service.App24hUserVo. The descriptor fixes each element's name and its
 * index from 0 to 8, childSerializers lists the serializers in that same order, and deserialize
 * and serialize both address elements only by those indices, so all four must change together.
 * Decoding accepts elements in any order and records each one that arrives as a bit in a mask.
 * Encoding writes an element only when it is not null or false, or when the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object App24hUserVoSerializer : kotlinx.serialization.internal.GeneratedSerializer<tw.com.quavazo.app24h.service.App24hUser> {
    /**
     * The order of the addElement calls sets the element indices. The true flag marks every
     * element optional, so a key missing from the input does not make decoding fail. The serial
     * name keeps the Vo suffix even though the runtime type is App24hUser.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.App24hUserVo", this, 9).apply {
            addElement("uuid", true)
            addElement("loginId", true)
            addElement("type", true)
            addElement("checkPwd", true)
            addElement("validToken", true)
            addElement("isLogin", true)
            addElement("lastLoginTime", true)
            addElement("xid", true)
            addElement("isBiddingPhone", true)
        }

    /**
     * Returns an empty array because the serializer is bound to the single concrete type
     * App24hUser and has no type parameters to resolve.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return emptyArray()
    }
    /**
     * Entry i must be the serializer for descriptor element i. Entries 3 (checkPwd) and 5
     * (isLogin) are plain Boolean, matching the decodeBooleanElement and encodeBooleanElement
     * calls at those indices. isBiddingPhone at 8 is a nullable Boolean.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
	)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): tw.com.quavazo.app24h.service.App24hUser {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
		// Loop flag, cleared once the decoder reports that no elements remain.
		var n = true
		// bit mask of the elements that were present in the input
		var seen = 0
		// The locals start at null or false, so a field absent from the input reaches the
		// constructor with that value and with its bit in seen left clear.
		var s1: String? = null
		var s2: String? = null
		var s3: String? = null
		var b = false
		var s4: String? = null
		var b1 = false
		var s5: String? = null
		var s6: String? = null
		var bool: Boolean? = null
        while (n) {
            // A value of -1 ends the structure, and any index outside 0 to 8 throws
            // UnknownFieldException. Within that range the indices may arrive in whatever order
            // the input holds them.
            val n2 = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (n2) {
                -1 -> n = false
                0 -> {
                    // If a key appears twice, it is decoded again and the later value replaces s1,
                    // while bit 1 simply stays set.
                    s1 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), s1)
                    seen = seen or 1
                }
                1 -> {
                    s2 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), s2)
                    seen = seen or 2
                }
                2 -> {
                    s3 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), s3)
                    seen = seen or 4
                }
                3 -> {
                    // Booleans are read with decodeBooleanElement, so unlike the string elements
                    // they have no null case.
                    b = compositeDecoder.decodeBooleanElement(serialDescriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    s4 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), s4)
                    seen = seen or 0x10
                }
                5 -> {
                    b1 = compositeDecoder.decodeBooleanElement(serialDescriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    s5 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), s5)
                    seen = seen or 0x40
                }
                7 -> {
                    s6 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), s6)
                    seen = seen or 0x80
                }
                8 -> {
                    bool = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, Boolean.serializer(), bool)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(n2)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Example: input holding only loginId and isLogin sets seen to 0x2 or 0x20, which is 0x22
        // (34). Every other argument keeps its initial null or false. The mask is passed first,
        // followed by the nine values in element order.
        return tw.com.quavazo.app24h.service.App24hUser(seen, s1, s2, s3, b, s4, b1, s5, s6, bool)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: tw.com.quavazo.app24h.service.App24hUser) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // An element is written only when the format asks for defaults or the value is non-null.
        // Without either, a null uuid is left out of the output entirely rather than written as
        // null.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.uuid != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.uuid)
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                1
            ) || value.loginId != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.loginId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.type != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.type)
        }
        // For the plain booleans, false is the value that gets skipped. A checkPwd of false is
        // omitted unless defaults are requested, and on reading, the missing key leaves the
        // decoder's initial false in place.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.checkPwd) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 3, value.checkPwd)
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                4
            ) || value.validToken != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.validToken)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.isLogin) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 5, value.isLogin)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.lastLoginTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), value.lastLoginTime)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.xid != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.xid)
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                8
            ) || value.isBiddingPhone != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, Boolean.serializer(), value.isBiddingPhone)
        }
        // Closes the structure even when every element was skipped, which produces an empty
        // object.
        compositeEncoder.endStructure(serialDescriptor)
    }
}
