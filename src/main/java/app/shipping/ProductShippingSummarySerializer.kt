/*
 * Reads and writes ProductShippingSummary as a four-element structure whose first three elements
 * are nullable strings and whose last is a list of delivery method strings. Unlike the other two
 * shipping serializers, the optional list sits at the last index, 3, so the required-element mask
 * covers indexes 0 to 2 instead. The descriptor, childSerializers, deserialize and serialize all
 * depend on the same index order. ProductShippingInfoSerializer uses this object for each entry of
 * its productShippingSummaries list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.shipping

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
object ProductShippingSummarySerializer : GeneratedSerializer<ProductShippingSummary> {
	/**
	 * Reused by childSerializers, deserialize and serialize for element 3.
	 */
	private val deliveryMethodsSerializer = ListSerializer(String.serializer())

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"tw.com.quavazo.shared24h.client.vo.common.ProductShippingSummary",
		this,
		4,
	).apply {
		// Non-optional even though nullable: the key must be present, but its value may be null.
		addElement("description", isOptional = false)
		addElement("shippingFreeStringFormat", isOptional = false)
		addElement("vendorShipDescription", isOptional = false)
		// Optional because deserialize substitutes an empty list when it is absent.
		addElement("deliveryMethods", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			deliveryMethodsSerializer,
		)
	}

	override fun deserialize(decoder: Decoder): ProductShippingSummary {
		val compositeDecoder = decoder.beginStructure(descriptor)
		// Values 1, 2 and 4 mark the three string elements, and 8 marks the list.
		var seen = 0
		var description: String? = null
		var shippingFreeStringFormat: String? = null
		var vendorShipDescription: String? = null
		var deliveryMethods: List<String>? = null
		loop@ while (true) {
			when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> {
					break@loop
				}

				0 -> {
					description = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), description)
					seen = seen or 1
				}

				1 -> {
					shippingFreeStringFormat = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), shippingFreeStringFormat)
					seen = seen or 2
				}

				2 -> {
					vendorShipDescription = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), vendorShipDescription)
					seen = seen or 4
				}

				3 -> {
					deliveryMethods =
						compositeDecoder.decodeSerializableElement(descriptor, index, deliveryMethodsSerializer, deliveryMethods)
					seen = seen or 8
				}

				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// Elements 0 to 2 have no default value and must be present
		if ((seen and 7) != 7) {
			// Example: input with description and vendorShipDescription but no
			// shippingFreeStringFormat gives seen = 5, and 5 and 7 = 5, so the exception reports
			// shippingFreeStringFormat; a missing deliveryMethods alone leaves seen at 7 and
			// passes.
			throwMissingFieldException(seen, 7, descriptor)
		}
		// deliveryMethods falls back to an empty list, matching the constructor default.
		return ProductShippingSummary(
			description = description,
			shippingFreeStringFormat = shippingFreeStringFormat,
			vendorShipDescription = vendorShipDescription,
			deliveryMethods = deliveryMethods ?: emptyList(),
		)
	}

	override fun serialize(encoder: Encoder, value: ProductShippingSummary) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		// The three string elements are always written, null included, so the output satisfies the
		// mask check in deserialize.
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			0,
			String.serializer(),
			value.description
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			1,
			String.serializer(),
			value.shippingFreeStringFormat
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			2,
			String.serializer(),
			value.vendorShipDescription
		)
		// An empty list is omitted unless the encoder requests defaults; decoding the missing key
		// yields an empty list again.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.deliveryMethods != emptyList<String>()) {

			compositeEncoder.encodeSerializableElement(
				descriptor,
				3,
				deliveryMethodsSerializer,
				value.deliveryMethods
			)
		}
		compositeEncoder.endStructure(descriptor)
	}

	/**
	 * ProductShippingSummary has no type parameters, so the array is empty.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return arrayOf()
	}
}
