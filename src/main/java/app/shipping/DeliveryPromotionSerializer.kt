/*
 * Converts DeliveryPromotion to and from a structured format such as JSON, implementing
 * GeneratedSerializer so the library can ask it for a descriptor and child serializers. The
 * descriptor fixes five elements at indexes 0 to 4, and childSerializers, deserialize and
 * serialize all rely on that same index order. Decoding records each index it sees as a bit in a
 * mask, then requires every element except deliveryMethods to have appeared. Encoding writes every
 * element except an empty deliveryMethods list. ProductShippingInfoSerializer wraps this object in
 * a list serializer for its deliveryPromotions element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.shipping

import app.shipping.ProductShippingInfo.DeliveryPromotion
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DeliveryPromotionSerializer : GeneratedSerializer<DeliveryPromotion> {
	/**
	 * Shared by childSerializers, deserialize and serialize, so all three handle element 0 with
	 * the same list-of-strings serializer.
	 */
	private val deliveryMethodsSerializer = ListSerializer(String.serializer())

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"tw.com.quavazo.shared24h.client.vo.common.ProductShippingInfo.DeliveryPromotion",
		this,
		5,
	).apply {
		// Optional because deserialize falls back to an empty list when the key is absent; the
		// other four have no fallback and are enforced by the mask check.
		addElement("deliveryMethods", isOptional = true)
		addElement("link", isOptional = false)
		addElement("title", isOptional = false)
		// Nullable but not optional: the key must be present even when its value is null.
		addElement("startDateTime", isOptional = false)
		addElement("endDateTime", isOptional = false)
	}

	/**
	 * Entry positions must match the descriptor indexes; the nullable wrappers on entries 3 and 4
	 * let a null value through.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			deliveryMethodsSerializer,
			String.serializer(),
			String.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
		)
	}

	override fun deserialize(decoder: Decoder): DeliveryPromotion {
		val compositeDecoder = decoder.beginStructure(descriptor)
		// Bit value 1 << n is set once element n is decoded, so reading link and title sets 2 or 4
		// = 6.
		var seen = 0
		var deliveryMethods: List<String>? = null
		var link: String? = null
		var title: String? = null
		var startDateTime: String? = null
		var endDateTime: String? = null
		loop@ while (true) {
			when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> {
					break@loop
				}

				0 -> {
					deliveryMethods =
						compositeDecoder.decodeSerializableElement(descriptor, index, deliveryMethodsSerializer, deliveryMethods)
					seen = seen or 1
				}

				1 -> {
					link = compositeDecoder.decodeStringElement(descriptor, index)
					seen = seen or 2
				}

				2 -> {
					title = compositeDecoder.decodeStringElement(descriptor, index)
					seen = seen or 4
				}

				3 -> {
					startDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), startDateTime)
					seen = seen or 8
				}

				4 -> {
					endDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), endDateTime)
					seen = seen or 0x10
				}

				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// Elements 1 to 4 have no default value and must be present
		if ((seen and 0x1e) != 0x1e) {
			// Example: input missing only endDateTime leaves seen at 0xf, and 0xf and 0x1e gives
			// 0xe, so the exception reports the absent element.
			throwMissingFieldException(seen, 0x1e, descriptor)
		}
		// The assertions on link and title hold because the mask check has confirmed bit values 2
		// and 4, and decodeStringElement returns a non-null String.
		return DeliveryPromotion(
			deliveryMethods = deliveryMethods ?: emptyList(),
			link = link!!,
			title = title!!,
			startDateTime = startDateTime,
			endDateTime = endDateTime,
		)
	}

	override fun serialize(encoder: Encoder, value: DeliveryPromotion) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		// An empty list is skipped unless the encoder asks for defaults; deserialize turns the
		// missing key back into an empty list, so a round trip keeps it.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.deliveryMethods != emptyList<String>()) {

			compositeEncoder.encodeSerializableElement(
				descriptor,
				0,
				deliveryMethodsSerializer,
				value.deliveryMethods
			)
		}
		compositeEncoder.encodeStringElement(
			descriptor,
			1,
			value.link
		)
		compositeEncoder.encodeStringElement(
			descriptor,
			2,
			value.title
		)
		// Written even when null, because deserialize rejects input that lacks this key or element
		// 4.
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			3,
			String.serializer(),
			value.startDateTime
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			4,
			String.serializer(),
			value.endDateTime
		)
		compositeEncoder.endStructure(descriptor)
	}

	/**
	 * Empty because DeliveryPromotion has no type parameters.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return arrayOf()
	}
}
