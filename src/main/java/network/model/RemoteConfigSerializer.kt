// Uses the plugin's own descriptor and primitive serializers, as generated serializers do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonNull

/**
 * Converts RemoteConfig to and from a structure of 21 elements whose indexes are fixed by the
 * order of the addElement calls in init. childSerializers, deserialize and serialize all refer to
 * elements by those indexes, so they must change together. Element serializers come partly from
 * RemoteConfig.serializers, read at the element's own index, and partly from named serializers.
 * Decoding accepts keys in any order, sets one mask bit per element read and passes that mask,
 * unchecked, to the RemoteConfig constructor. Encoding always writes elements 0 to 15 and writes
 * 16 to 20 only when they differ from their defaults or the encoder asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@InternalSerializationApi
object RemoteConfigSerializer : GeneratedSerializer<RemoteConfig> {
    /**
     * Assigned once in init when the object is first accessed; every method reads it through this
     * property.
     */
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slots 1, 2, 3, 5 to 10 and 14 of this array are read; every other index uses a
        // serializer named directly.
        val cachedSerializers = RemoteConfig.serializers
        val `cached` = StringSerializer
        // Position equals element index. nullable wraps exactly the elements that deserialize
        // reads with decodeNullableSerializableElement (4 to 7, 9 to 11, 16 and 17), so a change
        // to one list must be copied to the other.
        return arrayOf(
            cached,
            cachedSerializers[1],
            cachedSerializers[2],
            cachedSerializers[3],
            ItemSerializer.nullable,
            cachedSerializers[5].nullable,
            cachedSerializers[6].nullable,
            cachedSerializers[7].nullable,
            cachedSerializers[8],
            cachedSerializers[9].nullable,
            cachedSerializers[10].nullable,
            UrlSerializer.nullable,
            RegionConfigSerializer,
            MercariConfigSerializer,
            cachedSerializers[14],
            ProductConfigSerializer,
            StoreConfigSerializer.nullable,
            `cached`.nullable,
            IntSerializer,
            IntSerializer,
            JsonElementSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): RemoteConfig {
        val descriptor = this.descriptor
        val d = decoder.beginStructure(descriptor)
        val cachedSerializers = RemoteConfig.serializers
        // Each local starts at null or 0 and keeps that value when its key is absent; the mask
        // bit, not the local, records whether the element was present.
        var environment: String? = null
        var digitalGoods: List<*>? = null
        var specialHomepageSigns: List<*>? = null
        var specialSigns: List<*>? = null
        var memberActivityBanner: Item? = null
        var csMainActivities: List<*>? = null
        var csMainServices: List<*>? = null
        var csMainHelpCenter: List<*>? = null
        var memberService: List<*>? = null
        var followUs: List<*>? = null
        var faqCategory: List<*>? = null
        var url: Url? = null
        var region: RegionConfig? = null
        var mercari: network.model.MercariConfig? = null
        var cobrandCard: List<*>? = null
        var product: ProductConfig? = null
        var store: StoreConfig? = null
        var homepageCovBgColor: String? = null
        // 0 here only marks the value as unread. serialize treats 10 and 4 as these fields'
        // defaults, but nothing in this method puts those defaults in place.
        var searchHotKeywordPageSize = 0
        var searchHotKeywordFixedSize = 0
        var sstPlacementId: kotlinx.serialization.json.JsonElement? = null
        // Element n uses bit 1 shl n, so the 21 elements use bits 0x1 to 0x100000 and fit in one
        // Int. For example, input holding only environment and searchHotKeywordPageSize ends with
        // 0x1 or 0x40000, which is 0x40001.
        var bitMask0 = 0
        var index: Int
        var done = false
        while (!done) {
            index = d.decodeElementIndex(descriptor)
            when {
                index == -1 -> done = true

                index == 0 -> {
                    // String and Int elements are read with the primitive decode calls instead of
                    // a serializer, matching encodeStringElement and encodeIntElement in
                    // serialize.
                    environment = d.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                index == 1 -> {
                    digitalGoods = (d.decodeSerializableElement(
                        descriptor,
                        1,
                        cachedSerializers[1],
                        digitalGoods,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x2
                }

                index == 2 -> {
                    specialHomepageSigns = (d.decodeSerializableElement(
                        descriptor,
                        2,
                        cachedSerializers[2],
                        specialHomepageSigns,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x4
                }

                index == 3 -> {
                    specialSigns = (d.decodeSerializableElement(
                        descriptor,
                        3,
                        cachedSerializers[3],
                        specialSigns,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x8
                }

                index == 4 -> {
                    // Elements 4 to 11 are nullable but not optional: the key must appear for its
                    // bit to be set, but its value may be null.
                    memberActivityBanner = (d.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        ItemSerializer,
                        memberActivityBanner,
                    ) as network.model.Item?)
                    bitMask0 = bitMask0 or 0x10
                }

                index == 5 -> {
                    csMainActivities = (d.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        cachedSerializers[5],
                        csMainActivities,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x20
                }

                index == 6 -> {
                    csMainServices = (d.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        cachedSerializers[6],
                        csMainServices,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x40
                }

                index == 7 -> {
                    csMainHelpCenter = (d.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        cachedSerializers[7],
                        csMainHelpCenter,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x80
                }

                index == 8 -> {
                    memberService = (d.decodeSerializableElement(
                        descriptor,
                        8,
                        cachedSerializers[8],
                        memberService,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x100
                }

                index == 9 -> {
                    followUs = (d.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        cachedSerializers[9],
                        followUs,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x200
                }

                index == 10 -> {
                    faqCategory = (d.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        cachedSerializers[10],
                        faqCategory,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x400
                }

                index == 11 -> {
                    url = (d.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        UrlSerializer,
                        url,
                    ) as network.model.Url?)
                    bitMask0 = bitMask0 or 0x800
                }

                index == 12 -> {
                    // Region, mercari and product are nested structures read by their own
                    // serializers. A failure inside one, such as a mercari object without
                    // product_url, ends this whole decode.
                    region = (d.decodeSerializableElement(
                        descriptor,
                        12,
                        RegionConfigSerializer,
                        region,
                    ) as RegionConfig?)
                    bitMask0 = bitMask0 or 0x1000
                }

                index == 13 -> {
                    mercari = (d.decodeSerializableElement(
                        descriptor,
                        13,
                        MercariConfigSerializer,
                        mercari,
                    ) as network.model.MercariConfig?)
                    bitMask0 = bitMask0 or 0x2000
                }

                index == 14 -> {
                    cobrandCard = (d.decodeSerializableElement(
                        descriptor,
                        14,
                        cachedSerializers[14],
                        cobrandCard,
                    ) as kotlin.collections.List<*>?)
                    bitMask0 = bitMask0 or 0x4000
                }

                index == 15 -> {
                    product = (d.decodeSerializableElement(
                        descriptor,
                        15,
                        ProductConfigSerializer,
                        product,
                    ) as ProductConfig?)
                    bitMask0 = bitMask0 or 0x8000
                }

                index == 16 -> {
                    store = (d.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        StoreConfigSerializer,
                        store,
                    ) as network.model.StoreConfig?)
                    bitMask0 = bitMask0 or 0x10000
                }

                index == 17 -> {
                    homepageCovBgColor = (d.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        StringSerializer,
                        homepageCovBgColor,
                    ) as kotlin.String?)
                    bitMask0 = bitMask0 or 0x20000
                }

                index == 18 -> {
                    searchHotKeywordPageSize = d.decodeIntElement(descriptor, 18)
                    bitMask0 = bitMask0 or 0x40000
                }

                index == 19 -> {
                    searchHotKeywordFixedSize = d.decodeIntElement(descriptor, 19)
                    bitMask0 = bitMask0 or 0x80000
                }

                index == 20 -> {
                    // JsonElementSerializer keeps the raw JSON value of this key without
                    // interpreting it. It works only with a Json decoder, so this element can be
                    // read and written only through the Json format.
                    sstPlacementId = (d.decodeSerializableElement(
                        descriptor,
                        20,
                        JsonElementSerializer,
                        sstPlacementId,
                    ) as kotlinx.serialization.json.JsonElement?)
                    bitMask0 = bitMask0 or 0x100000
                }

                else -> {
                    // Any index the descriptor does not define, other than -1, ends decoding with
                    // this exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // No missing-field check is made here. bitMask0 is passed first, so the constructor
        // receives which of the 21 elements were present along with the values, including unread
        // ones still holding null or 0.
        return RemoteConfig(
            bitMask0,
            environment,
            digitalGoods,
            specialHomepageSigns,
            specialSigns,
            memberActivityBanner,
            csMainActivities,
            csMainServices,
            csMainHelpCenter,
            memberService,
            followUs,
            faqCategory,
            url,
            region,
            mercari,
            cobrandCard,
            product,
            store,
            homepageCovBgColor,
            searchHotKeywordPageSize,
            searchHotKeywordFixedSize,
            sstPlacementId,
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteConfig) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val cachedSerializers = RemoteConfig.serializers
        val environment = value.environment
        output.encodeStringElement(descriptor, 0, environment)
        // Elements 0 to 15 are not optional, so they are written on every call, with explicit
        // nulls for the nullable ones, which keeps each required key present for deserialize.
        output.encodeSerializableElement(descriptor, 1, cachedSerializers[1], value.digitalGoods)
        output.encodeSerializableElement(descriptor, 2, cachedSerializers[2], value.specialHomepageSigns)
        output.encodeSerializableElement(descriptor, 3, cachedSerializers[3], value.specialSigns)
        output.encodeNullableSerializableElement(descriptor, 4, ItemSerializer, value.memberActivityBanner)
        output.encodeNullableSerializableElement(descriptor,
            5,
            cachedSerializers[5],
            value.csMainActivities)
        output.encodeNullableSerializableElement(descriptor,
            6,
            cachedSerializers[6],
            value.csMainServices)
        output.encodeNullableSerializableElement(descriptor,
            7,
            cachedSerializers[7],
            value.csMainHelpCenter)
        output.encodeSerializableElement(descriptor, 8, cachedSerializers[8], value.memberService)
        output.encodeNullableSerializableElement(descriptor, 9, cachedSerializers[9], value.followUs)
        output.encodeNullableSerializableElement(descriptor,
            10,
            cachedSerializers[10],
            value.faqCategory)
        output.encodeNullableSerializableElement(descriptor, 11, UrlSerializer, value.url)
        output.encodeSerializableElement(descriptor, 12, RegionConfigSerializer, value.region)
        // mercari is written as a nested structure, and MercariConfigSerializer always writes all
        // three of its keys, so reading it back passes that serializer's 0x7 check.
        output.encodeSerializableElement(descriptor, 13, MercariConfigSerializer, value.mercari)
        output.encodeSerializableElement(descriptor, 14, cachedSerializers[14], value.cobrandCard)
        output.encodeSerializableElement(descriptor, 15, ProductConfigSerializer, value.product)
        // Optional elements are written only when they differ from their defaults or defaults are encoded.
        if (output.shouldEncodeElementDefault(
                descriptor,
                16,
            ) || (value.store != null)
        ) {
            // When shouldEncodeElementDefault returns false, a null store is omitted. A reader
            // then finds no key, leaves bit 0x10000 clear and keeps store null.
            output.encodeNullableSerializableElement(descriptor, 16, StoreConfigSerializer, value.store)
        }
        // The default each test compares against is null for store and homepageCovBgColor, 10 and
        // 4 for the two keyword sizes, and JsonNull for sstPlacementId.
        if (output.shouldEncodeElementDefault(
                descriptor,
                17,
            ) || (value.homepageCovBgColor != null)
        ) {
            output.encodeNullableSerializableElement(descriptor,
                17,
                StringSerializer,
                value.homepageCovBgColor)
        }
        if (output.shouldEncodeElementDefault(
                descriptor,
                18,
            ) || (value.searchHotKeywordPageSize != 10)
        ) {
            // For example, when defaults are not requested, a page size of 10 is omitted and 12 is
            // written. Reading the omitted form leaves the local at 0 and bit 0x40000 clear.
            output.encodeIntElement(descriptor, 18, value.searchHotKeywordPageSize)
        }
        if (output.shouldEncodeElementDefault(
                descriptor,
                19,
            ) || (value.searchHotKeywordFixedSize != 4)
        ) {
            output.encodeIntElement(descriptor, 19, value.searchHotKeywordFixedSize)
        }
        if (output.shouldEncodeElementDefault(
                descriptor,
                20,
            ) || (value.sstPlacementId != JsonNull)
        ) {
            // The test compares with the JsonNull object, not Kotlin null: a value of JsonNull is
            // omitted unless defaults are requested, and any other JsonElement is written.
            output.encodeSerializableElement(descriptor, 20, JsonElementSerializer, value.sstPlacementId)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // RemoteConfig takes no type parameters, so the interface default is kept.
        return super.typeParametersSerializers()
    }

    init {
        // 21 is the element count and must equal the number of addElement calls below, whose order
        // gives indexes 0 to 20 and the key names used in the encoded form.
        val pluginClass = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.RemoteConfig",
            RemoteConfigSerializer as GeneratedSerializer<*>,
            21)
        pluginClass.addElement("environment", false)
        pluginClass.addElement("digitalGoods", false)
        pluginClass.addElement("specialHomepageSigns", false)
        pluginClass.addElement("specialSigns", false)
        pluginClass.addElement("memberActivityBanner", false)
        pluginClass.addElement("csMainActivities", false)
        pluginClass.addElement("csMainServices", false)
        pluginClass.addElement("csMainHelpCenter", false)
        pluginClass.addElement("memberService", false)
        pluginClass.addElement("followUs", false)
        pluginClass.addElement("faqCategory", false)
        pluginClass.addElement("url", false)
        pluginClass.addElement("region", false)
        pluginClass.addElement("mercari", false)
        pluginClass.addElement("cobrandCard", false)
        pluginClass.addElement("product", false)
        // true marks elements 16 to 20 as optional, the same range whose writes serialize makes
        // conditional; elements 0 to 15 are required keys.
        pluginClass.addElement("store", true)
        pluginClass.addElement("homepageCovBgColor", true)
        pluginClass.addElement("searchHotKeywordPageSize", true)
        pluginClass.addElement("searchHotKeywordFixedSize", true)
        pluginClass.addElement("sstPlacementId", true)
        descriptor = pluginClass
    }
}
