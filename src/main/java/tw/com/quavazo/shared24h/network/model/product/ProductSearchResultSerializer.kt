/*
 * Converts ProductSearchResult to and from eleven wire keys, from Prods to isHotKeyword.
 * deserialize reads the keys in any order and sets one bit per index in bitMask0; after the object
 * closes, it requires the low nine bits, while requestUrl and isHotKeyword may be absent. The
 * serializer for Prods comes from ProductSearchResult.serializers and the one for Range from
 * RangeSerializer, so the index order in that array must match this descriptor. serialize writes
 * the nine required keys unconditionally, and writes the two optional ones only when they differ
 * from their defaults or the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductSearchResultSerializer : GeneratedSerializer<ProductSearchResult> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductSearchResult", ProductSearchResultSerializer, 11).apply {
		addElement("Prods", false)
		addElement("QTime", false)
		addElement("Range", false)
		addElement("Subq", false)
		addElement("TotalPage", false)
		addElement("TotalRows", false)
		addElement("isMust", false)
		addElement("q", false)
		addElement("Experiment", false)
		addElement("requestUrl", true)
		addElement("isHotKeyword", true)
	}

	/**
	 * Index 0 wraps the list serializer as nullable, so Prods may be null while its key must still
	 * be present; the index order follows the descriptor.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf((ProductSearchResult.serializers[0] as KSerializer<List<ProductRltProdInfoData>>).nullable, Int.serializer(), RangeSerializer, String.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable)

	override fun deserialize(decoder: Decoder): ProductSearchResult {
		val dec = decoder.beginStructure(descriptor)
		val serializers = ProductSearchResult.serializers
		var prods: List<ProductRltProdInfoData>? = null
		var qTime: Int? = null
		var range: Range? = null
		var subq: String? = null
		var totalPage: Int? = null
		var totalRows: Int? = null
		var isMust: Int? = null
		var q: String? = null
		var experiment: String? = null
		var requestUrl: String? = null
		var isHotKeyword: Boolean? = null
		var bitMask0 = 0
		while (true) {
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					// The Prods key accepts an explicit null; bit 1 is still set, so a null list
					// passes the required-key check.
					prods = dec.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<ProductRltProdInfoData>>, prods)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					qTime = dec.decodeIntElement(descriptor, 1)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					range = dec.decodeSerializableElement(descriptor, 2, RangeSerializer, range)
					bitMask0 = bitMask0 or 4
				}
				3 -> {
					subq = dec.decodeStringElement(descriptor, 3)
					bitMask0 = bitMask0 or 8
				}
				4 -> {
					totalPage = dec.decodeIntElement(descriptor, 4)
					bitMask0 = bitMask0 or 16
				}
				5 -> {
					totalRows = dec.decodeIntElement(descriptor, 5)
					bitMask0 = bitMask0 or 32
				}
				6 -> {
					isMust = dec.decodeIntElement(descriptor, 6)
					bitMask0 = bitMask0 or 64
				}
				7 -> {
					q = dec.decodeStringElement(descriptor, 7)
					bitMask0 = bitMask0 or 128
				}
				8 -> {
					// Experiment is required like Prods but is nullable, so null is accepted once
					// the key is there.
					experiment = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), experiment)
					bitMask0 = bitMask0 or 256
				}
				9 -> {
					requestUrl = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), requestUrl)
					bitMask0 = bitMask0 or 512
				}
				10 -> {
					isHotKeyword = dec.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), isHotKeyword)
					// 1024 (0x400) is the highest bit in use; a twelfth element would need 2048
					// and, if required, a wider required mask.
					bitMask0 = bitMask0 or 1024
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// The first nine elements are required; requestUrl and isHotKeyword are optional
		if ((bitMask0 and 0x1FF) != 0x1FF) throwMissingFieldException(bitMask0, 0x1FF, descriptor)
		// Required locals are unwrapped only after the check above, so each !! is backed by its
		// mask bit. isHotKeyword falls back to false only when its key was absent; an explicit
		// null stays null.
		return ProductSearchResult(
            prods = prods,
            qTime = qTime!!,
            range = range!!,
            subq = subq!!,
            totalPage = totalPage!!,
            totalRows = totalRows!!,
            isMust = isMust!!,
            q = q!!,
            experiment = experiment,
            requestUrl = requestUrl,
            isHotKeyword = if ((bitMask0 and 0x400) == 0) false else isHotKeyword,
        )
	}

	override fun serialize(encoder: Encoder, value: ProductSearchResult) {
		val out = encoder.beginStructure(descriptor)
		val serializers = ProductSearchResult.serializers
		// Prods and Experiment are written even when null, because their keys are required on
		// read.
		out.encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<ProductRltProdInfoData>>, value.prods)
		out.encodeIntElement(descriptor, 1, value.qTime)
		out.encodeSerializableElement(descriptor, 2, RangeSerializer, value.range)
		out.encodeStringElement(descriptor, 3, value.subq)
		out.encodeIntElement(descriptor, 4, value.totalPage)
		out.encodeIntElement(descriptor, 5, value.totalRows)
		out.encodeIntElement(descriptor, 6, value.isMust)
		out.encodeStringElement(descriptor, 7, value.q)
		out.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.experiment)
		// requestUrl is skipped when null unless defaults are requested.
		if (out.shouldEncodeElementDefault(descriptor, 9) || value.requestUrl != null) out.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.requestUrl)
		// The default here is false, so isHotKeyword is omitted only when it is false; both null
		// and true are written, with null as an explicit null key.
		if (out.shouldEncodeElementDefault(descriptor, 10) || value.isHotKeyword != false) out.encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), value.isHotKeyword)
		out.endStructure(descriptor)
	}
}
