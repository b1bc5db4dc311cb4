// The plugin's descriptor and primitive serializers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Identity with five nullable string elements. Each element is optional, so a key
 * missing from the input leaves its field null.
 */
@OptIn(InternalSerializationApi::class)
internal object IdentitySerializer : GeneratedSerializer<Identity> {

	/**
	 * The order of these addElement calls fixes indices 0 to 4, which deserialize and serialize
	 * both use as constants; reordering them without changing both methods would swap fields.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Identity", this@IdentitySerializer, 5).apply {
			this.addElement("sessionId", true)
			this.addElement("deviceId", true)
			this.addElement("userId", true)
			this.addElement("deviceCategory", true)
			this.addElement("userAgent", true)
		}

	/**
	 * One nullable string serializer per element, in descriptor order.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable
	)

	/**
	 * Reads elements in whatever order the decoder reports them and ORs one bit per element into
	 * index. For example, a payload with sessionId and userId gives 1 or 4 = 5, and the Identity
	 * mask constructor keeps those two and leaves the rest null.
	 */
	override fun deserialize(decoder: Decoder): Identity {
		val input = decoder.beginStructure(this.descriptor)
		var index = 0
		var decode = true
		var sessionId: String? = null
		var deviceId: String? = null
		var userId: String? = null
		var deviceCategory: String? = null
		var userAgent: String? = null
		while (decode) {
			// -1 ends the loop when no elements remain, and an index outside 0 to 4 throws
			// UnknownFieldException. A repeated key is decoded again with the earlier value passed
			// in and sets the same bit.
			when (val elementIndex = input.decodeElementIndex(descriptor)) {
				-1 -> decode = false
				0  -> {
					sessionId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, sessionId)
					index = index or 1
				}
				1  -> {
					deviceId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, deviceId)
					index = index or 2
				}
				2  -> {
					userId = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, userId)
					index = index or 4
				}
				3  -> {
					deviceCategory = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, deviceCategory)
					index = index or 8
				}
				4  -> {
					userAgent = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, userAgent)
					index = index or 16
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		// endStructure must follow the loop so the decoder can finish this object before the
		// caller reads on.
		input.endStructure(descriptor)
		return Identity(index, sessionId, deviceId, userId, deviceCategory, userAgent)
	}

	/**
	 * Writes an element only when the format asks for defaults or the value is non-null, so
	 * Identity(sessionId = "a") yields just sessionId under a format that skips defaults.
	 */
	override fun serialize(encoder: Encoder, value: Identity) {
		val userAgent  = value.userAgent
		val deviceCategory = value.deviceCategory
		val userId = value.userId
		val deviceId = value.deviceId
		val sessionId = value.sessionId
		val output = encoder.beginStructure(descriptor)
		if (output.shouldEncodeElementDefault(descriptor, 0) || sessionId != null) {
			output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, sessionId)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || deviceId != null) {
			output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, deviceId)
		}
		if (output.shouldEncodeElementDefault(descriptor, 2) || userId != null) {
			output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, userId)
		}
		if (output.shouldEncodeElementDefault(descriptor, 3) || deviceCategory != null) {
			output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, deviceCategory)
		}
		if (output.shouldEncodeElementDefault(descriptor, 4) || userAgent != null) {
			output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, userAgent)
		}
		output.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
