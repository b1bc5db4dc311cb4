/*
 * Converts AddMarketingCouponSessionVo using the same seven element names as the node serializer,
 * but deserialize keeps every element, SendAmt and Sort included, in a String? local. deserialize
 * collects the elements into nullable locals plus a bit mask and checks the mask itself before
 * building the value, so the non-null assertions run only once all seven have been seen. serialize
 * writes every element in index order 0 to 6.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package marketing2

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.throwMissingFieldException

object AddMarketingCouponSessionSerializer : E7.E_2<AddMarketingCouponSessionVo> {

    /**
     * The count 7 and the order of the seven names below must line up with the indexes 0 to 6 used
     * in the deserialize and serialize branches.
     */
    override val descriptor: C7.g_2 =
        E7.g0_2(
            "tw.com.quavazo.shared24h.client.vo.marketing.AddMarketingCouponSessionVo", this, 7
        ).apply {
            j("Id", false)
            j("ProdId", false)
            j("SendAmtMode", false)
            j("SendAmt", false)
            j("Sort", false)
            j("Mac", false)
            j("Expire", false)
        }

    override fun childSerializers(): Array<A7.a_2<*>> {
        // There is one entry per element in index order, and all seven reuse the same
        // stringSerializer instance.
        val stringSerializer = E7.t0_2
        return listOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer
        ).toTypedArray()
    }

    override fun deserialize(decoder: D7.c_2): AddMarketingCouponSessionVo {
        val serialDesc: C7.g_2 = descriptor
        val compositeDecoder: D7.a_2 = decoder.c(serialDesc)
        // Bits 0x01 to 0x40 mark elements 0 to 6, and all seven together make 0x7f (127).
        var bitMask = 0
        var readAll = true

        var id: String? = null
        var prodId: String? = null
        var sendAmtMode: String? = null
        var sendAmt: String? = null
        var sort: String? = null
        var mac: String? = null
        var expire: String? = null

        // A repeated index replaces the earlier value; -1 ends the loop, and any other unlisted
        // index throws UnknownFieldException.
        while (readAll) {
            val index = compositeDecoder.v(serialDesc)
            when (index) {
                -1 -> readAll = false
                0 -> {
                    id = compositeDecoder.s(serialDesc, 0)
                    bitMask = bitMask or 0x01
                }
                1 -> {
                    prodId = compositeDecoder.s(serialDesc, 1)
                    bitMask = bitMask or 0x02
                }
                2 -> {
                    sendAmtMode = compositeDecoder.s(serialDesc, 2)
                    bitMask = bitMask or 0x04
                }
                3 -> {
                    sendAmt = compositeDecoder.s(serialDesc, 3)
                    bitMask = bitMask or 0x08
                }
                4 -> {
                    sort = compositeDecoder.s(serialDesc, 4)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    mac = compositeDecoder.s(serialDesc, 5)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    expire = compositeDecoder.s(serialDesc, 6)
                    bitMask = bitMask or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.a(serialDesc)

        // All seven bits (0x7f) must be set; then the fields go in descriptor order.
        if (0x7f != (bitMask and 0x7f)) throwMissingFieldException(bitMask, 0x7f, serialDesc)
        // If Mac (0x20) never arrived, the mask would be 0x5f, the check above would throw, and
        // the non-null assertion on mac would never be reached.
        return AddMarketingCouponSessionVo(
            id!!,
            prodId!!,
            sendAmtMode!!,
            sendAmt!!,
            sort!!,
            mac!!,
            expire!!
        )
    }

    override fun serialize(encoder: D7.d_2, value: AddMarketingCouponSessionVo) {
        val serialDesc: C7.g_2 = descriptor
        val compositeEncoder: D7.b_2 = encoder.c(serialDesc)

        // All seven elements are written unconditionally, in the same index order the descriptor
        // lists.
        compositeEncoder.y(serialDesc, 0, value.Id)
        compositeEncoder.y(serialDesc, 1, value.ProdId)
        compositeEncoder.y(serialDesc, 2, value.SendAmtMode)
        compositeEncoder.y(serialDesc, 3, value.SendAmt)
        compositeEncoder.y(serialDesc, 4, value.Sort)
        compositeEncoder.y(serialDesc, 5, value.Mac)
        compositeEncoder.y(serialDesc, 6, value.Expire)

        compositeEncoder.a(serialDesc)
    }

    override fun typeParametersSerializers(): Array<A7.a_2<*>> {
        return E7.e0_2.b
    }
}
