/*
 * Converts FoodSpecInfoVo to and from any kotlinx.serialization format as a fixed structure of 13
 * elements. The descriptor built in init fixes each element's name and index. childSerializers,
 * serialize and deserialize all address elements by those same indices, so the four must be
 * changed together. Twelve elements go through FoodSpecInfoItemVoSerializer, while element 3
 * (meat) uses the serializer held lazily at slot 3 of FoodSpecInfoVo.childSerializers. Decoding
 * accepts elements in whatever order the format reports them and records which indices arrived in
 * a bit mask that is passed to the FoodSpecInfoVo constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FoodSpecInfoVoSerializer : GeneratedSerializer<FoodSpecInfoVo> {
    /**
     * Built once in init. The serial name and element names set there are what a format such as
     * JSON uses as the type name and keys.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 13 must equal the number of addElement calls below, because each call takes
        // the next index starting at 0.
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.app24h.ui.product.FoodSpecInfoVo",
            this,
            13
        )
        // Every element is added with isOptional false, so the descriptor reports each one as
        // required. The order of these calls fixes the indices, so name is 0, meat is 3 and memo
        // is 12.
        generatedDescriptor.addElement("name", false)
        generatedDescriptor.addElement("ingredient", false)
        generatedDescriptor.addElement("netWeightOrQuantity", false)
        generatedDescriptor.addElement("meat", false)
        generatedDescriptor.addElement("nativeCounty", false)
        generatedDescriptor.addElement("shelfLife", false)
        generatedDescriptor.addElement("vendorName", false)
        generatedDescriptor.addElement("vendorTel", false)
        generatedDescriptor.addElement("vendorAddr", false)
        generatedDescriptor.addElement("insureNo", false)
        generatedDescriptor.addElement("registerNo", false)
        generatedDescriptor.addElement("safetyDays", false)
        generatedDescriptor.addElement("memo", false)
        descriptor = generatedDescriptor
    }

    /**
     * Returns one serializer per element, in index order. PluginGeneratedSerialDescriptor reads
     * this array to build its element descriptors, so slot order must match the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading .value on slot 3 resolves the lazily created meat serializer at this point.
        val lazySerializers = FoodSpecInfoVo.childSerializers
        val itemSerializer = FoodSpecInfoItemVoSerializer
        return arrayOf<KSerializer<*>>(
            itemSerializer,
            itemSerializer,
            itemSerializer,
            lazySerializers[3].value,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer,
            itemSerializer
        )
    }

    /**
     * Empty because FoodSpecInfoVo is used here without type arguments.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Writes all 13 elements in index order with no shouldEncodeElementDefault check, so every
     * element is always present in the output.
     */
    override fun serialize(encoder: Encoder, value: FoodSpecInfoVo) {
        val serialDescriptor: SerialDescriptor = FoodSpecInfoVoSerializer.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val lazySerializers = FoodSpecInfoVo.childSerializers
        val itemSerializer = FoodSpecInfoItemVoSerializer
        composite.encodeSerializableElement(serialDescriptor, 0, itemSerializer, value.name)
        composite.encodeSerializableElement(serialDescriptor, 1, itemSerializer, value.ingredient)
        composite.encodeSerializableElement(serialDescriptor, 2, itemSerializer, value.netWeightOrQuantity)
        // The lazy array holds KSerializer<*>, so it is cast to KSerializer<Any?> to accept
        // value.meat. The cast is unchecked and depends on slot 3 really handling meat's type.
        composite.encodeSerializableElement(
            serialDescriptor,
            3,
            lazySerializers[3].value as KSerializer<Any?>,
            value.meat
        )
        composite.encodeSerializableElement(serialDescriptor, 4, itemSerializer, value.nativeCounty)
        composite.encodeSerializableElement(serialDescriptor, 5, itemSerializer, value.shelfLife)
        composite.encodeSerializableElement(serialDescriptor, 6, itemSerializer, value.vendorName)
        composite.encodeSerializableElement(serialDescriptor, 7, itemSerializer, value.vendorTel)
        composite.encodeSerializableElement(serialDescriptor, 8, itemSerializer, value.vendorAddr)
        composite.encodeSerializableElement(serialDescriptor, 9, itemSerializer, value.insureNo)
        composite.encodeSerializableElement(serialDescriptor, 10, itemSerializer, value.registerNo)
        composite.encodeSerializableElement(serialDescriptor, 11, itemSerializer, value.safetyDays)
        composite.encodeSerializableElement(serialDescriptor, 12, itemSerializer, value.memo)
        // Must follow the last element so the format can close the structure opened by
        // beginStructure.
        composite.endStructure(serialDescriptor)
    }

    override fun deserialize(decoder: Decoder): FoodSpecInfoVo {
        val serialDescriptor: SerialDescriptor = FoodSpecInfoVoSerializer.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val lazySerializers = FoodSpecInfoVo.childSerializers
        var reading = true
        // One bit per element index that was read.
        var seen = 0
        // Each holder starts null and stays null if its element never appears in the input.
        var name: FoodSpecInfoItemVo? = null
        var ingredient: FoodSpecInfoItemVo? = null
        var netWeightOrQuantity: FoodSpecInfoItemVo? = null
        var meat: List<FoodSpecInfoItemVo?>? = null
        var nativeCounty: FoodSpecInfoItemVo? = null
        var shelfLife: FoodSpecInfoItemVo? = null
        var vendorName: FoodSpecInfoItemVo? = null
        var vendorTel: FoodSpecInfoItemVo? = null
        var vendorAddr: FoodSpecInfoItemVo? = null
        var insureNo: FoodSpecInfoItemVo? = null
        var registerNo: FoodSpecInfoItemVo? = null
        var safetyDays: FoodSpecInfoItemVo? = null
        var memo: FoodSpecInfoItemVo? = null
        // decodeElementIndex returns CompositeDecoder.DECODE_DONE (-1) once no elements remain,
        // which ends the loop.
        while (reading) {
            val index: Int = composite.decodeElementIndex(serialDescriptor)
            // Any index other than -1 or 0 through 12 falls to the else branch and throws
            // UnknownFieldException carrying that index.
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The value read so far is passed as previousValue, so if the same element
                    // arrives twice the later read replaces it, or merges with it where the format
                    // supports that.
                    name = composite.decodeSerializableElement(
                        serialDescriptor,
                        0,
                        FoodSpecInfoItemVoSerializer,
                        name
                    )
                    // Element n sets bit 1 shl n. For example, name sets 1 and memo sets 4096, so
                    // input holding only those two leaves seen at 4097.
                    seen = seen or 1
                }

                1 -> {
                    ingredient = composite.decodeSerializableElement(
                        serialDescriptor,
                        1,
                        FoodSpecInfoItemVoSerializer,
                        ingredient
                    )
                    seen = seen or 2
                }

                2 -> {
                    netWeightOrQuantity = composite.decodeSerializableElement(
                        serialDescriptor,
                        2,
                        FoodSpecInfoItemVoSerializer,
                        netWeightOrQuantity
                    )
                    seen = seen or 4
                }

                3 -> {
                    // The untyped result is cast back to the list type of meat. A slot-3
                    // serializer that does not produce a List would fail at this cast.
                    meat = composite.decodeSerializableElement(
                        serialDescriptor,
                        3,
                        lazySerializers[3].value as KSerializer<Any?>,
                        meat
                    ) as List<FoodSpecInfoItemVo?>?
                    seen = seen or 8
                }

                4 -> {
                    nativeCounty = composite.decodeSerializableElement(
                        serialDescriptor,
                        4,
                        FoodSpecInfoItemVoSerializer,
                        nativeCounty
                    )
                    seen = seen or 16
                }

                5 -> {
                    shelfLife = composite.decodeSerializableElement(
                        serialDescriptor,
                        5,
                        FoodSpecInfoItemVoSerializer,
                        shelfLife
                    )
                    seen = seen or 32
                }

                6 -> {
                    vendorName = composite.decodeSerializableElement(
                        serialDescriptor,
                        6,
                        FoodSpecInfoItemVoSerializer,
                        vendorName
                    )
                    seen = seen or 64
                }

                7 -> {
                    vendorTel = composite.decodeSerializableElement(
                        serialDescriptor,
                        7,
                        FoodSpecInfoItemVoSerializer,
                        vendorTel
                    )
                    seen = seen or 128
                }

                8 -> {
                    vendorAddr = composite.decodeSerializableElement(
                        serialDescriptor,
                        8,
                        FoodSpecInfoItemVoSerializer,
                        vendorAddr
                    )
                    seen = seen or 256
                }

                9 -> {
                    insureNo = composite.decodeSerializableElement(
                        serialDescriptor,
                        9,
                        FoodSpecInfoItemVoSerializer,
                        insureNo
                    )
                    seen = seen or 512
                }

                10 -> {
                    registerNo = composite.decodeSerializableElement(
                        serialDescriptor,
                        10,
                        FoodSpecInfoItemVoSerializer,
                        registerNo
                    )
                    seen = seen or 1024
                }

                11 -> {
                    safetyDays = composite.decodeSerializableElement(
                        serialDescriptor, 11,
                        FoodSpecInfoItemVoSerializer, safetyDays
                    )
                    seen = seen or 2048
                }

                12 -> {
                    memo = composite.decodeSerializableElement(
                        serialDescriptor,
                        12,
                        FoodSpecInfoItemVoSerializer,
                        memo
                    )
                    // 4096 is 1 shl 12, the highest bit. Input carrying all elements leaves seen
                    // at 8191, with all 13 bits set.
                    seen = seen or 4096
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after DECODE_DONE, letting the decoder finish the structure before the object
        // is built.
        composite.endStructure(serialDescriptor)
        // The mask comes first, followed by the 13 values in index order. No missing-element check
        // runs here, so an absent element reaches the constructor as null, with its bit in the
        // mask clear.
        return FoodSpecInfoVo(
            seen,
            name,
            ingredient,
            netWeightOrQuantity,
            meat,
            nativeCounty,
            shelfLife,
            vendorName,
            vendorTel,
            vendorAddr,
            insureNo,
            registerNo,
            safetyDays,
            memo
        )
    }

}
