/*
 * Converts ETicketVo to and from a format through twenty indexed elements, in the shape
 * kotlinx.serialization's plugin produces; the file-level suppression gives access to the
 * library's internal classes. The descriptor fixes element names, order and optionality, and
 * childSerializers lists the serializer for each index. deserialize reads elements in whatever
 * order the input gives them and records each one it sees in a bitmask, which it passes to the
 * ETicketVo constructor. serialize writes elements in index order and drops optional ones that
 * hold their defaults. Elements 14, 15 and 18 take their serializers from ETicketVo.serializers,
 * so those positions must stay aligned with the indexes here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState

/**
 * One shared instance; descriptor, childSerializers, deserialize and serialize must all agree on
 * the same index for each element.
 */
@OptIn(InternalSerializationApi::class)
object ETicketVoSerializer : GeneratedSerializer<ETicketVo> {
    /**
     * The 20 passed here must equal the number of addElement calls, and call order sets each
     * element's index; the element at index 1 is named "orderid" even though serialize reads
     * value.orderId.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo", this, 20).apply {
        addElement("id", false)
        addElement("orderid", false)
        addElement("imageUrl", false)
        addElement("title", false)
        addElement("cancelDate", false)
        addElement("expiryDate", false)
        addElement("orderDate", false)
        addElement("usedDate", false)
        addElement("transferredDate", false)
        addElement("claimedDate", false)
        // A true second argument marks the element optional; indexes 10 to 15 and 19 are optional,
        // and the rest are required.
        addElement("verifyCode", true)
        addElement("claimUrl", true)
        addElement("expireTime", true)
        addElement("transferId", true)
        addElement("isClaimed", true)
        addElement("isTransferable", true)
        addElement("remainingCount", false)
        addElement("note", false)
        addElement("ticketStatus", false)
        addElement("isRedeemable", true)
    }

    /**
     * Entry i serves element i; indexes 4 and 7 to 13 are nullable strings, so a null value there
     * is written and read as null rather than rejected.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        ETicketVo.serializers[14].value,
        ETicketVo.serializers[15].value,
        IntSerializer,
        StringSerializer,
        ETicketVo.serializers[18].value,
        BooleanSerializer
    )

    /**
     * Each decoded element ORs in the bit 1 shl index, so index 16 sets 0x10000, and input holding
     * only id and title ends with bits equal to 0x9.
     */
    override fun deserialize(decoder: Decoder): ETicketVo {
        val desc = descriptor
        val st = decoder.beginStructure(desc)
        val ser = ETicketVo.serializers
        // Locals a to t hold elements 0 to 19; an element that never arrives keeps null, 0 or
        // false, and its bit stays clear.
        var a: String? = null
        var b: String? = null
        var c: String? = null
        var d: String? = null
        var e: String? = null
        var f: String? = null
        var g: String? = null
        var h: String? = null
        var i: String? = null
        var j: String? = null
        var k: String? = null
        var l: String? = null
        var m: String? = null
        var n: String? = null
        var o: ClaimState? = null
        var p: TransferableState? = null
        var q = 0
        var r: String? = null
        var s: ETicketState? = null
        var t = false
        var bits = 0
        loop@ while (true) {
            // If an index repeats in the input, the later value overwrites the earlier one and the
            // bit stays set.
            when (val idx = st.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { a = st.decodeStringElement(desc, idx); bits = bits or 0x1 }
                1 -> { b = st.decodeStringElement(desc, idx); bits = bits or 0x2 }
                2 -> { c = st.decodeStringElement(desc, idx); bits = bits or 0x4 }
                3 -> { d = st.decodeStringElement(desc, idx); bits = bits or 0x8 }
                // The current value is passed as the previous value, as the decoder API expects
                // for nullable elements.
                4 -> { e = st.decodeNullableSerializableElement(desc, idx, StringSerializer, e); bits = bits or 0x10 }
                5 -> { f = st.decodeStringElement(desc, idx); bits = bits or 0x20 }
                6 -> { g = st.decodeStringElement(desc, idx); bits = bits or 0x40 }
                7 -> { h = st.decodeNullableSerializableElement(desc, idx, StringSerializer, h); bits = bits or 0x80 }
                8 -> { i = st.decodeNullableSerializableElement(desc, idx, StringSerializer, i); bits = bits or 0x100 }
                9 -> { j = st.decodeNullableSerializableElement(desc, idx, StringSerializer, j); bits = bits or 0x200 }
                10 -> { k = st.decodeNullableSerializableElement(desc, idx, StringSerializer, k); bits = bits or 0x400 }
                11 -> { l = st.decodeNullableSerializableElement(desc, idx, StringSerializer, l); bits = bits or 0x800 }
                12 -> { m = st.decodeNullableSerializableElement(desc, idx, StringSerializer, m); bits = bits or 0x1000 }
                13 -> { n = st.decodeNullableSerializableElement(desc, idx, StringSerializer, n); bits = bits or 0x2000 }
                // Unchecked casts: each entry must really be the serializer for that enum, or
                // decoding fails at runtime.
                14 -> { o = st.decodeSerializableElement(desc, idx, ser[14].value as KSerializer<ClaimState>, o); bits = bits or 0x4000 }
                15 -> { p = st.decodeSerializableElement(desc, idx, ser[15].value as KSerializer<TransferableState>, p); bits = bits or 0x8000 }
                16 -> { q = st.decodeIntElement(desc, idx); bits = bits or 0x10000 }
                17 -> { r = st.decodeStringElement(desc, idx); bits = bits or 0x20000 }
                18 -> { s = st.decodeSerializableElement(desc, idx, ser[18].value as KSerializer<ETicketState>, s); bits = bits or 0x40000 }
                19 -> { t = st.decodeBooleanElement(desc, idx); bits = bits or 0x80000 }
                else -> throw UnknownFieldException(idx)
            }
        }
        // Must follow DECODE_DONE so the decoder can close the structure before the object is
        // built.
        st.endStructure(desc)
        // The mask goes first and the twenty values follow in index order, matching the
        // descriptor.
        return ETicketVo(bits, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t)
    }

