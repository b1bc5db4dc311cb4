/*
 * Serializes TimerVo with kotlinx.serialization, encoding hour, min, sec and startTime as strings
 * and onSaleStatus through TimerVo's own serializer table; the suppressions let it use the
 * library's internal generated-serializer classes. Decoding records which fields arrived in a
 * bitmask that is passed to TimerVo's mask-taking constructor, and encoding skips fields that
 * still hold their defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TimerVoSerializer : GeneratedSerializer<TimerVo> {
	override val descriptor: SerialDescriptor
	
	init {
		// There are five elements in declaration order, and the true flag marks each as optional,
		// so any of them may be missing from the input.
		val serialDesc = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.TimerVo", this, 5)
		serialDesc.addElement("hour", true)
		serialDesc.addElement("min", true)
		serialDesc.addElement("sec", true)
		serialDesc.addElement("startTime", true)
		serialDesc.addElement("onSaleStatus", true)
		descriptor = serialDesc
	}
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	override fun childSerializers(): Array<KSerializer<*>> {
		// The order must match the descriptor indexes; slot 4 reuses the lazily held serializer at
		// TimerVo.serializers[4].
		return arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer, TimerVo.serializers[4].value)
	}
	override fun deserialize(decoder: Decoder): TimerVo {
		val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
		var _bitMask0: Int = 0
		var kserial0: Boolean = true
		var local0: kotlin.String? = null
		var local1: kotlin.String? = null
		var local2: kotlin.String? = null
		var local3: kotlin.String? = null
		var local4: tw.com.quavazo.app24h.ui.product.OnSaleStatus? = null
		// Reads elements in whatever order the format supplies until decodeElementIndex returns
		// -1; an index outside 0..4 throws UnknownFieldException.
		while (kserial0) {
			val index: Int = compositeDecoder.decodeElementIndex(descriptor)
			when (index) {
				-1 -> kserial0 = false
				0 -> {
					local0 = compositeDecoder.decodeStringElement(descriptor, 0)
					// Each field sets its own bit (hour 1, min 2, sec 4, startTime 8, onSaleStatus
					// 16), so input with only hour and sec gives mask 5.
					_bitMask0 = _bitMask0 or 1
				}
				1 -> {
					local1 = compositeDecoder.decodeStringElement(descriptor, 1)
					_bitMask0 = _bitMask0 or 2
				}
				2 -> {
					local2 = compositeDecoder.decodeStringElement(descriptor, 2)
					_bitMask0 = _bitMask0 or 4
				}
				3 -> {
					local3 = compositeDecoder.decodeStringElement(descriptor, 3)
					_bitMask0 = _bitMask0 or 8
				}
				4 -> {
					// The earlier value is passed in so that a repeated key goes through the
					// serializer again rather than being decoded blind.
					local4 = compositeDecoder.decodeSerializableElement(descriptor, 4, TimerVo.serializers[4].value, local4) as OnSaleStatus?
					_bitMask0 = _bitMask0 or 16
				}
				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		return TimerVo(
			_bitMask0,
			hour = local0,
			min = local1,
			sec = local2,
			startTime = local3,
			onSaleStatus = local4
			)
	}
	override fun serialize(encoder: Encoder, obj: TimerVo) {
		val output: CompositeEncoder = encoder.beginStructure(descriptor)
		// A property is written only when the format asks for defaults or when it differs from its
		// default of an empty string or OnSaleStatus.NONE; with default settings, a TimerVo whose
		// values are all defaults encodes with no fields.
		if (output.shouldEncodeElementDefault(descriptor, 0) || (obj.hour != "")) output.encodeStringElement(descriptor, 0, obj.hour)
		if (output.shouldEncodeElementDefault(descriptor, 1) || (obj.min != "")) output.encodeStringElement(descriptor, 1, obj.min)
		if (output.shouldEncodeElementDefault(descriptor, 2) || (obj.sec != "")) output.encodeStringElement(descriptor, 2, obj.sec)
		if (output.shouldEncodeElementDefault(descriptor, 3) || (obj.startTime != "")) output.encodeStringElement(descriptor, 3, obj.startTime)
		if (output.shouldEncodeElementDefault(descriptor, 4) || (obj.onSaleStatus !== OnSaleStatus.NONE)) output.encodeSerializableElement(descriptor, 4, TimerVo.serializers[4].value, obj.onSaleStatus)
		output.endStructure(descriptor)
	}
}
