// The plugin's descriptor and primitive serializers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Target with three optional string elements, url, pageType and pageId, at indices
 * 0 to 2.
 */
@OptIn(InternalSerializationApi::class)
object TargetSerializer : GeneratedSerializer<Target> {

	/**
	 * The order of the addElement calls must match the index constants used in deserialize and
	 * serialize.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Target", this@TargetSerializer, 3).apply {
			this.addElement("url", true)
			this.addElement("pageType", true)
			this.addElement("pageId", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer)

	/**
	 * Stores each element that is present in its local and sets bit 1, 2 or 4 of index. For
	 * example, a payload with url and pageId gives 1 or 4 = 5, and pageType is still null when the
	 * mask and values reach the Target constructor.
	 */
	override fun deserialize(decoder: Decoder): Target {
		val input = decoder.beginStructure(this.descriptor)
		var index = 0
		var decode = true
		var url: String? = null
		var pageType: String? = null
		var pageId: String? = null
		while (decode) {
			// -1 means no elements remain, and any index above 2 throws UnknownFieldException. A
			// repeated key overwrites the earlier string.
			when (val elementIndex = input.decodeElementIndex(descriptor)) {
				-1 -> decode = false
				0  -> {
					url = input.decodeStringElement(descriptor, 0)
					index = index or 1
				}
				1  -> {
					pageType = input.decodeStringElement(descriptor, 1)
					index = index or 2
				}
				2  -> {
					pageId = input.decodeStringElement(descriptor, 2)
					index = index or 4
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		input.endStructure(descriptor)
		return Target(index, url, pageType, pageId)
	}

	/**
	 * An element is skipped when it equals the empty string and the format does not encode
	 * defaults, so a Target with only a url writes one element.
	 */
	override fun serialize(encoder: Encoder, value: Target) {
		val pageId = value.pageId
		val pageType = value.pageType
		val url = value.url
		val output = encoder.beginStructure(descriptor).apply {
			if (shouldEncodeElementDefault(descriptor, 0) || url != "") {
				encodeStringElement(descriptor, 0, url)
			}
			if (shouldEncodeElementDefault(descriptor, 1) || pageType != "") {
				encodeStringElement(descriptor, 1, pageType)
			}
			if (shouldEncodeElementDefault(descriptor, 2) || pageId != "") {
				encodeStringElement(descriptor, 2, pageId)
			}
		}
		output.endStructure(descriptor)
	}

	/**
	 * Target has no type parameters, so this array is empty.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
