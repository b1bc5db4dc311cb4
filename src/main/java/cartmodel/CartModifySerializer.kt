/*
 * Converts CartModify to and from any kotlinx.serialization format through a descriptor of 21
 * named elements whose indices 0 to 20 follow the constructor order. deserialize loops over
 * decodeElementIndex, stores each value in a local and sets one bit per index in field; after
 * endStructure it checks that mask against the required bits and builds the object. serialize
 * writes the elements in index order, skipping CAX and CAXE while they hold their empty-string
 * default. The descriptor, childSerializers and both methods share one index mapping, with list
 * indices 9 to 12 resolved through CartModify.SERIALIZERS.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cartmodel

import app.shipping.SstEventDetailVo
import app.shipping.SstEventDetailVoSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CartModifySerializer : GeneratedSerializer<CartModify> {
    /**
     * Formats see these serial names, not the Kotlin property names; the 21 given to the
     * constructor must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.cart.CartModify", this, 21).apply {
            // addElement order fixes each element's index, so TB is 0 and SST is 20; inserting or
            // reordering here shifts every index used in deserialize, serialize and
            // childSerializers.
            addElement(name = "TB", isOptional = false)
            addElement(name = "TI", isOptional = false)
            addElement(name = "TP", isOptional = false)
            addElement(name = "T", isOptional = false)
            addElement(name = "RG", isOptional = false)
            addElement(name = "RS", isOptional = false)
            addElement(name = "YTQ", isOptional = false)
            // CAX and CAXE are the only optional elements, matching the two constructor properties
            // with defaults, and this is what lets deserialize accept input without them.
            addElement(name = "CAX", isOptional = true)
            addElement(name = "CAXE", isOptional = true)
            addElement(name = "G", isOptional = false)
            addElement(name = "A", isOptional = false)
            addElement(name = "B", isOptional = false)
            addElement(name = "C", isOptional = false)
            addElement(name = "EPB", isOptional = false)
            addElement(name = "ERP", isOptional = false)
            addElement(name = "O2OL", isOptional = false)
            addElement(name = "O2ODT", isOptional = false)
            addElement(name = "PB", isOptional = false)
            addElement(name = "EM", isOptional = false)
            addElement(name = "MBD", isOptional = false)
            addElement(name = "SST", isOptional = false)
        }

    /**
     * Entries follow element order and are wrapped with nullable for each nullable property, so
     * this array must stay aligned with the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CartModify.SERIALIZERS
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            (serializers[9] as KSerializer<List<AddOnProd>>).nullable,
            (serializers[10] as KSerializer<List<AddOnProd>>).nullable,
            (serializers[11] as KSerializer<List<AddOnProd>>).nullable,
            (serializers[12] as KSerializer<List<AddOnProd>>).nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            SstEventDetailVoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): CartModify {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        val serializers = CartModify.SERIALIZERS
        // Bit n of field is set once element n has been read; reading only TB, TI and YTQ, for
        // example, gives 1 or 2 or 0x40 = 0x43.
        var field = 0

        // Absent elements keep these starting values; the mask check rejects the absence of any
        // required element, so only CAX and CAXE can reach the constructor unread, and they are
        // replaced with the empty string there.
        var tbValue: String? = null
        var tiValue: String? = null
        var tpValue: Int? = null
        var tValue: String? = null
        var rgValue: String? = null
        var rsValue: String? = null
        var ytqValue = 0
        var caxValue: String? = null
        var caxeValue: String? = null
        var gList: List<AddOnProd>? = null
        var aList: List<AddOnProd>? = null
        var bList: List<AddOnProd>? = null
        var cList: List<AddOnProd>? = null
        var epbValue: Int? = null
        var erpValue: String? = null
        var o2olValue: String? = null
        var o2odtValue: String? = null
        var pbValue: Int? = null
        var emValue: String? = null
        var mbdValue: String? = null
        var sstValue: SstEventDetailVo? = null

        var x = true
        while (x) {
            // decodeElementIndex returns the next element's index in whatever order the input
            // holds it, or -1 when the structure is exhausted, which ends the loop.
            val index = input.decodeElementIndex(desc)
            // An index outside -1 to 20 reaches the else branch and throws UnknownFieldException
            // with that index.
            when (index) {
                -1 -> x = false
                0 -> {
                    tbValue = input.decodeStringElement(desc, 0)
                    field = field or 1
                }
                1 -> {
                    tiValue = input.decodeStringElement(desc, 1)
                    field = field or 2
                }
                2 -> {
                    // Each nullable element passes its current local as the previous value;
                    // whatever the decoder returns replaces the local, and if an element occurs
                    // twice its bit is already set, so the mask is unchanged.
                    tpValue = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), tpValue)
                    field = field or 4
                }
                3 -> {
                    tValue = input.decodeNullableSerializableElement(desc, 3, String.serializer(), tValue)
                    field = field or 8
                }
                4 -> {
                    rgValue = input.decodeNullableSerializableElement(desc, 4, String.serializer(), rgValue)
                    field = field or 0x10
                }
                5 -> {
                    rsValue = input.decodeNullableSerializableElement(desc, 5, String.serializer(), rsValue)
                    field = field or 0x20
                }
                6 -> {
                    ytqValue = input.decodeIntElement(desc, 6)
                    field = field or 0x40
                }
                7 -> {
                    // A present CAX sets bit 0x80 even when its value is null, which is how the
                    // constructor call tells an explicit null apart from an absent element.
                    caxValue = input.decodeNullableSerializableElement(desc, 7, String.serializer(), caxValue)
                    field = field or 0x80
                }
                8 -> {
                    caxeValue = input.decodeNullableSerializableElement(desc, 8, String.serializer(), caxeValue)
                    field = field or 0x100
                }
                9 -> {
                    // The four list elements use the ListSerializer stored at the same index in
                    // CartModify.SERIALIZERS; the cast only restates its element type.
                    gList = input.decodeNullableSerializableElement(desc, 9, serializers[9] as KSerializer<List<AddOnProd>>, gList)
                    field = field or 0x200
                }
                10 -> {
                    aList = input.decodeNullableSerializableElement(desc, 10, serializers[10] as KSerializer<List<AddOnProd>>, aList)
                    field = field or 0x400
                }
                11 -> {
                    bList = input.decodeNullableSerializableElement(desc, 11, serializers[11] as KSerializer<List<AddOnProd>>, bList)
                    field = field or 0x800
                }
                12 -> {
                    cList = input.decodeNullableSerializableElement(desc, 12, serializers[12] as KSerializer<List<AddOnProd>>, cList)
                    field = field or 0x1000
                }
                13 -> {
                    epbValue = input.decodeNullableSerializableElement(desc, 13, Int.serializer(), epbValue)
                    field = field or 0x2000
                }
                14 -> {
                    erpValue = input.decodeNullableSerializableElement(desc, 14, String.serializer(), erpValue)
                    field = field or 0x4000
                }
                15 -> {
                    o2olValue = input.decodeNullableSerializableElement(desc, 15, String.serializer(), o2olValue)
                    field = field or 0x8000
                }
                16 -> {
                    o2odtValue = input.decodeNullableSerializableElement(desc, 16, String.serializer(), o2odtValue)
                    field = field or 0x10000
                }
                17 -> {
                    pbValue = input.decodeNullableSerializableElement(desc, 17, Int.serializer(), pbValue)
                    field = field or 0x20000
                }
                18 -> {
                    emValue = input.decodeNullableSerializableElement(desc, 18, String.serializer(), emValue)
                    field = field or 0x40000
                }
                19 -> {
                    mbdValue = input.decodeNullableSerializableElement(desc, 19, String.serializer(), mbdValue)
                    field = field or 0x80000
                }
                20 -> {
                    sstValue = input.decodeNullableSerializableElement(desc, 20, SstEventDetailVoSerializer, sstValue)
                    field = field or 0x100000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the mask check, so a missing element is reported only after the
        // whole structure has been consumed.
        input.endStructure(desc)

        // Every element except CAX and CAXE must be present
        if ((field and 0x1ffe7f) != 0x1ffe7f) {
            // 0x1ffe7f is all 21 bits, 0x1fffff, minus 0x80 and 0x100; input lacking TP leaves bit
            // 4 clear, so field and 0x1ffe7f is at most 0x1ffe7b and the check fails, passing both
            // masks and the descriptor so the missing elements can be worked out.
            throwMissingFieldException(field, 0x1ffe7f, desc)
        }

        // tbValue and tiValue are non-null here because bits 1 and 2 are in the required mask; for
        // CAX and CAXE a clear bit means the element was absent, so the property gets the
        // empty-string default rather than the local's starting null.
        return CartModify(
            tbValue = tbValue!!,
            tiValue = tiValue!!,
            tpValue = tpValue,
            tValue = tValue,
            rgValue = rgValue,
            rsValue = rsValue,
            ytqValue = ytqValue,
            caxValue = if ((field and 0x80) == 0) "" else caxValue,
            caxeValue = if ((field and 0x100) == 0) "" else caxeValue,
            gList = gList,
            aList = aList,
            bList = bList,
            cList = cList,
            epbValue = epbValue,
            erpValue = erpValue,
            o2olValue = o2olValue,
            o2odtValue = o2odtValue,
            pbValue = pbValue,
            emValue = emValue,
            mbdValue = mbdValue,
            sstValue = sstValue
        )
    }

    override fun serialize(encoder: Encoder, value: CartModify) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)

        val serializers = CartModify.SERIALIZERS

        // Elements go out in index order, TB through SST, each with the same serializer
        // deserialize uses for that index.
        output.encodeStringElement(desc, 0, value.tbValue)
        output.encodeStringElement(desc, 1, value.tiValue)
        output.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.tpValue)
        output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.tValue)
        output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.rgValue)
        output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.rsValue)
        output.encodeIntElement(desc, 6, value.ytqValue)

        // CAX is skipped only when it equals the empty-string default and the encoder does not ask
        // for defaults; a null caxValue differs from "" and is written as an explicit null, while
        // a skipped CAX decodes back to "".
        if (output.shouldEncodeElementDefault(desc, 7) || value.caxValue != "") {
            output.encodeNullableSerializableElement(desc, 7, String.serializer(), value.caxValue)
        }

        // CAXE follows the same rule as CAX at its own index, 8.
        if (output.shouldEncodeElementDefault(desc, 8) || value.caxeValue != "") {
            output.encodeNullableSerializableElement(desc, 8, String.serializer(), value.caxeValue)
        }

        // Null lists are written as explicit nulls rather than omitted, since G, A, B and C are
        // required on input.
        output.encodeNullableSerializableElement(desc, 9, serializers[9] as KSerializer<List<AddOnProd>>, value.gList)
        output.encodeNullableSerializableElement(desc, 10, serializers[10] as KSerializer<List<AddOnProd>>, value.aList)
        output.encodeNullableSerializableElement(desc, 11, serializers[11] as KSerializer<List<AddOnProd>>, value.bList)
        output.encodeNullableSerializableElement(desc, 12, serializers[12] as KSerializer<List<AddOnProd>>, value.cList)
        output.encodeNullableSerializableElement(desc, 13, Int.serializer(), value.epbValue)
        output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.erpValue)
        output.encodeNullableSerializableElement(desc, 15, String.serializer(), value.o2olValue)
        output.encodeNullableSerializableElement(desc, 16, String.serializer(), value.o2odtValue)
        output.encodeNullableSerializableElement(desc, 17, Int.serializer(), value.pbValue)
        output.encodeNullableSerializableElement(desc, 18, String.serializer(), value.emValue)
        output.encodeNullableSerializableElement(desc, 19, String.serializer(), value.mbdValue)
        output.encodeNullableSerializableElement(desc, 20, SstEventDetailVoSerializer, value.sstValue)

        output.endStructure(desc)
    }

    /**
     * CartModify has no type parameters, so there are no type-argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
