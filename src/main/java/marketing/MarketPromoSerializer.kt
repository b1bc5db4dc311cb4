/*
 * Converts MarketPromo to and from any kotlinx.serialization format through a hand-written
 * GeneratedSerializer. The descriptor fixes eight named elements by index. serialize writes them
 * in that index order, while deserialize takes indices in whatever order the decoder yields,
 * records each one in a bit mask, and only then builds the object. Only ProdId is non-nullable;
 * the other seven go through nullable element calls. All eight are still declared required, so
 * input lacking any key fails even when its value may be null. The file-level suppression silences
 * visibility errors for library members this file refers to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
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

/**
 * Opts in to the library's internal and experimental APIs that GeneratedSerializer and the
 * plugin-style descriptor belong to.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MarketPromoSerializer : GeneratedSerializer<MarketPromo> {
    /**
     * The element count 8 must equal the number of addElement calls. descriptor.serialName is the
     * name MissingFieldException reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketPromo", this, 8).apply {
        // Element names are the wire keys, and their order defines the indices 0 to 7 used by
        // serialize and deserialize. isOptional = false means an absent key is an error, not a
        // fall-back to a default.
        addElement("ProdId", isOptional = false)
        addElement("Activity", isOptional = false)
        addElement("Gift", isOptional = false)
        addElement("Bonus", isOptional = false)
        addElement("RaiseBonus", isOptional = false)
        addElement("PCoin", isOptional = false)
        addElement("Promotions", isOptional = false)
        addElement("DirectPromotions", isOptional = false)
    }
 /**
  * Index order must match the descriptor. Every element except ProdId is wrapped in nullable,
  * matching the nullable encode and decode calls. Elements 2, 3 and 5 are list serializers of
  * their element types.
  */
 override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    ActivitySerializer.nullable,
    ListSerializer(Gift.serializer()).nullable,
    ListSerializer(Bonus.serializer()).nullable,
    RaiseBonusSerializer.nullable,
    ListSerializer(PCoin.serializer()).nullable,
    MarketingPromotionSerializer.nullable,
    DirectPromotionsSerializer.nullable
)
 /**
  * MarketPromo has no type parameters, so this array stays empty.
  */
 override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
 /**
  * Writes all eight elements in index order. Nulls go to the nullable encode calls rather than
  * being skipped.
  */
 override fun serialize(encoder: Encoder, value: MarketPromo) {
    val output = encoder.beginStructure(descriptor)
    // ProdId is the only plain string element, matching its non-null String.serializer() entry in
    // childSerializers.
    output.encodeStringElement(descriptor, 0, value.prodId)
    output.encodeNullableSerializableElement(descriptor, 1, ActivitySerializer, value.activity)
    // A new ListSerializer is built on each call. It must have the same shape as the one given for
    // index 2 in childSerializers and deserialize.
    output.encodeNullableSerializableElement(descriptor, 2, ListSerializer(Gift.serializer()), value.gift)
    output.encodeNullableSerializableElement(descriptor, 3, ListSerializer(Bonus.serializer()), value.bonus)
    output.encodeNullableSerializableElement(descriptor, 4, RaiseBonusSerializer, value.raiseBonus)
    output.encodeNullableSerializableElement(descriptor, 5, ListSerializer(PCoin.serializer()), value.pCoin)
    output.encodeNullableSerializableElement(descriptor, 6, MarketingPromotionSerializer, value.promotions)
    output.encodeNullableSerializableElement(descriptor, 7, DirectPromotionsSerializer, value.directPromotions)
    output.endStructure(descriptor)
}
 /**
  * Example: input holding only ProdId and Activity leaves bitMask0 at 0x1 or 0x2 = 0x3. The 0x4
  * test for Gift then fails, and MissingFieldException names Gift.
  */
 override fun deserialize(decoder: Decoder): MarketPromo {
    val input = decoder.beginStructure(descriptor)
    // Bit n of bitMask0 is set once element n has been read.
    var bitMask0 : Int = 0
    // Null is also a valid decoded value for elements 1 to 7. That is why presence is tracked in
    // the mask and not by testing these locals for null.
    var local0: String? = null
    var local1: Activity2? = null
    var local2: List<Gift1>? = null
    var local3: List<Bonus3>? = null
    var local4: RaiseBonus? = null
    var local5: List<Pcoin3>? = null
    var local6: MarketingPromotion? = null
    var local7: DirectPromotions? = null
    while (true) {
        // A returned index outside 0 to 7 that is not DECODE_DONE raises UnknownFieldException.
        // Whether unknown keys ever reach this point depends on the format's configuration.
        when (val index = input.decodeElementIndex(descriptor)) {
            0 -> {
                local0 = input.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x1
            }
            1 -> {
                // The current local is passed as previousValue. A repeated key replaces the local
                // with the newly returned value and sets the same bit again.
                local1 = input.decodeNullableSerializableElement(descriptor, 1, ActivitySerializer, local1)
                bitMask0 = bitMask0 or 0x2
            }
            2 -> {
                local2 = input.decodeNullableSerializableElement(descriptor, 2, ListSerializer(Gift.serializer()), local2)
                bitMask0 = bitMask0 or 0x4
            }
            3 -> {
                local3 = input.decodeNullableSerializableElement(descriptor, 3, ListSerializer(Bonus.serializer()), local3)
                bitMask0 = bitMask0 or 0x8
            }
            4 -> {
                local4 = input.decodeNullableSerializableElement(descriptor, 4, RaiseBonusSerializer, local4)
                bitMask0 = bitMask0 or 0x10
            }
            5 -> {
                local5 = input.decodeNullableSerializableElement(descriptor, 5, ListSerializer(PCoin.serializer()), local5)
                bitMask0 = bitMask0 or 0x20
            }
            6 -> {
                local6 = input.decodeNullableSerializableElement(descriptor, 6, MarketingPromotionSerializer, local6)
                bitMask0 = bitMask0 or 0x40
            }
            7 -> {
                local7 = input.decodeNullableSerializableElement(descriptor, 7, DirectPromotionsSerializer, local7)
                bitMask0 = bitMask0 or 0x80
            }
            // DECODE_DONE is the only way out of the loop; endStructure must follow before the
            // object is built.
            CompositeDecoder.DECODE_DONE -> break
            else -> throw UnknownFieldException(index)
        }
    }
    input.endStructure(descriptor)
    // Arguments follow constructor order, which equals element order. The !! on local0 cannot fail
    // once bit 0x1 is set, because decodeStringElement returns a non-null String.
    val ret: MarketPromo = MarketPromo(
        if (((bitMask0 and 0x1) == 0)) throw MissingFieldException("ProdId", descriptor.serialName) else local0!!,
        if (((bitMask0 and 0x2) == 0)) throw MissingFieldException("Activity", descriptor.serialName) else local1,
        if (((bitMask0 and 0x4) == 0)) throw MissingFieldException("Gift", descriptor.serialName) else local2,
        if (((bitMask0 and 0x8) == 0)) throw MissingFieldException("Bonus", descriptor.serialName) else local3,
        if (((bitMask0 and 0x10) == 0)) throw MissingFieldException("RaiseBonus", descriptor.serialName) else local4,
        if (((bitMask0 and 0x20) == 0)) throw MissingFieldException("PCoin", descriptor.serialName) else local5,
        if (((bitMask0 and 0x40) == 0)) throw MissingFieldException("Promotions", descriptor.serialName) else local6,
        if (((bitMask0 and 0x80) == 0)) throw MissingFieldException("DirectPromotions", descriptor.serialName) else local7
    )
    return ret
}
}
