/*
 * Reads and writes ProductMdLicenseData as thirteen elements at indices 0 to 12: seven strings, a
 * list of strings at index 7, an integer at index 8, a string at index 9, two
 * ProductMdLicenseContentData objects and one ProductMdLicensePicData. The serializer for index 7
 * comes from ProductMdLicenseData.fieldSerializers and is cast to a list-of-strings serializer
 * wherever it is used. deserialize fills nullable locals and a thirteen-bit mask, checks only the
 * ShelfLife bit, and relies on non-null casts for the rest. serialize writes all thirteen elements
 * in index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ProductMdLicenseDataSerializer : GeneratedSerializer<ProductMdLicenseData> {
    /**
     * The count 13 must equal the number of addElement calls. Each name's position is the index
     * used by childSerializers, deserialize and serialize, and every element is marked not
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseData", this, 13).apply {
        addElement("Id", false)
        addElement("ApproveId", false)
        addElement("ApproveIdURL", false)
        addElement("ApproveName", false)
        addElement("Distributor", false)
        addElement("ManufactName", false)
        addElement("ManufactAddress", false)
        addElement("ManufactureDate", false)
        addElement("ShelfLife", false)
        addElement("MedicineType", false)
        addElement("Indications", false)
        addElement("Notice", false)
        addElement("OuterPacking", false)
    }

    /**
     * Entries follow descriptor order. Index 7 is read from ProductMdLicenseData.fieldSerializers,
     * and indices 10 and 11 share one serializer because Indications and Notice have the same
     * type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            ProductMdLicenseData.fieldSerializers[7],
            IntSerializer,
            StringSerializer,
            ProductMdLicenseContentDataSerializer,
            ProductMdLicenseContentDataSerializer,
            ProductMdLicensePicDataSerializer)
    }

    /**
     * Elements are accepted in any order. An index outside 0 to 12 ends decoding with
     * UnknownFieldException, and a repeated index overwrites the earlier value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductMdLicenseData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Read once before the loop and used only for index 7; the other elements use fixed
        // serializers.
        val `this$serializers` = ProductMdLicenseData.fieldSerializers
        // Bit n is set when element n is read, from 0x1 for Id to 0x1000 for OuterPacking; all
        // thirteen together give 0x1fff.
        var bitMask0 = 0
        var id: String? = null
        var approveId: String? = null
        var approveIdURL: String? = null
        var approveName: String? = null
        var distributor: String? = null
        var manufactName: String? = null
        var manufactAddress: String? = null
        var manufactureDate: List<String>? = null
        // This primitive local starts at 0, so an absent ShelfLife is caught by the mask check
        // after decoding.
        var shelfLife = 0
        var medicineType: String? = null
        var indications: tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseContentData? = null
        var notice: tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseContentData? = null
        var outerPacking: tw.com.quavazo.shared24h.network.model.product.ProductMdLicensePicData? = null
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    approveId = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    approveIdURL = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    approveName = composite.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    distributor = composite.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    manufactName = composite.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    manufactAddress = composite.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    // Because generic types are erased, this cast is not checked at runtime; the
                    // entry must really decode a List<String> for the value to be usable.
                    manufactureDate = composite.decodeSerializableElement(descriptor, 7, `this$serializers`[7] as KSerializer<List<String>>, manufactureDate)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    shelfLife = composite.decodeIntElement(descriptor, 8)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    medicineType = composite.decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0x200
                }
                10 -> {
                    // Indications and Notice use the same serializer but separate indices and
                    // bits, 0x400 and 0x800, so each is tracked on its own.
                    indications = composite.decodeSerializableElement(descriptor, 10, ProductMdLicenseContentDataSerializer, indications)
                    bitMask0 = bitMask0 or 0x400
                }
                11 -> {
                    notice = composite.decodeSerializableElement(descriptor, 11, ProductMdLicenseContentDataSerializer, notice)
                    bitMask0 = bitMask0 or 0x800
                }
                12 -> {
                    outerPacking = composite.decodeSerializableElement(descriptor, 12, ProductMdLicensePicDataSerializer, outerPacking)
                    bitMask0 = bitMask0 or 0x1000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before any check, so a missing element is reported only after the
        // whole structure has been consumed.
        composite.endStructure(descriptor)
        // Only bit 0x100, ShelfLife, is tested. A mask of 0x1eff, which has everything but
        // ShelfLife, throws a missing-field error here. A mask of 0x1fff passes, and any other gap
        // surfaces at the casts below.
        if ((bitMask0 and 0x100) != 0x100) {
            throwMissingFieldException(bitMask0, 0x100, descriptor)
        }
        // An element absent from the input leaves its reference local null, and its cast below
        // then throws. An absent shelfLife fails the mask check above.
        return ProductMdLicenseData(
            id = id as String,
            approveId = approveId as String,
            approveIdURL = approveIdURL as String,
            approveName = approveName as String,
            distributor = distributor as String,
            manufactName = manufactName as String,
            manufactAddress = manufactAddress as String,
            manufactureDate = manufactureDate as List<String>,
            shelfLife = shelfLife,
            medicineType = medicineType as String,
            indications = indications as tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseContentData,
            notice = notice as tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseContentData,
            outerPacking = outerPacking as tw.com.quavazo.shared24h.network.model.product.ProductMdLicensePicData,
        )
    }

    /**
     * Writes the thirteen elements in index order 0 to 12. None is nullable, and index 7 again
     * goes through the fieldSerializers entry cast to a list serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductMdLicenseData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val `this$serializers` = ProductMdLicenseData.fieldSerializers
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.approveId)
        composite.encodeStringElement(descriptor, 2, value.approveIdURL)
        composite.encodeStringElement(descriptor, 3, value.approveName)
        composite.encodeStringElement(descriptor, 4, value.distributor)
        composite.encodeStringElement(descriptor, 5, value.manufactName)
        composite.encodeStringElement(descriptor, 6, value.manufactAddress)
        composite.encodeSerializableElement(descriptor, 7, `this$serializers`[7] as KSerializer<List<String>>, value.manufactureDate)
        composite.encodeIntElement(descriptor, 8, value.shelfLife)
        composite.encodeStringElement(descriptor, 9, value.medicineType)
        // Nested objects are written as structures by their serializers, with Indications and
        // Notice both going through ProductMdLicenseContentDataSerializer.
        composite.encodeSerializableElement(descriptor, 10, ProductMdLicenseContentDataSerializer, value.indications)
        composite.encodeSerializableElement(descriptor, 11, ProductMdLicenseContentDataSerializer, value.notice)
        composite.encodeSerializableElement(descriptor, 12, ProductMdLicensePicDataSerializer, value.outerPacking)
        composite.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
