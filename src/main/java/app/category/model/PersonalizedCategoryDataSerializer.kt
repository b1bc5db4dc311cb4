/*
 * Decodes and encodes PersonalizedCategoryData from the keys signOrder, recommendedCount and
 * indexOrder. The serializers for both lists come from PersonalizedCategoryData.serializers at
 * slots 0 and 2. The lists are handled as List<Any> and cast to List<String> when the object is
 * built. Decoding requires signOrder and recommendedCount and leaves indexOrder null when it is
 * absent; encoding omits a null indexOrder unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PersonalizedCategoryDataSerializer : GeneratedSerializer<PersonalizedCategoryData> {
    /**
     * Slot 0 is used as is, while slot 2 is wrapped as nullable so that indexOrder may carry null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PersonalizedCategoryData.serializers[0]!!,
        IntSerializer,
        (PersonalizedCategoryData.serializers[2]!! as KSerializer<List<Any>>).nullable
    )

    override fun deserialize(decoder: Decoder): PersonalizedCategoryData {
        // Bits: 1 signOrder, 2 recommendedCount, 4 indexOrder.
        var localPosition = 0
        var signOrder: List<Any>? = null
        // Holds 0 only until recommendedCount is read, and the mask check rejects input that lacks
        // it.
        var recommendedCount = 0
        var indexOrder: List<Any>? = null
        
        decoder.decodeStructure(descriptor) {
            val fieldSerializers = PersonalizedCategoryData.serializers
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        localPosition = localPosition or 1
                        @Suppress("UNCHECKED_CAST")
                        signOrder = decodeSerializableElement(descriptor, 0, fieldSerializers[0]!! as KSerializer<List<Any>>, signOrder)
                    }
                    1 -> {
                        localPosition = localPosition or 2
                        recommendedCount = decodeIntElement(descriptor, 1)
                    }
                    2 -> {
                        localPosition = localPosition or 4
                        @Suppress("UNCHECKED_CAST")
                        indexOrder = decodeNullableSerializableElement(descriptor, 2, fieldSerializers[2]!! as KSerializer<List<Any>?>, indexOrder)
                    }
                    // The end of the structure stops the loop; any other index outside 0 to 2
                    // throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> return@decodeStructure
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        // signOrder and recommendedCount are required; indexOrder is optional.
        if ((localPosition and 3) != 3) {
            // 3 is 1+2, so only indexOrder may be absent. For example, input with recommendedCount
            // alone gives mask 2 and throws for signOrder.
            throwMissingFieldException(localPosition, 3, descriptor)
        }
        
        // requireNotNull cannot fail once bit 1 is set; the casts to List<String> are unchecked
        // and do not inspect the elements.
        return PersonalizedCategoryData(
            signOrder = requireNotNull(signOrder) as List<String>,
            recommendedCount = recommendedCount,
            indexOrder = indexOrder as List<String>?
        )
    }

    /**
     * signOrder and recommendedCount are always written, and indexOrder only when it is non-null
     * or shouldEncodeElementDefault returns true.
     */
    override fun serialize(encoder: Encoder, value: PersonalizedCategoryData) {
        encoder.encodeStructure(descriptor) {
            val fieldSerializers = PersonalizedCategoryData.serializers
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 0, fieldSerializers[0]!! as KSerializer<List<Any>>, value.signOrder)
            encodeIntElement(descriptor, 1, value.recommendedCount)
            if (shouldEncodeElementDefault(descriptor, 2) || value.indexOrder != null) {
                @Suppress("UNCHECKED_CAST")
                encodeNullableSerializableElement(descriptor, 2, fieldSerializers[2]!! as KSerializer<List<Any>?>, value.indexOrder)
            }
        }
    }

    /**
     * indexOrder is the only element flagged optional, which matches the mask of 3 in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.PersonalizedCategoryData", this, 3).apply {
        addElement("signOrder", false)
        addElement("recommendedCount", false)
        addElement("indexOrder", true)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
