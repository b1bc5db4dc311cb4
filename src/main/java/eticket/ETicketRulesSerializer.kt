/*
 * Converts ETicketRules to and from a two-element structure named Rules and Title. deserialize
 * accepts elements in whatever order the decoder returns them, marks each in a bit mask, and
 * rejects input lacking either one. serialize always writes both. The Rules list serializer is
 * read from ETicketRules.serializers at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eticket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ETicketRulesSerializer : GeneratedSerializer<ETicketRules> {
	public override val descriptor: SerialDescriptor =
	    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.eticket.ETicketRules", this, 2).apply {
	        addElement("Rules", false)
	        addElement("Title", false)
	    }

	/**
	 * The !! requires ETicketRules.serializers to hold a non-null entry at index 0.
	 */
	public override fun childSerializers(): Array<KSerializer<*>> =
	    arrayOf(ETicketRules.serializers[0]!!, String.serializer())

	@Suppress("UNCHECKED_CAST")
	public override fun deserialize(decoder: Decoder): ETicketRules {
		val dec = decoder.beginStructure(descriptor)
		var rules: List<ETicketRule>? = null
		var title: String? = null
		// Bit 0x1 records Rules and 0x2 records Title; the check after the loop needs both, giving
		// 0x3.
		var bitMask0 = 0
		var done = false
		while (!done) {
			when (val index = dec.decodeElementIndex(descriptor)) {
			    -1 -> done = true
			    0 -> {
	        		// The list read so far is passed as the previous value, for the case where
	        		// Rules appears more than once.
	        		rules = dec.decodeSerializableElement(descriptor, 0, ETicketRules.serializers[0] as KSerializer<List<ETicketRule>>, rules)
	    			bitMask0 = bitMask0 or 0x1
				}
				1 -> {
	        		title = dec.decodeStringElement(descriptor, 1)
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
		return ETicketRules(
		    rules!!,
		    title!!,
		)
	}

	@Suppress("UNCHECKED_CAST")
	public override fun serialize(encoder: Encoder, `value`: ETicketRules) {
		val enc = encoder.beginStructure(descriptor)
		// Both elements are written unconditionally, in descriptor order.
		enc.encodeSerializableElement(descriptor, 0, ETicketRules.serializers[0] as KSerializer<List<ETicketRule>>, value.Rules)
		enc.encodeStringElement(descriptor, 1, value.Title)
		enc.endStructure(descriptor)
	}
}
