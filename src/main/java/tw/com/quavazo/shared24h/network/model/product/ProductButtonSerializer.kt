/*
 * Converts ProductButton to and from a 13-element kotlinx.serialization structure. The descriptor
 * fixes each element's name, index and optional flag, and childSerializers, serialize and
 * deserialize all address elements by those same indices, so the four must be changed together.
 * Encoding writes required elements every time and optional ones only when they differ from the
 * constructor default or the format asks for defaults. Decoding accepts elements in whatever order
 * the format reports them, records which arrived in a bit mask, then builds the object, throwing
 * MissingFieldException for absent required elements and filling in defaults for absent optional
 * ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import remoteconfig.IntOrString
import remoteconfig.IntOrStringSerializer

@OptIn(InternalSerializationApi::class)
object ProductButtonSerializer : kotlinx.serialization.internal.GeneratedSerializer<ProductButton> {
    /**
     * The order of addElement calls sets indices 0 to 12. The boolean marks an element optional.
     * The four optional elements, Seq, PreOrderQty, isVisible and isOrderDiscount, are exactly the
     * ProductButton parameters that have default values.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.product.ProductButton",
            this,
            13
        ).also {
            it.addElement("ButtonType", false)
            it.addElement("Device", false)
            it.addElement("Group", false)
            it.addElement("Id", false)
            it.addElement("Price", false)
            it.addElement("SaleStatus", false)
            it.addElement("Seq", true)
            it.addElement("Qty", false)
            it.addElement("SpecialQty", false)
            it.addElement("PreOrderQty", true)
            it.addElement("Store", false)
            it.addElement("isVisible", true)
            it.addElement("isOrderDiscount", true)
        }

    /**
     * Index i here serves descriptor element i. Elements 9, 11 and 12 are wrapped with nullable so
     * that a format inspecting the schema sees they accept null.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            ProductButton.serializers[1]!!,
            String.serializer(),
            String.serializer(),
            PriceSerializer,
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
            String.serializer(),
            IntOrStringSerializer.nullable,
            Int.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf()
    }

    /**
     * Writes elements in index order between beginStructure and endStructure, and the nine
     * required elements are written unconditionally.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ProductButton) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.ButtonType)
        output.encodeSerializableElement(descriptor, 1, ProductButton.serializers[1]!!, value.Device)
        output.encodeStringElement(descriptor, 2, value.Group)
        output.encodeStringElement(descriptor, 3, value.Id)
        output.encodeSerializableElement(descriptor, 4, PriceSerializer, value.Price)
        output.encodeIntElement(descriptor, 5, value.SaleStatus)
        // Optional elements are only written when they differ from their defaults
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.Seq != "")
            // Runs when Seq is non-empty or defaults are requested; otherwise an empty Seq is left
            // out and decodes back to the empty string.
            output.encodeStringElement(descriptor, 6, value.Seq)
        output.encodeIntElement(descriptor, 7, value.Qty)
        output.encodeIntElement(descriptor, 8, value.SpecialQty)
        // PreOrderQty defaults to null, so it is written only when it holds a number, unless
        // defaults are requested. The plain Int serializer is enough because
        // encodeNullableSerializableElement handles null itself.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.PreOrderQty != null)
            output.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.PreOrderQty)
        output.encodeStringElement(descriptor, 10, value.Store)
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.isVisible != null)
            output.encodeNullableSerializableElement(descriptor, 11, IntOrStringSerializer, value.isVisible)
        // isOrderDiscount defaults to 0 rather than null, so the test is reversed: 0 is skipped,
        // while any other number and an explicit null are written. For example, 5 is written as 5
        // and null as an explicit null, while 0 is dropped and decodes back to 0.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.isOrderDiscount == null || value.isOrderDiscount != 0)
            output.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.isOrderDiscount)
        output.endStructure(descriptor)
    }

    /**
     * endStructure runs before the constructor call, so a missing-field error is raised only after
     * the whole structure has been consumed.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ProductButton {
        // Required reference-typed locals start as null, so a null after the loop means the
        // element never arrived. decodeStringElement and the non-null serializers cannot yield
        // null.
        var localbuttonType: String? = null
        var localdevice: List<String>? = null
        var localgroup: String? = null
        var localid: String? = null
        var localprice: Price? = null
        // Int locals start at 0, which is also a legal decoded value, so the presence of
        // SaleStatus, Qty and SpecialQty is judged only from the bit mask.
        var localsaleStatus = 0
        var localseq: String = ""
        var localqty = 0
        var localspecialQty = 0
        // This 0 never reaches the result. If element 9 is absent the constructor gets null, and
        // if it is present the decoded value replaces the 0.
        var localpreOrderQty: Int? = 0
        var localstore: String? = null
        var localisVisible: IntOrString? = null
        var localisOrderDiscount: Int? = 0
        // One bit per element index that was present in the input
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        var looping = true
        while (looping) {
            // Each branch stores its element, sets its bit and returns true to keep looping.
            // DECODE_DONE returns false, and any other index outside 0 to 12 throws
            // UnknownFieldException. A repeated element overwrites the earlier value and leaves
            // its bit set.
            looping = when (val index = input.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                    false
                }
                0 -> {
                    localbuttonType = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                    true
                }
                1 -> {
                    // The previously decoded list, or null the first time, is passed as the
                    // previous value for formats that merge repeated elements.
                    localdevice = input.decodeSerializableElement(
                        descriptor,
                        1,
                        ProductButton.serializers[1]!!,
                        localdevice
                    )
                    bitMask0 = bitMask0 or (1 shl 1)
                    true
                }
                2 -> {
                    localgroup = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                    true
                }
                3 -> {
                    localid = input.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                    true
                }
                4 -> {
                    localprice = input.decodeSerializableElement(descriptor, 4, PriceSerializer, localprice)
                    bitMask0 = bitMask0 or (1 shl 4)
                    true
                }
                5 -> {
                    localsaleStatus = input.decodeIntElement(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                    true
                }
                6 -> {
                    localseq = input.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                    true
                }
                7 -> {
                    localqty = input.decodeIntElement(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                    true
                }
                8 -> {
                    localspecialQty = input.decodeIntElement(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                    true
                }
                9 -> {
                    localpreOrderQty = input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        Int.serializer(),
                        localpreOrderQty
                    )
                    bitMask0 = bitMask0 or (1 shl 9)
                    true
                }
                10 -> {
                    localstore = input.decodeStringElement(descriptor, 10)
                    bitMask0 = bitMask0 or (1 shl 10)
                    true
                }
                11 -> {
                    localisVisible = input.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        IntOrStringSerializer,
                        localisVisible
                    )
                    bitMask0 = bitMask0 or (1 shl 11)
                    true
                }
                12 -> {
                    localisOrderDiscount = input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        Int.serializer(),
                        localisOrderDiscount
                    )
                    bitMask0 = bitMask0 or (1 shl 12)
                    true
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are evaluated in the order written, so the first absent required element in
        // index order is the one reported. For example, input carrying only ButtonType and Qty
        // leaves bitMask0 at 1 + 128 = 129. ButtonType passes, then the null Device throws
        // MissingFieldException naming Device. All 13 bits fit in the Int mask.
        return ProductButton (
            ButtonType = localbuttonType ?: throw kotlinx.serialization.MissingFieldException("ButtonType", descriptor.serialName),
            Device = localdevice ?: throw kotlinx.serialization.MissingFieldException("Device", descriptor.serialName),
            Group = localgroup ?: throw kotlinx.serialization.MissingFieldException("Group", descriptor.serialName),
            Id = localid ?: throw kotlinx.serialization.MissingFieldException("Id", descriptor.serialName),
            Price = localprice ?: throw kotlinx.serialization.MissingFieldException("Price", descriptor.serialName),
            SaleStatus = if ((bitMask0 and (1 shl 5)) == 0) throw kotlinx.serialization.MissingFieldException("SaleStatus", descriptor.serialName) else localsaleStatus,
            Seq = if ((bitMask0 and (1 shl 6)) == 0) "" else localseq,
            Qty = if ((bitMask0 and (1 shl 7)) == 0) throw kotlinx.serialization.MissingFieldException("Qty", descriptor.serialName) else localqty,
            SpecialQty = if ((bitMask0 and (1 shl 8)) == 0) throw kotlinx.serialization.MissingFieldException("SpecialQty", descriptor.serialName) else localspecialQty,
            PreOrderQty = if ((bitMask0 and (1 shl 9)) == 0) null else localpreOrderQty,
            Store = localstore ?: throw kotlinx.serialization.MissingFieldException("Store", descriptor.serialName),
            isVisible = if ((bitMask0 and (1 shl 11)) == 0) null else localisVisible,
            isOrderDiscount = if ((bitMask0 and (1 shl 12)) == 0) 0 else localisOrderDiscount
        )
    }
}
