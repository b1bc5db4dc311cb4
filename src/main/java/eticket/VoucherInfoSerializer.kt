/*
 * Converts VoucherInfo to and from the elements AppearType and VoucherNo. Both are required, so
 * AppearType must appear on input even when it is null. Decoding tracks the two elements in a
 * two-bit mask. Encoding always writes both, with null for a missing appearType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eticket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object VoucherInfoSerializer : GeneratedSerializer<VoucherInfo> {
	public override val descriptor: SerialDescriptor =
	    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.eticket.VoucherInfo", this, 2).apply {
	        addElement("AppearType", false)
	        addElement("VoucherNo", false)
	    }

	/**
	 * Nullable Int for AppearType and plain String for VoucherNo, matching descriptor positions 0
	 * and 1.
	 */
	public override fun childSerializers(): Array<KSerializer<*>> =
	    arrayOf(Int.serializer().nullable, String.serializer())

	public override fun deserialize(decoder: Decoder): VoucherInfo {
		val dec = decoder.beginStructure(descriptor)
		var appearType: Int? = null
		var voucherNo: String? = null
		var bitMask0 = 0
		var done = false
		while (!done) {
			when (val index = dec.decodeElementIndex(descriptor)) {
			    -1 -> done = true
			    0 -> {
	        		// A null value here still counts as present and sets 0x1.
	        		appearType = dec.decodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, appearType)
	    			bitMask0 = bitMask0 or 0x1
				}
				1 -> {
	        		voucherNo = dec.decodeStringElement(descriptor, 1)
	    			bitMask0 = bitMask0 or 0x2
				}
			    else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// Every element is required
		if ((bitMask0 and 0x3) != 0x3) {
			throwMissingFieldException(bitMask0, 0x3, descriptor)
		}
		// appearType needs no assertion because null is a valid value for it, while voucherNo!! is
		// guaranteed by the check above.
		return VoucherInfo(
		    appearType,
		    voucherNo!!,
		)
	}

	public override fun serialize(encoder: Encoder, `value`: VoucherInfo) {
		val enc = encoder.beginStructure(descriptor)
		enc.encodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, value.appearType)
		enc.encodeStringElement(descriptor, 1, value.voucherNo)
		enc.endStructure(descriptor)
	}
}
