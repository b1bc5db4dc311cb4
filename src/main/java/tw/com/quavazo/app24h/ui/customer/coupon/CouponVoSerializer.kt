/*
 * Converts CouponVo to and from any kotlinx.serialization format by hand, with nineteen optional
 * elements. The descriptor fixes each element's name and index, and childSerializers, deserialize
 * and serialize all address elements by those same indices, so the four must stay in one order.
 * Decoding reads elements in whatever order the format yields, records which ones appeared in a
 * bitmask and builds the object through a constructor that takes that mask as seen1. Encoding
 * writes an element when its value differs from the one the code treats as default, or when the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Implementing GeneratedSerializer means the object supplies childSerializers and
 * typeParametersSerializers as well as serialize and deserialize; the opt-in and file-level
 * suppressions allow the use of the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
object CouponVoSerializer : GeneratedSerializer<CouponVo> {
    /**
     * Every element is marked optional, so a payload may omit any of them; the declaration order
     * here defines the indices 0 to 18 used by every method below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.coupon.CouponVo") {
            element("title", String.serializer().descriptor, isOptional = true)
            element("subTitle", String.serializer().descriptor, isOptional = true)
            element("description", String.serializer().descriptor, isOptional = true)
            // couponType takes its descriptor from position 3 of CouponVo.serializers, the same
            // entry that deserialize and serialize cast to KSerializer<CouponEnum>.
            element("couponType", CouponVo.serializers[3].value.descriptor, isOptional = true)
            element("couponRule", String.serializer().descriptor, isOptional = true)
            element("id", String.serializer().descriptor, isOptional = true)
            element("actId", String.serializer().descriptor, isOptional = true)
            element("orderId", String.serializer().descriptor, isOptional = true)
            element("status", String.serializer().descriptor, isOptional = true)
            element("isCanUse", Boolean.serializer().descriptor, isOptional = true)
            element("useStartDate", String.serializer().descriptor, isOptional = true)
            element("expireDate", String.serializer().descriptor, isOptional = true)
            element("isNew", Boolean.serializer().descriptor, isOptional = true)
            element("isExpiring", Boolean.serializer().descriptor, isOptional = true)
            element("isUsedLimit", Boolean.serializer().descriptor, isOptional = true)
            element("isAPPOnly", Boolean.serializer().descriptor, isOptional = true)
            element("calendarTitle", String.serializer().descriptor, isOptional = true)
            element("isOn72hr", Boolean.serializer().descriptor, isOptional = true)
            element("isShowButton", Boolean.serializer().descriptor, isOptional = true)
        }
    /**
     * Returns one serializer per element, in index order: strings at 0–2, 4–8, 10, 11 and 16, the
     * enum at 3, and booleans at 9, 12–15, 17 and 18. Adding a property means inserting its
     * serializer at the index it gets in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val enumSerializer = CouponVo.serializers[3].value
        val strSerializer = String.serializer()
        val boolSerializer = Boolean.serializer()
        return arrayOf<KSerializer<*>>(
            strSerializer,
            strSerializer,
            strSerializer,
            enumSerializer,
            strSerializer,
            strSerializer,
            strSerializer,
            strSerializer,
            strSerializer,
            boolSerializer,
            strSerializer,
            strSerializer,
            boolSerializer,
            boolSerializer,
            boolSerializer,
            boolSerializer,
            strSerializer,
            boolSerializer,
            boolSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CouponVo {
        val cDesc = CouponVo.serializers
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Bit i is set when element i is read. For example, a payload holding only title and
        // status yields 1 | 256 = 257, and this mask is passed to CouponVo as seen1.
        var localFields = 0
        var title: String? = null
        var subTitle: String? = null
        var description: String? = null
        var couponType: CouponEnum? = null
        var couponRule: String? = null
        var id: String? = null
        var actId: String? = null
        var orderId: String? = null
        var status: String? = null
        // A missing boolean reaches the constructor as false, and a missing string or couponType
        // as null; only the seen1 mask records that the element was absent.
        var isCanUse = false
        var useStartDate: String? = null
        var expireDate: String? = null
        var isNew = false
        var isExpiring = false
        var isUsedLimit = false
        var isAppOnly = false
        var calendarTitle: String? = null
        var isOn72hr = false
        var isShowButton = false
        // The loop runs until the decoder reports that no elements remain, not once per declared
        // element, so it handles both sparse and reordered input.
        var decoding = true
        while (decoding) {
            // decodeElementIndex returns the next element's index or CompositeDecoder.DECODE_DONE
            // (-1), which ends the loop. An index outside 0–18 throws UnknownFieldException. Each
            // branch simply assigns its variable, so if an element arrives again, the later value
            // replaces the earlier one.
            when (val index: Int = input.decodeElementIndex(desc)) {
                -1 -> decoding = false
                0 -> {
                    localFields = localFields or 1
                    title = input.decodeStringElement(desc, 0)
                }

                1 -> {
                    localFields = localFields or 2
                    subTitle = input.decodeStringElement(desc, 1)
                }

                2 -> {
                    localFields = localFields or 4
                    description = input.decodeStringElement(desc, 2)
                }

                3 -> {
                    localFields = localFields or 8
                    // The current couponType is passed as the previous value, which the
                    // decodeSerializableElement contract lets a format use when the element
                    // repeats; it is null on first sight.
                    couponType = input.decodeSerializableElement(desc, 3, cDesc[3].value as KSerializer<CouponEnum>, couponType)
                }

                4 -> {
                    localFields = localFields or 16
                    couponRule = input.decodeStringElement(desc, 4)
                }

                5 -> {
                    localFields = localFields or 32
                    id = input.decodeStringElement(desc, 5)
                }

                6 -> {
                    localFields = localFields or 64
                    actId = input.decodeStringElement(desc, 6)
                }

                7 -> {
                    localFields = localFields or 128
                    orderId = input.decodeStringElement(desc, 7)
                }

                8 -> {
                    localFields = localFields or 256
                    status = input.decodeStringElement(desc, 8)
                }

                9 -> {
                    // Boolean branches read the value before setting the bit, while the string
                    // branches set the bit first; if the read throws, the function exits either
                    // way, so the order does not change the result.
                    isCanUse = input.decodeBooleanElement(desc, 9)
                    localFields = localFields or 512
                }

                10 -> {
                    localFields = localFields or 1024
                    useStartDate = input.decodeStringElement(desc, 10)
                }

                11 -> {
                    localFields = localFields or 2048
                    expireDate = input.decodeStringElement(desc, 11)
                }

                12 -> {
                    isNew = input.decodeBooleanElement(desc, 12)
                    localFields = localFields or 4096
                }

                13 -> {
                    isExpiring = input.decodeBooleanElement(desc, 13)
                    localFields = localFields or 8192
                }

                14 -> {
                    isUsedLimit = input.decodeBooleanElement(desc, 14)
                    localFields = localFields or 16384
                }

                15 -> {
                    localFields = localFields or 32768
                    isAppOnly = input.decodeBooleanElement(desc, 15)
                }

                16 -> {
                    localFields = localFields or 65536
                    calendarTitle = input.decodeStringElement(desc, 16)
                }

                17 -> {
                    localFields = localFields or 131072
                    isOn72hr = input.decodeBooleanElement(desc, 17)
                }

                18 -> {
                    localFields = localFields or 262144
                    isShowButton = input.decodeBooleanElement(desc, 18)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must run after the loop so the decoder can finish the object before
        // CouponVo is built.
        input.endStructure(desc)
        // Missing elements arrive here as the local defaults together with the mask, so the
        // constructor is the only place that can tell "absent" from "decoded as null or false".
        return CouponVo(
            seen1 = localFields,
            title = title,
            subTitle = subTitle,
            description = description,
            couponType = couponType,
            couponRule = couponRule,
            id = id,
            actId = actId,
            orderId = orderId,
            status = status,
            isCanUse = isCanUse,
            useStartDate = useStartDate,
            expireDate = expireDate,
            isNew = isNew,
            isExpiring = isExpiring,
            isUsedLimit = isUsedLimit,
            isAPPOnly = isAppOnly,
            calendarTitle = calendarTitle,
            isOn72hr = isOn72hr,
            isShowButton = isShowButton
        )
    }

    /**
     * Reads every property into a local, then writes the elements in index order 0 to 18, skipping
     * each one whose value equals the default used in its comparison, unless the format's
     * shouldEncodeElementDefault returns true for that index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: CouponVo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val cDesc = CouponVo.serializers
        val isShowButton = value.isShowButton
        val isOn72hr = value.isOn72hr
        val calendarTitle = value.calendarTitle
        val isAppOnly = value.isAPPOnly
        val isUsedLimit = value.isUsedLimit
        val isExpiring = value.isExpiring
        val isNew = value.isNew
        val expireDate = value.expireDate
        val useStartDate = value.useStartDate
        val isCanUse = value.isCanUse
        val status = value.status
        val orderId = value.orderId
        val actId = value.actId
        val id = value.id
        val couponRule = value.couponRule
        val couponType = value.couponType
        val description = value.description
        val subTitle = value.subTitle
        val title = value.title
        // title is skipped only when it equals the empty string and the format leaves defaults
        // out; with defaults requested, every element is written whatever its value.
        val titleNonDefault = title!=""
        if (output.shouldEncodeElementDefault(desc, 0) || titleNonDefault) {
            output.encodeStringElement(desc, 0, title)
        }
        val subTitleNonDefault = subTitle!=""
        if (output.shouldEncodeElementDefault(desc, 1) || subTitleNonDefault) {
            output.encodeStringElement(desc, 1, subTitle)
        }
        val descriptionNonDefault = description!=""
        if (output.shouldEncodeElementDefault(desc, 2) || descriptionNonDefault) {
            output.encodeStringElement(desc, 2, description)
        }
        // For couponType, CouponEnum.CART counts as the default, so a CART coupon is left out
        // unless the format requests defaults.
        val couponTypeNonDefault = couponType!=CouponEnum.CART
        if (output.shouldEncodeElementDefault(desc, 3) || couponTypeNonDefault) {
            output.encodeSerializableElement(desc, 3, cDesc[3].value as KSerializer<CouponEnum>, couponType)
        }
        val couponRuleNonDefault = couponRule!=""
        if (output.shouldEncodeElementDefault(desc, 4) || couponRuleNonDefault) {
            output.encodeStringElement(desc, 4, couponRule)
        }
        val idNonDefault = id!=""
        if (output.shouldEncodeElementDefault(desc, 5) || idNonDefault) {
            output.encodeStringElement(desc, 5, id)
        }
        val actIdNonDefault = actId!=""
        if (output.shouldEncodeElementDefault(desc, 6) || actIdNonDefault) {
            output.encodeStringElement(desc, 6, actId)
        }
        val orderIdNonDefault = orderId!=""
        if (output.shouldEncodeElementDefault(desc, 7) || orderIdNonDefault) {
            output.encodeStringElement(desc, 7, orderId)
        }
        val statusNonDefault = status!=""
        if (output.shouldEncodeElementDefault(desc, 8) || statusNonDefault) {
            output.encodeStringElement(desc, 8, status)
        }
        // isCanUse counts true as its default, so it is written only when false or when defaults
        // are requested; isNew, isExpiring, isUsedLimit, isAppOnly and isOn72hr below count false
        // as their default and are written only when true.
        val isCanUseNonDefault = !isCanUse
        if (output.shouldEncodeElementDefault(desc, 9) || isCanUseNonDefault) {
            output.encodeBooleanElement(desc, 9, isCanUse)
        }
        val useStartDateNonDefault = useStartDate!=""
        if (output.shouldEncodeElementDefault(desc, 10) || useStartDateNonDefault) {
            output.encodeStringElement(desc, 10, useStartDate)
        }
        val expireDateNonDefault = expireDate!=""
        if (output.shouldEncodeElementDefault(desc, 11) || expireDateNonDefault) {
            output.encodeStringElement(desc, 11, expireDate)
        }
        val isNewNonDefault = isNew
        if (output.shouldEncodeElementDefault(desc, 12) || isNewNonDefault) {
            output.encodeBooleanElement(desc, 12, isNew)
        }
        val isExpiringNonDefault = isExpiring
        if (output.shouldEncodeElementDefault(desc, 13) || isExpiringNonDefault) {
            output.encodeBooleanElement(desc, 13, isExpiring)
        }
        val isUsedLimitNonDefault = isUsedLimit
        if (output.shouldEncodeElementDefault(desc, 14) || isUsedLimitNonDefault) {
            output.encodeBooleanElement(desc, 14, isUsedLimit)
        }
        val isAppOnlyNonDefault = isAppOnly
        if (output.shouldEncodeElementDefault(desc, 15) || isAppOnlyNonDefault) {
            output.encodeBooleanElement(desc, 15, isAppOnly)
        }
        val calendarTitleNonDefault = calendarTitle!=""
        if (output.shouldEncodeElementDefault(desc, 16) || calendarTitleNonDefault) {
            output.encodeStringElement(desc, 16, calendarTitle)
        }
        val isOn72hrNonDefault = isOn72hr
        if (output.shouldEncodeElementDefault(desc, 17) || isOn72hrNonDefault) {
            output.encodeBooleanElement(desc, 17, isOn72hr)
        }
        // isShowButton follows the same rule as isCanUse: a true value is omitted and a false
        // value is written.
        val isShowButtonNonDefault = !isShowButton
        if (output.shouldEncodeElementDefault(desc, 18) || isShowButtonNonDefault) {
            output.encodeBooleanElement(desc, 18, isShowButton)
        }
        // endStructure closes the object after element 18; the elements go out in index order
        // regardless of the order in which the locals were read above.
        output.endStructure(desc)
    }

    /**
     * CouponVo has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
