package marketing2

import kotlinx.serialization.UnknownFieldException

/**
 * Element indexes 0 to 6 follow the order of the names listed in the descriptor.
 */
object AddMarketingCouponSessionNodeSerializer : E7.E_2<AddMarketingCouponSessionNode> {
    override val descriptor: C7.g_2 =
        E7.g0_2("tw.com.quavazo.shared24h.client.vo.marketing.AddMarketingCouponSessionNodeVo", this, 7).apply {
            j("Id", false)
            j("ProdId", false)
            j("SendAmtMode", false)
            j("SendAmt", false)
            j("Sort", false)
            j("Mac", false)
            j("Expire", false)
        }

    /**
     * Entry order must match the descriptor: SendAmt and Sort, at positions 3 and 4, take E7.D_2,
     * and the other five take E7.t0_2.
     */
    override fun childSerializers(): Array<A7.a_2<*>> {
        val stringSerializer = E7.t0_2
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            E7.D_2,
            E7.D_2,
            stringSerializer,
            stringSerializer
        )
    }

    override fun deserialize(decoder: D7.c_2): AddMarketingCouponSessionNode {
        val serialDesc: C7.g_2 = descriptor
        val compositeDecoder: D7.a_2 = decoder.c(serialDesc)
        // Bit n is set when element n is read, so all seven fields together give 127 (0x7f).
        var bitMask = 0
        var readAll = true
        var id: String? = null
        var prodId: String? = null
        var sendAmtMode: String? = null
        var mac: String? = null
        var expire: String? = null
        // The Float fields start at 0.0f, but their bits still count in the constructor's
        // completeness check.
        var sendAmt = 0.0f
        var sort = 0.0f
        while (readAll) {
            val index = compositeDecoder.v(serialDesc)
            when (index) {
                -1 -> readAll = false
                0 -> {
                    id = compositeDecoder.s(serialDesc, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    prodId = compositeDecoder.s(serialDesc, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    sendAmtMode = compositeDecoder.s(serialDesc, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    sendAmt = compositeDecoder.z(serialDesc, 3)
                    bitMask = bitMask or 8
                }
                4 -> {
                    sort = compositeDecoder.z(serialDesc, 4)
                    bitMask = bitMask or 16
                }
                5 -> {
                    mac = compositeDecoder.s(serialDesc, 5)
                    bitMask = bitMask or 32
                }
                6 -> {
                    expire = compositeDecoder.s(serialDesc, 6)
                    bitMask = bitMask or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // This runs once after -1, before the mask is checked in the constructor.
        compositeDecoder.a(serialDesc)
        // The mask goes first: 1+2+4+8+16+32+64 = 127 means every field appeared.
        return AddMarketingCouponSessionNode(bitMask, id, prodId, sendAmtMode, sendAmt, sort, mac, expire)
    }

    override fun serialize(encoder: D7.d_2, value: AddMarketingCouponSessionNode) {
        val serialDesc: C7.g_2 = descriptor
        val compositeEncoder: D7.b_2 = encoder.c(serialDesc)
        // All seven elements are always written, in index order 0 to 6.
        compositeEncoder.y(serialDesc, 0, value.Id)
        compositeEncoder.y(serialDesc, 1, value.ProdId)
        compositeEncoder.y(serialDesc, 2, value.SendAmtMode)
        compositeEncoder.z(serialDesc, 3, value.SendAmt)
        compositeEncoder.z(serialDesc, 4, value.Sort)
        compositeEncoder.y(serialDesc, 5, value.Mac)
        compositeEncoder.y(serialDesc, 6, value.Expire)
        compositeEncoder.a(serialDesc)
    }

    override fun typeParametersSerializers(): Array<A7.a_2<*>> {
        return E7.e0_2.b
    }
}
