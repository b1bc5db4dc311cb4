/*
 * Converts a region entry between its encoded form and a RegionVoImpl, exposed as BannerHolder,
 * where the type of the block payload depends on the styleId string. The descriptor fixes eight
 * elements in order. styleId is handled first so that serializerFor can pick the block's
 * serializer from serializersByType before the block is read or written. Both directions then go
 * through indices 0 to 7 in the same order. Both throw SerializationException when a styleId has
 * no registered serializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RegionVoSerializer : KSerializer<BannerHolder> {
    /**
     * These element positions are the fixed indices used in deserialize and serialize, so
     * reordering them shifts every index below. The block is described only as a nullable JSON
     * element, because its real type is chosen at runtime from styleId.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("RegionVo", StructureKind.OBJECT) {
            element("styleId", String.serializer().descriptor)
            element("block", JsonElement.serializer().nullable.descriptor)
            element("isAutomatic", Boolean.serializer().descriptor)
            element("templateName", String.serializer().descriptor)
            element("scheduleId", String.serializer().descriptor)
            element("scheduleName", String.serializer().descriptor)
            element("index", Int.serializer().descriptor)
            element("rawLayoutId", String.serializer().descriptor)
        }

    /**
     * Maps each ActivityBlockEnum value string to the serializer for its payload. Some entries are
     * list serializers, and both product-list styles share ProductListVo. Every value is cast to
     * KSerializer<Any> so that one lookup can serve all of them.
     */
    @Suppress("UNCHECKED_CAST")
    private val serializersByType: Map<String, KSerializer<Any>> = mapOf(
        ActivityBlockEnum.BRAND_LOGO.value to BrandBannerVo.serializer(),
        ActivityBlockEnum.BRAND_BANNER.value to PersistentBanner.serializer(),
        ActivityBlockEnum.FORE_IMAGE_GRID.value to FourImageVo.serializer(),
        ActivityBlockEnum.BIG_IMAGE.value to OneBannerVo.serializer(),
        ActivityBlockEnum.HERO_BANNER.value to ListSerializer(HeroBannerItemVo.serializer()),
        ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value to ListSerializer(OneToTwoVo.serializer()),
        ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value to ProductListVo.serializer(),
        ActivityBlockEnum.HERO_BANNER_PRODUCT.value to HotSaleVo.serializer(),
        ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value to ProductListVo.serializer(),
        ActivityBlockEnum.BESTSELLERS.value to ListSerializer(BestsellerProductVo.serializer()),
        ActivityBlockEnum.COUPONS.value to CouponVo.serializer(),
        ActivityBlockEnum.LOCATION.value to ProductLocationVo.serializer(),
        ActivityBlockEnum.REGION_CATEGORY.value to ListSerializer(RegionCategoryVo.serializer()),
    ).mapValues { it.value as KSerializer<Any> }

    /**
     * Fails fast for a styleId that has no entry in the map, rather than reading the block as
     * untyped data.
     */
    private fun serializerFor(styleId: String): KSerializer<Any> {
        return serializersByType[styleId]
            ?: throw SerializationException("Serializer for class $styleId is not registered in PacketSerializer")
    }

    override fun deserialize(decoder: Decoder): BannerHolder {
        val structureDecoder = decoder.beginStructure(descriptor)
        val styleIdIndex = structureDecoder.decodeElementIndex(descriptor)
        // The block's serializer depends on styleId, so styleId must arrive first. Any other first
        // element fails this require with IllegalArgumentException.
        require(styleIdIndex == 0) { "dataType field should precede payload field" }
        val scheduleTypeId = structureDecoder.decodeStringElement(descriptor, 0)
        val blockIndex = structureDecoder.decodeElementIndex(descriptor)
        // Input that ends right after styleId has no block at all. This is reported as an
        // exception rather than treated as a null block.
        if (blockIndex == CompositeDecoder.DECODE_DONE) {
            throw SerializationException("payload field is missing")
        }
        check(blockIndex == 1) { "Unexpected index: $blockIndex" }
        // For example, a HERO_BANNER styleId yields a List of HeroBannerItemVo, and an explicit
        // null payload becomes a null block.
        val block = structureDecoder.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            deserializer = serializerFor(scheduleTypeId),
        )
        // The remaining values are read at fixed indices 2 to 7 without asking the decoder for the
        // next index, so they must follow in descriptor order.
        val mode = structureDecoder.decodeBooleanElement(descriptor, 2)
        val title = structureDecoder.decodeStringElement(descriptor, 3)
        val nodeId = structureDecoder.decodeStringElement(descriptor, 4)
        val prefix = structureDecoder.decodeStringElement(descriptor, 5)
        val index = structureDecoder.decodeIntElement(descriptor, 6)
        val layoutId = structureDecoder.decodeStringElement(descriptor, 7)
        structureDecoder.endStructure(descriptor)
        return RegionVoImpl(
            index = index,
            styleId = scheduleTypeId,
            isAutomatic = mode,
            templateName = title,
            scheduleId = nodeId,
            scheduleName = prefix,
            block = block,
            rawLayoutId = layoutId
        )
    }

    override fun serialize(encoder: Encoder, value: BannerHolder) {
        // Only RegionVoImpl is accepted. Any other BannerHolder fails this cast with
        // ClassCastException.
        val regionVoImpl = value as RegionVoImpl
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, regionVoImpl.styleId)
        // The block is written with the same serializer that reading uses for this styleId, so its
        // runtime type must match the payload type mapped to that style.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = serializerFor(regionVoImpl.styleId),
            value = regionVoImpl.block,
        )
        compositeEncoder.encodeBooleanElement(descriptor, 2, regionVoImpl.isAutomatic)
        compositeEncoder.encodeStringElement(descriptor, 3, regionVoImpl.templateName)
        compositeEncoder.encodeStringElement(descriptor, 4, regionVoImpl.scheduleId)
        compositeEncoder.encodeStringElement(descriptor, 5, regionVoImpl.scheduleName)
        compositeEncoder.encodeIntElement(descriptor, 6, regionVoImpl.index)
        compositeEncoder.encodeStringElement(descriptor, 7, regionVoImpl.rawLayoutId)
        compositeEncoder.endStructure(descriptor)
    }
}
