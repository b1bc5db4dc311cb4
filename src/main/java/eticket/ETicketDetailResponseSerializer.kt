/*
 * Converts ETicketDetailResponse to and from a structured format using sixteen wire names at
 * positions 0 to 15, in constructor order. The descriptor, childSerializers, deserialize and
 * serialize all share that index order. Decoding records each element it reads in a bit mask,
 * rejects input that lacks any required element, and fills defaults for absent optional ones.
 * Encoding skips optional elements that hold their default unless the encoder asks for defaults.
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
public object ETicketDetailResponseSerializer : GeneratedSerializer<ETicketDetailResponse> {
	/**
	 * Wire names are capitalized, such as OrderDtm and Qty, while the properties are camel case.
	 * The true flags at positions 12, 13 and 15 mark the only elements that may be missing from
	 * input.
	 */
	public override val descriptor: SerialDescriptor =
	    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.eticket.ETicketDetailResponse", this, 16).apply {
	        addElement("OrderDtm", false)
	        addElement("OrderId", false)
	        addElement("ProdId", false)
	        addElement("ProdName", false)
	        addElement("ProdPic", false)
	        addElement("Qty", false)
	        addElement("Remark", false)
	        addElement("Stmt", false)
	        addElement("TagList", false)
	        addElement("TicketList", false)
	        addElement("Type", false)
	        addElement("isImport", false)
	        addElement("isClaimed", true)
	        addElement("isTransferable", true)
	        addElement("useImage", false)
	        addElement("TransferId", true)
	    }

	/**
	 * The !! on serializers[8] and [9] holds because the companion array fills exactly those two
	 * slots.
	 */
	public override fun childSerializers(): Array<KSerializer<*>> =
	    arrayOf(
	        String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(),
	        Int.serializer(), String.serializer(), String.serializer(),
	        ETicketDetailResponse.serializers[8]!!, ETicketDetailResponse.serializers[9]!!,
	        Int.serializer(), Int.serializer(),
	        Int.serializer().nullable, Int.serializer().nullable, Int.serializer(), String.serializer().nullable,
	    )

	@Suppress("UNCHECKED_CAST")
	public override fun deserialize(decoder: Decoder): ETicketDetailResponse {
		val dec = decoder.beginStructure(descriptor)
		var orderDtm: String? = null
		var orderId: String? = null
		var prodId: String? = null
		var prodName: String? = null
		var prodPic: String? = null
		// Int elements start at 0 rather than null, so only bitMask0 shows whether they were
		// actually read, and the required-field check relies on that.
		var qty = 0
		var remark: String? = null
		var stmt: String? = null
		var tagList: List<Tag>? = null
		var ticketList: List<Ticket>? = null
		var type = 0
		var isImport = 0
		var isClaimed: Int? = null
		var isTransferable: Int? = null
		var useImage = 0
		var transferId: String? = null
		// Bit i is set once element i is read; for example, OrderId sets 0x2 and Qty sets 0x20.
		var bitMask0 = 0
		var done = false
		while (!done) {
			// -1 ends the object, and any index outside 0..15 raises UnknownFieldException. A
			// repeated key overwrites the value read earlier.
			when (val index = dec.decodeElementIndex(descriptor)) {
			    -1 -> done = true
			    0 -> {
	        		orderDtm = dec.decodeStringElement(descriptor, 0)
	    			bitMask0 = bitMask0 or 0x1
				}
				1 -> {
	        		orderId = dec.decodeStringElement(descriptor, 1)
	    			bitMask0 = bitMask0 or 0x2
				}
				2 -> {
	        		prodId = dec.decodeStringElement(descriptor, 2)
	    			bitMask0 = bitMask0 or 0x4
				}
				3 -> {
	        		prodName = dec.decodeStringElement(descriptor, 3)
	    			bitMask0 = bitMask0 or 0x8
				}
				4 -> {
	        		prodPic = dec.decodeStringElement(descriptor, 4)
	    			bitMask0 = bitMask0 or 0x10
				}
				5 -> {
	        		qty = dec.decodeIntElement(descriptor, 5)
	    			bitMask0 = bitMask0 or 0x20
				}
				6 -> {
	        		remark = dec.decodeStringElement(descriptor, 6)
	    			bitMask0 = bitMask0 or 0x40
				}
				7 -> {
	        		stmt = dec.decodeStringElement(descriptor, 7)
	    			bitMask0 = bitMask0 or 0x80
				}
				8 -> {
	        		// Passes the list decoded so far as the previous value, so the decoder
	        		// receives it if TagList occurs more than once.
	        		tagList = dec.decodeSerializableElement(descriptor, 8, ETicketDetailResponse.serializers[8] as KSerializer<List<Tag>>, tagList)
	    			bitMask0 = bitMask0 or 0x100
				}
				9 -> {
	        		ticketList = dec.decodeSerializableElement(descriptor, 9, ETicketDetailResponse.serializers[9] as KSerializer<List<Ticket>>, ticketList)
	    			bitMask0 = bitMask0 or 0x200
				}
				10 -> {
	        		type = dec.decodeIntElement(descriptor, 10)
	    			bitMask0 = bitMask0 or 0x400
				}
				11 -> {
	        		isImport = dec.decodeIntElement(descriptor, 11)
	    			bitMask0 = bitMask0 or 0x800
				}
				12 -> {
	        		// An explicit null is stored as null and still sets 0x1000, so the null
	        		// survives instead of being replaced by the default 0.
	        		isClaimed = dec.decodeNullableSerializableElement(descriptor, 12, Int.serializer().nullable, isClaimed)
	    			bitMask0 = bitMask0 or 0x1000
				}
				13 -> {
	        		isTransferable = dec.decodeNullableSerializableElement(descriptor, 13, Int.serializer().nullable, isTransferable)
	    			bitMask0 = bitMask0 or 0x2000
				}
				14 -> {
	        		useImage = dec.decodeIntElement(descriptor, 14)
	    			bitMask0 = bitMask0 or 0x4000
				}
				15 -> {
	        		transferId = dec.decodeNullableSerializableElement(descriptor, 15, String.serializer().nullable, transferId)
	    			bitMask0 = bitMask0 or 0x8000
				}
			    else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// All elements except isClaimed, isTransferable and TransferId are required
		if ((bitMask0 and 0x4fff) != 0x4fff) {
			throwMissingFieldException(bitMask0, 0x4fff, descriptor)
		}
		// The !! assertions cannot fail after the mask check. isClaimed and isTransferable become
		// 0 only when their bits are unset. transferId is passed through as read, so an absent key
		// and an explicit null both give null.
		return ETicketDetailResponse(
		    orderDtm!!,
		    orderId!!,
		    prodId!!,
		    prodName!!,
		    prodPic!!,
		    qty,
		    remark!!,
		    stmt!!,
		    tagList!!,
		    ticketList!!,
		    type,
		    isImport,
		    if ((bitMask0 and 0x1000) == 0) 0 else isClaimed,
		    if ((bitMask0 and 0x2000) == 0) 0 else isTransferable,
		    useImage,
		    transferId,
		)
	}

	@Suppress("UNCHECKED_CAST")
	public override fun serialize(encoder: Encoder, `value`: ETicketDetailResponse) {
		val enc = encoder.beginStructure(descriptor)
		enc.encodeStringElement(descriptor, 0, value.orderDtm)
		enc.encodeStringElement(descriptor, 1, value.orderId)
		enc.encodeStringElement(descriptor, 2, value.prodId)
		enc.encodeStringElement(descriptor, 3, value.prodName)
		enc.encodeStringElement(descriptor, 4, value.prodPic)
		enc.encodeIntElement(descriptor, 5, value.qty)
		enc.encodeStringElement(descriptor, 6, value.remark)
		enc.encodeStringElement(descriptor, 7, value.stmt)
		enc.encodeSerializableElement(descriptor, 8, ETicketDetailResponse.serializers[8] as KSerializer<List<Tag>>, value.tagList)
		enc.encodeSerializableElement(descriptor, 9, ETicketDetailResponse.serializers[9] as KSerializer<List<Ticket>>, value.ticketList)
		enc.encodeIntElement(descriptor, 10, value.type)
		enc.encodeIntElement(descriptor, 11, value.isImport)
		// Each optional element is written only when it differs from its default (0, 0, null) or
		// the encoder asks for defaults. A null isClaimed differs from 0, so it is written as
		// null.
		if (enc.shouldEncodeElementDefault(descriptor, 12) || value.isClaimed != 0) {
			enc.encodeNullableSerializableElement(descriptor, 12, Int.serializer().nullable, value.isClaimed)
		}
		if (enc.shouldEncodeElementDefault(descriptor, 13) || value.isTransferable != 0) {
			enc.encodeNullableSerializableElement(descriptor, 13, Int.serializer().nullable, value.isTransferable)
		}
		enc.encodeIntElement(descriptor, 14, value.useImage)
		// A null TransferId is omitted by default, and deserialize accepts its absence because
		// position 15 is optional.
		if (enc.shouldEncodeElementDefault(descriptor, 15) || value.transferId != null) {
			enc.encodeNullableSerializableElement(descriptor, 15, String.serializer().nullable, value.transferId)
		}
		enc.endStructure(descriptor)
	}
}
