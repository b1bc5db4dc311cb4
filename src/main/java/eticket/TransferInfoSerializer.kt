/*
 * Converts TransferInfo to and from three elements: VerifyCode, ClaimUrl and ExpireTime. All three
 * are required on input, so ExpireTime must appear even when its value is null. Decoding records
 * each element in a bit mask and checks the mask before building the object. Encoding writes every
 * element, including a null one.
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
public object TransferInfoSerializer : GeneratedSerializer<TransferInfo> {
	/**
	 * No element is marked optional because TransferInfo declares no defaults.
	 */
	public override val descriptor: SerialDescriptor =
	    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.eticket.TransferInfo", this, 3).apply {
	        addElement("VerifyCode", false)
	        addElement("ClaimUrl", false)
	        addElement("ExpireTime", false)
	    }

	public override fun childSerializers(): Array<KSerializer<*>> =
	    arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

	public override fun deserialize(decoder: Decoder): TransferInfo {
		val dec = decoder.beginStructure(descriptor)
		var verifyCode: String? = null
		var claimUrl: String? = null
		var expireTime: String? = null
		// Bits 0x1, 0x2 and 0x4 stand for positions 0, 1 and 2.
		var bitMask0 = 0
		var done = false
		while (!done) {
			when (val index = dec.decodeElementIndex(descriptor)) {
			    -1 -> done = true
			    0 -> {
	        		verifyCode = dec.decodeStringElement(descriptor, 0)
	    			bitMask0 = bitMask0 or 0x1
				}
				1 -> {
	        		claimUrl = dec.decodeStringElement(descriptor, 1)
	    			bitMask0 = bitMask0 or 0x2
				}
				2 -> {
	        		// An explicit null is accepted here and still sets 0x4, which is how a null
	        		// expiry passes the required check.
	        		expireTime = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, expireTime)
	    			bitMask0 = bitMask0 or 0x4
				}
			    else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// Every element is required
		if ((bitMask0 and 0x7) != 0x7) {
			throwMissingFieldException(bitMask0, 0x7, descriptor)
		}
		return TransferInfo(
		    verifyCode!!,
		    claimUrl!!,
		    expireTime,
		)
	}

	public override fun serialize(encoder: Encoder, `value`: TransferInfo) {
		val enc = encoder.beginStructure(descriptor)
		enc.encodeStringElement(descriptor, 0, value.verifyCode)
		enc.encodeStringElement(descriptor, 1, value.claimUrl)
		// ExpireTime is written even when null, so the output still carries the key that
		// deserialize requires.
		enc.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.expireTime)
		enc.endStructure(descriptor)
	}
}
