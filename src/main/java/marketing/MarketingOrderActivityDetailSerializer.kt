/*
 * Converts MarketingOrderActivityDetail to and from kotlinx.serialization formats by hand, over 31
 * named elements indexed 0 through 30. The descriptor gives each element's key and index.
 * childSerializers, serialize and deserialize must all use the same index and the same kind of
 * serializer for each key. Most elements are plain strings; 12, 13 and 15 are nullable strings,
 * 25, 29 and 30 are Ints, and 20 uses a serializer taken from
 * MarketingOrderActivityDetail.serializers. Deserialization tracks presence in one Int bit mask
 * and throws MissingFieldException for any absent key, since every element is declared required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opts in to the internal and experimental library APIs used by GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MarketingOrderActivityDetailSerializer : GeneratedSerializer<MarketingOrderActivityDetail> {
    /**
     * The count 31 must equal the addElement calls. It fills bits 0 to 30 of the single Int mask
     * in deserialize: element 30 maps to 1 shl 30 = 0x40000000, the highest bit below the sign
     * bit.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingOrderActivityDetail", this, 31).apply {
        // Keys are the wire names and do not all match the Kotlin property names. For example,
        // isPublish pairs with value.publish, isCobrand with value.cobrand, and ImgSrcPC with
        // value.imgSrcPc.
        addElement("Id", isOptional = false)
        addElement("Name", isOptional = false)
        addElement("Status", isOptional = false)
        addElement("LotteryStatus", isOptional = false)
        addElement("StartDate", isOptional = false)
        addElement("EndDate", isOptional = false)
        addElement("OrderStartDate", isOptional = false)
        addElement("OrderEndDate", isOptional = false)
        addElement("UseDevice", isOptional = false)
        addElement("Type", isOptional = false)
        addElement("RegisterUrl", isOptional = false)
        addElement("ActivityUrl", isOptional = false)
        // ImgSrcPC and ImgSrcMobile, like UseField at index 15, are the nullable string elements.
        // Their keys are still required in input.
        addElement("ImgSrcPC", isOptional = false)
        addElement("ImgSrcMobile", isOptional = false)
        addElement("UseFieldMode", isOptional = false)
        addElement("UseField", isOptional = false)
        addElement("PublishDtm", isOptional = false)
        // isPublish is a String element written from value.publish, not a Boolean. isCobrand and
        // isFirstOrder, by contrast, are Int elements.
        addElement("isPublish", isOptional = false)
        addElement("AmountLimitMode", isOptional = false)
        addElement("RegisterType", isOptional = false)
        // Prize is the only element whose serializer is not built in this file. Its entry is read
        // from index 20 of MarketingOrderActivityDetail.serializers in childSerializers, serialize
        // and deserialize alike.
        addElement("Prize", isOptional = false)
        addElement("Payway", isOptional = false)
        addElement("Period", isOptional = false)
        addElement("Bank", isOptional = false)
        addElement("CardType", isOptional = false)
        addElement("isCobrand", isOptional = false)
        addElement("FastagId", isOptional = false)
        addElement("ShipWay", isOptional = false)
        addElement("PcoinUseLimit", isOptional = false)
        // AmountCalculate and isFirstOrder, with isCobrand at 25, are the Int elements, handled by
        // encodeIntElement and decodeIntElement.
        addElement("AmountCalculate", isOptional = false)
        addElement("isFirstOrder", isOptional = false)
    }
 /**
  * PluginGeneratedSerialDescriptor obtains each element's descriptor from this array, so entry i
  * must be the serializer for element i. Entries 12, 13 and 15 are wrapped in nullable to match
  * the nullable calls in serialize and deserialize.
  */
 override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer(),
    String.serializer().nullable,
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    MarketingOrderActivityDetail.serializers[20],
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    Int.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    Int.serializer(),
    Int.serializer()
)
 /**
  * MarketingOrderActivityDetail has no type parameters, so no serializers are returned.
  */
 override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
 /**
  * Writes all 31 elements in index order and skips none. Int elements use encodeIntElement, and
  * the three nullable strings hand null straight to encodeNullableSerializableElement.
  */
 override fun serialize(encoder: Encoder, value: MarketingOrderActivityDetail) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.name)
    output.encodeStringElement(descriptor, 2, value.status)
    output.encodeStringElement(descriptor, 3, value.lotteryStatus)
    output.encodeStringElement(descriptor, 4, value.startDate)
    output.encodeStringElement(descriptor, 5, value.endDate)
    output.encodeStringElement(descriptor, 6, value.orderStartDate)
    output.encodeStringElement(descriptor, 7, value.orderEndDate)
    output.encodeStringElement(descriptor, 8, value.useDevice)
    output.encodeStringElement(descriptor, 9, value.type)
    output.encodeStringElement(descriptor, 10, value.registerUrl)
    output.encodeStringElement(descriptor, 11, value.activityUrl)
    // Indices 12, 13 and 15 may carry null. They use String.serializer() through the nullable
    // element call, matching their wrapped entries in childSerializers.
    output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.imgSrcPc)
    output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.imgSrcMobile)
    output.encodeStringElement(descriptor, 14, value.useFieldMode)
    output.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.useField)
    output.encodeStringElement(descriptor, 16, value.publishDtm)
    // The isPublish key is written from value.publish as a plain string.
    output.encodeStringElement(descriptor, 17, value.publish)
    output.encodeStringElement(descriptor, 18, value.amountLimitMode)
    output.encodeStringElement(descriptor, 19, value.registerType)
    // The entry at index 20 is cast to KSerializer<List<Prize5>> so that it matches the type of
    // value.prize. Prize is encoded as non-nullable.
    output.encodeSerializableElement(descriptor, 20, MarketingOrderActivityDetail.serializers[20] as KSerializer<List<Prize5>>, value.prize)
    output.encodeStringElement(descriptor, 21, value.payway)
    output.encodeStringElement(descriptor, 22, value.period)
    output.encodeStringElement(descriptor, 23, value.bank)
    output.encodeStringElement(descriptor, 24, value.cardType)
    // isCobrand is written as an Int taken from value.cobrand.
    output.encodeIntElement(descriptor, 25, value.cobrand)
    output.encodeStringElement(descriptor, 26, value.fastagId)
    output.encodeStringElement(descriptor, 27, value.shipWay)
    output.encodeStringElement(descriptor, 28, value.pcoinUseLimit)
    output.encodeIntElement(descriptor, 29, value.amountCalculate)
    output.encodeIntElement(descriptor, 30, value.firstOrder)
    output.endStructure(descriptor)
}
 /**
  * Reads elements in any order until DECODE_DONE and records each in seen0, then builds the
  * object. Example: if only Payway (index 21) is absent, seen0 ends as 0x7FFFFFFF minus 0x200000 =
  * 0x7FDFFFFF, and the 0x200000 test throws for Payway.
  */
 override fun deserialize(decoder: Decoder): MarketingOrderActivityDetail {
    val input = decoder.beginStructure(descriptor)
    // Bit n of seen0 is set once element n has been read.
    var seen0: Int = 0
    // String locals start null and are unwrapped with !! only after their bit is checked.
    // decodeStringElement never returns null, so those unwraps cannot fail. The nullable locals
    // 12, 13 and 15 are passed on as they are.
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: String? = null
    var local6: String? = null
    var local7: String? = null
    var local8: String? = null
    var local9: String? = null
    var local10: String? = null
    var local11: String? = null
    var local12: String? = null
    var local13: String? = null
    var local14: String? = null
    var local15: String? = null
    var local16: String? = null
    var local17: String? = null
    var local18: String? = null
    var local19: String? = null
    var local20: List<Prize5>? = null
    var local21: String? = null
    var local22: String? = null
    var local23: String? = null
    var local24: String? = null
    // The Int locals 25, 29 and 30 start at 0. That default never reaches the object, because a
    // missing bit throws before the value is used.
    var local25: Int = 0
    var local26: String? = null
    var local27: String? = null
    var local28: String? = null
    var local29: Int = 0
    var local30: Int = 0
    while (true) {
        // Any index outside 0 to 30 other than DECODE_DONE raises UnknownFieldException. Whether
        // unknown keys get this far depends on the format's configuration.
        when (val index = input.decodeElementIndex(descriptor)) {
            0 -> {
                local0 = input.decodeStringElement(descriptor, 0)
                seen0 = seen0 or 0x1
            }
            1 -> {
                local1 = input.decodeStringElement(descriptor, 1)
                seen0 = seen0 or 0x2
            }
            2 -> {
                local2 = input.decodeStringElement(descriptor, 2)
                seen0 = seen0 or 0x4
            }
            3 -> {
                local3 = input.decodeStringElement(descriptor, 3)
                seen0 = seen0 or 0x8
            }
            4 -> {
                local4 = input.decodeStringElement(descriptor, 4)
                seen0 = seen0 or 0x10
            }
            5 -> {
                local5 = input.decodeStringElement(descriptor, 5)
                seen0 = seen0 or 0x20
            }
            6 -> {
                local6 = input.decodeStringElement(descriptor, 6)
                seen0 = seen0 or 0x40
            }
            7 -> {
                local7 = input.decodeStringElement(descriptor, 7)
                seen0 = seen0 or 0x80
            }
            8 -> {
                local8 = input.decodeStringElement(descriptor, 8)
                seen0 = seen0 or 0x100
            }
            9 -> {
                local9 = input.decodeStringElement(descriptor, 9)
                seen0 = seen0 or 0x200
            }
            10 -> {
                local10 = input.decodeStringElement(descriptor, 10)
                seen0 = seen0 or 0x400
            }
            11 -> {
                local11 = input.decodeStringElement(descriptor, 11)
                seen0 = seen0 or 0x800
            }
            12 -> {
                // local12 is passed as previousValue. A null in input leaves local12 null but
                // still sets bit 0x1000, so an explicit null is accepted while a missing key is
                // not.
                local12 = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), local12)
                seen0 = seen0 or 0x1000
            }
            13 -> {
                local13 = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), local13)
                seen0 = seen0 or 0x2000
            }
            14 -> {
                local14 = input.decodeStringElement(descriptor, 14)
                seen0 = seen0 or 0x4000
            }
            15 -> {
                local15 = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), local15)
                seen0 = seen0 or 0x8000
            }
            16 -> {
                local16 = input.decodeStringElement(descriptor, 16)
                seen0 = seen0 or 0x10000
            }
            17 -> {
                local17 = input.decodeStringElement(descriptor, 17)
                seen0 = seen0 or 0x20000
            }
            18 -> {
                local18 = input.decodeStringElement(descriptor, 18)
                seen0 = seen0 or 0x40000
            }
            19 -> {
                local19 = input.decodeStringElement(descriptor, 19)
                seen0 = seen0 or 0x80000
            }
            20 -> {
                // Prize is decoded as non-nullable with the same cast serializer that serialize
                // uses, passing the earlier local20 as previousValue.
                local20 = input.decodeSerializableElement(descriptor, 20, MarketingOrderActivityDetail.serializers[20] as KSerializer<List<Prize5>>, local20)
                seen0 = seen0 or 0x100000
            }
            21 -> {
                local21 = input.decodeStringElement(descriptor, 21)
                seen0 = seen0 or 0x200000
            }
            22 -> {
                local22 = input.decodeStringElement(descriptor, 22)
                seen0 = seen0 or 0x400000
            }
            23 -> {
                local23 = input.decodeStringElement(descriptor, 23)
                seen0 = seen0 or 0x800000
            }
            24 -> {
                local24 = input.decodeStringElement(descriptor, 24)
                seen0 = seen0 or 0x1000000
            }
            25 -> {
                // isCobrand goes straight into an Int local with no null handling, like elements
                // 29 and 30.
                local25 = input.decodeIntElement(descriptor, 25)
                seen0 = seen0 or 0x2000000
            }
            26 -> {
                local26 = input.decodeStringElement(descriptor, 26)
                seen0 = seen0 or 0x4000000
            }
            27 -> {
                local27 = input.decodeStringElement(descriptor, 27)
                seen0 = seen0 or 0x8000000
            }
            28 -> {
                local28 = input.decodeStringElement(descriptor, 28)
                seen0 = seen0 or 0x10000000
            }
            29 -> {
                local29 = input.decodeIntElement(descriptor, 29)
                seen0 = seen0 or 0x20000000
            }
            30 -> {
                local30 = input.decodeIntElement(descriptor, 30)
                seen0 = seen0 or 0x40000000
            }
            // DECODE_DONE is the only exit from the loop.
            CompositeDecoder.DECODE_DONE -> break
            else -> throw UnknownFieldException(index)
        }
    }
    // endStructure runs before any presence check, so the decoder's structure is closed even when
    // the build below throws.
    input.endStructure(descriptor)
    // Arguments are positional in element order 0 to 30, so the constructor's parameter order must
    // match the descriptor. The checks run left to right, and the first missing key in that order
    // is the one reported.
    return MarketingOrderActivityDetail(
        if (((seen0 and 0x1) == 0)) throw MissingFieldException("Id", descriptor.serialName) else local0!!,
        if (((seen0 and 0x2) == 0)) throw MissingFieldException("Name", descriptor.serialName) else local1!!,
        if (((seen0 and 0x4) == 0)) throw MissingFieldException("Status", descriptor.serialName) else local2!!,
        if (((seen0 and 0x8) == 0)) throw MissingFieldException("LotteryStatus", descriptor.serialName) else local3!!,
        if (((seen0 and 0x10) == 0)) throw MissingFieldException("StartDate", descriptor.serialName) else local4!!,
        if (((seen0 and 0x20) == 0)) throw MissingFieldException("EndDate", descriptor.serialName) else local5!!,
        if (((seen0 and 0x40) == 0)) throw MissingFieldException("OrderStartDate", descriptor.serialName) else local6!!,
        if (((seen0 and 0x80) == 0)) throw MissingFieldException("OrderEndDate", descriptor.serialName) else local7!!,
        if (((seen0 and 0x100) == 0)) throw MissingFieldException("UseDevice", descriptor.serialName) else local8!!,
        if (((seen0 and 0x200) == 0)) throw MissingFieldException("Type", descriptor.serialName) else local9!!,
        if (((seen0 and 0x400) == 0)) throw MissingFieldException("RegisterUrl", descriptor.serialName) else local10!!,
        if (((seen0 and 0x800) == 0)) throw MissingFieldException("ActivityUrl", descriptor.serialName) else local11!!,
        if (((seen0 and 0x1000) == 0)) throw MissingFieldException("ImgSrcPC", descriptor.serialName) else local12,
        if (((seen0 and 0x2000) == 0)) throw MissingFieldException("ImgSrcMobile", descriptor.serialName) else local13,
        if (((seen0 and 0x4000) == 0)) throw MissingFieldException("UseFieldMode", descriptor.serialName) else local14!!,
        if (((seen0 and 0x8000) == 0)) throw MissingFieldException("UseField", descriptor.serialName) else local15,
        if (((seen0 and 0x10000) == 0)) throw MissingFieldException("PublishDtm", descriptor.serialName) else local16!!,
        if (((seen0 and 0x20000) == 0)) throw MissingFieldException("isPublish", descriptor.serialName) else local17!!,
        if (((seen0 and 0x40000) == 0)) throw MissingFieldException("AmountLimitMode", descriptor.serialName) else local18!!,
        if (((seen0 and 0x80000) == 0)) throw MissingFieldException("RegisterType", descriptor.serialName) else local19!!,
        if (((seen0 and 0x100000) == 0)) throw MissingFieldException("Prize", descriptor.serialName) else local20!!,
        if (((seen0 and 0x200000) == 0)) throw MissingFieldException("Payway", descriptor.serialName) else local21!!,
        if (((seen0 and 0x400000) == 0)) throw MissingFieldException("Period", descriptor.serialName) else local22!!,
        if (((seen0 and 0x800000) == 0)) throw MissingFieldException("Bank", descriptor.serialName) else local23!!,
        if (((seen0 and 0x1000000) == 0)) throw MissingFieldException("CardType", descriptor.serialName) else local24!!,
        if (((seen0 and 0x2000000) == 0)) throw MissingFieldException("isCobrand", descriptor.serialName) else local25,
        if (((seen0 and 0x4000000) == 0)) throw MissingFieldException("FastagId", descriptor.serialName) else local26!!,
        if (((seen0 and 0x8000000) == 0)) throw MissingFieldException("ShipWay", descriptor.serialName) else local27!!,
        if (((seen0 and 0x10000000) == 0)) throw MissingFieldException("PcoinUseLimit", descriptor.serialName) else local28!!,
        if (((seen0 and 0x20000000) == 0)) throw MissingFieldException("AmountCalculate", descriptor.serialName) else local29,
        if (((seen0 and 0x40000000) == 0)) throw MissingFieldException("isFirstOrder", descriptor.serialName) else local30
    )
}
}