    override fun serialize(encoder: Encoder, value: ETicketVo) {
        val desc = descriptor
        val st = encoder.beginStructure(desc)
        val ser = ETicketVo.serializers
        // Required elements are always written, including nullable ones such as cancelDate that
        // may be written as null.
        st.encodeStringElement(desc, 0, value.id)
        st.encodeStringElement(desc, 1, value.orderId)
        st.encodeStringElement(desc, 2, value.imageUrl)
        st.encodeStringElement(desc, 3, value.title)
        st.encodeNullableSerializableElement(desc, 4, StringSerializer, value.cancelDate)
        st.encodeStringElement(desc, 5, value.expiryDate)
        st.encodeStringElement(desc, 6, value.orderDate)
        st.encodeNullableSerializableElement(desc, 7, StringSerializer, value.usedDate)
        st.encodeNullableSerializableElement(desc, 8, StringSerializer, value.transferredDate)
        st.encodeNullableSerializableElement(desc, 9, StringSerializer, value.claimedDate)
        // Optional strings are written only when they differ from their default literal or the
        // format asks for defaults; a null verifyCode differs from that literal, so it is written
        // as null.
        if (st.shouldEncodeElementDefault(desc, 10) || value.verifyCode != "") {
            st.encodeNullableSerializableElement(desc, 10, StringSerializer, value.verifyCode)
        }
        if (st.shouldEncodeElementDefault(desc, 11) || value.claimUrl != "") {
            st.encodeNullableSerializableElement(desc, 11, StringSerializer, value.claimUrl)
        }
        if (st.shouldEncodeElementDefault(desc, 12) || value.expireTime != "") {
            st.encodeNullableSerializableElement(desc, 12, StringSerializer, value.expireTime)
        }
        if (st.shouldEncodeElementDefault(desc, 13) || value.transferId != "") {
            st.encodeNullableSerializableElement(desc, 13, StringSerializer, value.transferId)
        }
        // Enum defaults are UNCLAIMED and UNKNOWN; an element that holds its default is left out
        // unless defaults are encoded.
        if (st.shouldEncodeElementDefault(desc, 14) || value.claimState != ClaimState.UNCLAIMED) {
            st.encodeSerializableElement(desc, 14, ser[14].value as KSerializer<ClaimState>, value.claimState)
        }
        if (st.shouldEncodeElementDefault(desc, 15) || value.transferableState != TransferableState.UNKNOWN) {
            st.encodeSerializableElement(desc, 15, ser[15].value as KSerializer<TransferableState>, value.transferableState)
        }
        st.encodeIntElement(desc, 16, value.remainingCount)
        st.encodeStringElement(desc, 17, value.note)
        st.encodeSerializableElement(desc, 18, ser[18].value as KSerializer<ETicketState>, value.ticketStatus)
        // isRedeemable defaults to true, so by default it appears in the output only when it is
        // false.
        if (st.shouldEncodeElementDefault(desc, 19) || value.isRedeemable != true) {
            st.encodeBooleanElement(desc, 19, value.isRedeemable)
        }
        st.endStructure(desc)
    }

    /**
     * ETicketVo has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
