/*
 * Converts ProductReviewItemVo to and from a structured format by hand. A class descriptor with
 * nineteen optional elements fixes the indexes 0 to 18, and serialize and deserialize both depend
 * on those indexes. serialize writes a field only when it differs from its default or when the
 * format asks for defaults, so typical output is sparse. deserialize starts every field from the
 * same defaults, overwrites each element the decoder reports, and then builds the object. Adding,
 * removing or reordering a field means changing the descriptor, both methods and the constructor
 * call together.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer
import tw.com.quavazo.app24h.ui.product.PicsVo

/**
 * As an object, one instance and its cached child serializers serve every encode and decode call.
 */
@Serializer(forClass = ProductReviewItemVo::class)
object ProductReviewItemVoSerializer : KSerializer<ProductReviewItemVo> {
    /**
     * Child serializers are resolved once through the reified serializer() call and reused in both
     * directions, so the enum and the two list types are not looked up again for each item.
     */
    private val statusSerializer: KSerializer<ProductReviewTabStatusEnum> = serializer()
    private val pictureSerializer: KSerializer<List<PicsVo>> = serializer()
    private val tagsInfoSerializer: KSerializer<List<TagInfoVo>> = serializer()

    // Every element is optional; missing ones fall back to the defaults below
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo") {
            // Each element name becomes the key in the output, and its position sets the index
            // used below: status is index 0 and tagsInfo is index 18.
            element("status", statusSerializer.descriptor, isOptional = true)
            element<String>("ordNo", isOptional = true)
            element<String>("ordId", isOptional = true)
            element<String>("prodId", isOptional = true)
            element<String>("prodName", isOptional = true)
            element<String>("specId", isOptional = true)
            element<String>("specName", isOptional = true)
            element<String>("prodPic", isOptional = true)
            // From here on the nullable fields get nullable descriptors, so a format may carry an
            // explicit null for them.
            element<String?>("reviewId", isOptional = true)
            element<Int?>("isReviewModified", isOptional = true)
            element<Boolean>("isReviewCanModified", isOptional = true)
            element<String?>("reviewsDate", isOptional = true)
            element<String?>("expiryDate", isOptional = true)
            element<Int>("qualityLike", isOptional = true)
            element<Int>("logisticsLike", isOptional = true)
            element<String?>("userComment", isOptional = true)
            element<String?>("vendorComment", isOptional = true)
            // picture uses the nullable form of the list descriptor because the field may be null,
            // while tagsInfo is a non-null list whose default is empty.
            element("picture", pictureSerializer.nullable.descriptor, isOptional = true)
            element("tagsInfo", tagsInfoSerializer.descriptor, isOptional = true)
        }

    /**
     * Each block ORs a default check with shouldEncodeElementDefault, so the format can force
     * defaults out. For example, with status WAIT_REVIEW and an empty ordNo, neither is written
     * unless the format encodes defaults.
     */
    override fun serialize(encoder: Encoder, value: ProductReviewItemVo) {
        // beginStructure opens the object before any element is written, and endStructure closes
        // it with the same descriptor, so element indexes resolve against one layout.
        val composite = encoder.beginStructure(descriptor)
        with(value) {
            // For the enum field, check if its value equals the default value
            if (composite.shouldEncodeElementDefault(descriptor, 0) ||
                status != ProductReviewTabStatusEnum.WAIT_REVIEW) {
                // status is written through the enum's own serializer, so its wire form is
                // whatever that serializer produces.
                composite.encodeSerializableElement(
                    descriptor,
                    0,
                    statusSerializer,
                    status
                )
            }

            // For String properties, only encode if not empty
            if (composite.shouldEncodeElementDefault(descriptor, 1) || ordNo != "") {
                // A skipped string reads back as the empty default in deserialize, so leaving it
                // out does not change the value on a round trip.
                composite.encodeStringElement(descriptor, 1, ordNo)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 2) || ordId != "") {
                composite.encodeStringElement(descriptor, 2, ordId)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 3) || prodId != "") {
                composite.encodeStringElement(descriptor, 3, prodId)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 4) || prodName != "") {
                composite.encodeStringElement(descriptor, 4, prodName)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 5) || specId != "") {
                composite.encodeStringElement(descriptor, 5, specId)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 6) || specName != "") {
                composite.encodeStringElement(descriptor, 6, specName)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 7) || prodPic != "") {
                composite.encodeStringElement(descriptor, 7, prodPic)
            }

            // For nullable String properties
            if (composite.shouldEncodeElementDefault(descriptor, 8) || reviewId != null) {
                // Passing String.serializer() to the nullable encode lets a null reviewId go out
                // as an explicit null when defaults are forced.
                composite.encodeNullableSerializableElement(
                    descriptor,
                    8,
                    String.serializer(),
                    reviewId
                )
            }

            // For nullable Int property
            if (composite.shouldEncodeElementDefault(descriptor, 9) || isReviewModified != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    Int.serializer(),
                    isReviewModified
                )
            }

            // For Boolean property
            if (composite.shouldEncodeElementDefault(descriptor, 10) || isReviewCanModified) {
                // Only true is written by default. false matches the decoder's default, so leaving
                // it out loses nothing.
                composite.encodeBooleanElement(descriptor, 10, isReviewCanModified)
            }

            // For more nullable String properties
            if (composite.shouldEncodeElementDefault(descriptor, 11) || reviewsDate != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    11,
                    String.serializer(),
                    reviewsDate
                )
            }

            if (composite.shouldEncodeElementDefault(descriptor, 12) || expiryDate != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    12,
                    String.serializer(),
                    expiryDate
                )
            }

            // For Int properties with default values of 0
            if (composite.shouldEncodeElementDefault(descriptor, 13) || qualityLike != 0) {
                // A zero rating is left out and reads back as 0, so in sparse output a missing
                // rating and a zero rating look the same.
                composite.encodeIntElement(descriptor, 13, qualityLike)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 14) || logisticsLike != 0) {
                composite.encodeIntElement(descriptor, 14, logisticsLike)
            }

            // For more nullable String properties
            if (composite.shouldEncodeElementDefault(descriptor, 15) || userComment != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    15,
                    String.serializer(),
                    userComment
                )
            }

            if (composite.shouldEncodeElementDefault(descriptor, 16) || vendorComment != null) {
                composite.encodeNullableSerializableElement(
                    descriptor,
                    16,
                    String.serializer(),
                    vendorComment
                )
            }

            // For nullable List property
            if (composite.shouldEncodeElementDefault(descriptor, 17) || picture != null) {
                // The test is against null, not emptiness, so an empty non-null picture list is
                // still written.
                composite.encodeNullableSerializableElement(
                    descriptor,
                    17,
                    pictureSerializer,
                    picture
                )
            }

            // For List property with default empty list
            if (composite.shouldEncodeElementDefault(descriptor, 18) ||
                tagsInfo != emptyList<TagInfoVo>()) {
                // The inequality uses list equality, so any empty list counts as the default and
                // is skipped, not only the emptyList instance.
                composite.encodeSerializableElement(
                    descriptor,
                    18,
                    tagsInfoSerializer,
                    tagsInfo
                )
            }


            // The structure is closed after the last element block, so the object is terminated
            // before serialize returns.
            composite.endStructure(descriptor)
        }
    }

    /**
     * Decodes by asking the decoder for element indexes until it reports DECODE_DONE, so fields
     * may arrive in any order and any subset.
     */
    override fun deserialize(decoder: Decoder): ProductReviewItemVo {
        val composite = decoder.beginStructure(descriptor)
        // Fields missing from the input keep their default values
        var status: ProductReviewTabStatusEnum = ProductReviewTabStatusEnum.WAIT_REVIEW
        var ordNo: String = ""
        var ordId: String = ""
        var prodId: String = ""
        var prodName: String = ""
        var specId: String = ""
        var specName: String = ""
        var prodPic: String = ""
        var reviewId: String? = null
        var modified: Int? = null
        var reviewCanModified: Boolean = false
        var reviewsDate: String? = null
        var expiryDate: String? = null
        var qualityLike: Int = 0
        var logisticsLike: Int = 0
        var userComment: String? = null
        var vendorComment: String? = null
        var picture: List<PicsVo>? = null
        var tagsInfo: List<TagInfoVo> = emptyList()

        // If a key appears twice, its later value simply overwrites the earlier one in the
        // matching local.
        var finished = false
        while (!finished) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // DECODE_DONE is the only way out of the loop apart from an exception.
                CompositeDecoder.Companion.DECODE_DONE -> finished = true
                // The current local is passed as previousValue. That is the default WAIT_REVIEW,
                // or an earlier decoded status if the key was repeated.
                0 -> status = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    statusSerializer,
                    status
                )

                // Indexes 1 to 7 map to the plain string fields in the same order as the
                // descriptor.
                1 -> ordNo = composite.decodeStringElement(descriptor, index)
                2 -> ordId = composite.decodeStringElement(descriptor, index)
                3 -> prodId = composite.decodeStringElement(descriptor, index)
                4 -> prodName = composite.decodeStringElement(descriptor, index)
                5 -> specId = composite.decodeStringElement(descriptor, index)
                6 -> specName = composite.decodeStringElement(descriptor, index)
                7 -> prodPic = composite.decodeStringElement(descriptor, index)
                8 -> reviewId = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    reviewId
                )

                // Index 9 fills the local modified, which is passed in the isReviewModified
                // position of the constructor.
                9 -> modified = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    Int.serializer(),
                    modified
                )

                // Index 10 fills reviewCanModified, which is passed in the isReviewCanModified
                // position. The local names differ from the element names, but the order matches.
                10 -> reviewCanModified = composite.decodeBooleanElement(descriptor, index)
                11 -> reviewsDate = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    reviewsDate
                )

                12 -> expiryDate = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    expiryDate
                )

                13 -> qualityLike = composite.decodeIntElement(descriptor, index)
                14 -> logisticsLike = composite.decodeIntElement(descriptor, index)
                15 -> userComment = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    userComment
                )

                16 -> vendorComment = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    vendorComment
                )

                17 -> picture = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    pictureSerializer,
                    picture
                )

                // tagsInfo uses the non-nullable decode, matching its non-null descriptor element.
                // Any index outside 0 to 18 reaches the else branch and throws
                // SerializationException.
                18 -> tagsInfo = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    tagsInfoSerializer,
                    tagsInfo
                )

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // endStructure runs only after DECODE_DONE, so a failed element decode leaves the
        // structure unclosed and propagates the exception.
        composite.endStructure(descriptor)
        // Arguments are positional, so this list must stay in the same order as the constructor
        // parameters and the descriptor indexes.
        return ProductReviewItemVo(
            status,
            ordNo,
            ordId,
            prodId,
            prodName,
            specId,
            specName,
            prodPic,
            reviewId,
            modified,
            reviewCanModified,
            reviewsDate,
            expiryDate,
            qualityLike,
            logisticsLike,
            userComment,
            vendorComment,
            picture,
            tagsInfo,
        )
    }
}
