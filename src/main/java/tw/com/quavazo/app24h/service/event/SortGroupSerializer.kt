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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for SortGroup with two elements: an optional string id and a required int index.
 */
@OptIn(InternalSerializationApi::class)
object SortGroupSerializer : GeneratedSerializer<SortGroup> {

	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.SortGroup", this@SortGroupSerializer, 2).apply {
			this.addElement("id", true)
			this.addElement("index", false)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer)

	/**
	 * Here index is the mask of decoded elements, with bit 1 for id and bit 2 for the index
	 * element, while the index element's value goes into groupIndex. A payload holding only index
	 * gives mask 2 with id still null, and both reach the SortGroup constructor.
	 */
	override fun deserialize(decoder: Decoder): SortGroup {
		val input = decoder.beginStructure(this.descriptor)
		var decode = true
		var index = 0
		var id: String? = null
		var groupIndex = 0
		while (decode) {
			when (val elementIndex = input.decodeElementIndex(descriptor)) {
				-1 -> decode = false
				0  -> {
					id = input.decodeStringElement(descriptor, 0)
					index = index or 1
				}
				1  -> {
					groupIndex = input.decodeIntElement(descriptor, 1)
					index = index or 2
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		input.endStructure(descriptor)
		return SortGroup(index, id, groupIndex)
	}

	/**
	 * id is written only when the format encodes defaults or id differs from the empty string.
	 * index has no such check because its element is not optional, so it is written every time.
	 */
	override fun serialize(encoder: Encoder, value: SortGroup) {
		val id = value.id
		val output = encoder.beginStructure(descriptor).apply {
			if (shouldEncodeElementDefault(descriptor, 0) || id != "") {
				encodeStringElement(descriptor, 0, id)
			}
			encodeIntElement(descriptor, 1, value.index)
		}
		output.endStructure(descriptor)
	}

	/**
	 * SortGroup has no type parameters, so this array is empty.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
