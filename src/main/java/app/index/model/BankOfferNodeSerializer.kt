/*
 * Reads and writes BankOfferNode with Id and Link required and Img optional. The file also defines
 * checkRequiredElements, which the serializers here call after their decode loops. deserialize
 * records which elements arrived in a bit mask and lets checkRequiredElements turn any missing
 * required bits into a MissingFieldException. It then fills an absent Img with a fresh
 * BankOfferImage. serialize leaves Img out when it equals that default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BankOfferNodeSerializer : GeneratedSerializer<BankOfferNode> {
    /**
     * Marking Img's nullable descriptor with isOptional lets a payload omit that key entirely. Id
     * and Link carry no such flag.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.BankOfferNode") {
            element("Id", Int.serializer().descriptor)
            element("Img", BankOfferImgSerializer.nullable.descriptor, isOptional = true)

            element("Link", BankOfferLinkSerializer.descriptor)}
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), BankOfferImgSerializer.nullable,
            BankOfferLinkSerializer)
    override fun deserialize(decoder: Decoder): BankOfferNode {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        var idx = 0
        var seen = 0
        var i0 = 0
        var i1 : BankOfferImage? = null
        var i2 : BankOfferLink? = null
        while (flag) {
            idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                0 -> { i0 = dec.decodeIntElement(descriptor, 0); seen = seen or 1 }
                1 -> { i1 = dec.decodeNullableSerializableElement(descriptor, 1, BankOfferImgSerializer, i1); seen = seen or 2 }
                2 -> { i2 = dec.decodeSerializableElement(descriptor, 2, BankOfferLinkSerializer, i2); seen = seen or 4 }
                CompositeDecoder.DECODE_DONE -> flag = false
                else -> throw UnknownFieldException(idx)}
        }
        dec.endStructure(descriptor)
        // The mask 5 sets bits 0 and 2, which are Id and Link. A payload with only Id gives seen =
        // 1 and missing = 4, so Link is reported.
        checkRequiredElements(seen, 5, descriptor)
        // An absent "Img" takes the default image, an explicit null stays null
        return BankOfferNode(i0, if ((seen and 2) == 0) BankOfferImage() else i1, i2!!)
    }
    override fun serialize(encoder: Encoder, obj: BankOfferNode) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, obj.Id)
        // A null Img is not equal to BankOfferImage(), so it is written as an explicit null and
        // reads back as null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || obj.Img != BankOfferImage()) { output.encodeNullableSerializableElement(descriptor, 1, BankOfferImgSerializer, obj.Img) }
        output.encodeSerializableElement(descriptor, 2, BankOfferLinkSerializer, obj.Link)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}

// Throws when any element flagged in [required] was not read, naming the missing elements.
@OptIn(ExperimentalSerializationApi::class)
internal fun checkRequiredElements(seen: Int, required: Int, descriptor: SerialDescriptor) {
    // These are the bits that are required but were not seen. For example, required = 79 and seen
    // = 15 give 64, which is bit 6 alone.
    val missing = required and seen.inv()
    if (missing == 0) {
        return
    }
    // Bit i maps to element i, so the names come out in descriptor order. The Int mask holds
    // element indices 0 to 31.
    val names = (0 until descriptor.elementsCount).filter { (missing and (1 shl it)) != 0 }.map { descriptor.getElementName(it) }
    throw MissingFieldException(names, "Fields $names are required for type with serial name '${descriptor.serialName}', but they were missing", null)
}
