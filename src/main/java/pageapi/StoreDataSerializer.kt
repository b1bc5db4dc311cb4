/*
 * Decodes and encodes StoreData by hand so that fields left out of the input take the class's
 * non-null defaults, while an explicit null stays null. Decoding records which elements were read
 * in a bit mask, then chooses between the read value and the default for each field, and rejects
 * input that has no CategoryPath. Encoding mirrors this: a field equal to its default is left out
 * unless the format asks for defaults, and CategoryPath is always written. Nested values go
 * through the Breadcrumb, StoreInfoExtraData, SideMenu and Promotion serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object StoreDataSerializer : KSerializer<StoreData> {
    /**
     * Element order fixes the indices 0 to 11 that deserialize and serialize use, and CategoryPath
     * is the only element not marked optional.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.StoreData") {
            element<Int?>("isShowPage", isOptional = true)
            element<String?>("Title", isOptional = true)
            element<List<Breadcrumb>?>("CategoryPath")
            element<Int?>("isPick", isOptional = true)
            element<Int?>("isNC17", isOptional = true)
            element<Int?>("isVip", isOptional = true)
            element<StoreInfoExtraData?>("Extra", isOptional = true)
            element<String?>("TargetPath", isOptional = true)
            element<String?>("TargetId", isOptional = true)
            element<String?>("TargetUrl", isOptional = true)
            element<List<SideMenu>?>("SideMenu", isOptional = true)
            element<Promotion?>("Promotion", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): StoreData {
        return decoder.decodeStructure(descriptor) {
            // Every local starts null, and the defaults 1 and 0 are applied only after the loop,
            // based on the mask.
            var isShowPage: Int? = null
            var title: String? = null
            var categoryPath: List<Breadcrumb>? = null
            var isPick: Int? = null
            var isNC17: Int? = null
            var isVip: Int? = null
            var extra: StoreInfoExtraData? = null
            var targetPath: String? = null
            var targetId: String? = null
            var targetUrl: String? = null
            var sideMenu: List<SideMenu>? = null
            var promotion: Promotion? = null
            // Bits of the elements that were read; absent ones fall back to their defaults
            var seenElements = 0

            // Each mask bit is 1 shl the element index, for example 0x10 for index 4. Only
            // elements whose default is not null get a bit, plus the required CategoryPath,
            // because for the others the starting null already equals the default.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // Any index outside 0 to 11 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        isShowPage = decodeNullableSerializableElement(
                            descriptor, 0, Int.serializer().nullable, isShowPage
                        )
                        seenElements = seenElements or 0x1
                    }

                    // Title has no bit because its default is null, so a missing key and an
                    // explicit null give the same result.
                    1 -> title = decodeNullableSerializableElement(
                        descriptor, 1, String.serializer().nullable, title
                    )

                    2 -> {
                        // An explicit null CategoryPath still sets the bit, so it passes the check
                        // below and is stored as null.
                        categoryPath = decodeNullableSerializableElement(
                            descriptor, 2, ListSerializer(Breadcrumb.serializer()).nullable, categoryPath
                        )
                        seenElements = seenElements or 0x4
                    }

                    3 -> {
                        isPick = decodeNullableSerializableElement(
                            descriptor, 3, Int.serializer().nullable, isPick
                        )
                        seenElements = seenElements or 0x8
                    }

                    4 -> {
                        isNC17 = decodeNullableSerializableElement(
                            descriptor, 4, Int.serializer().nullable, isNC17
                        )
                        seenElements = seenElements or 0x10
                    }

                    5 -> {
                        isVip = decodeNullableSerializableElement(
                            descriptor, 5, Int.serializer().nullable, isVip
                        )
                        seenElements = seenElements or 0x20
                    }

                    // Extra goes through StoreInfoExtraDataSerializer, which expects all three of
                    // its own keys.
                    6 -> extra = decodeNullableSerializableElement(
                        descriptor, 6, StoreInfoExtraDataSerializer.nullable, extra
                    )

                    7 -> targetPath = decodeNullableSerializableElement(
                        descriptor, 7, String.serializer().nullable, targetPath
                    )

                    8 -> targetId = decodeNullableSerializableElement(
                        descriptor, 8, String.serializer().nullable, targetId
                    )

                    9 -> targetUrl = decodeNullableSerializableElement(
                        descriptor, 9, String.serializer().nullable, targetUrl
                    )

                    10 -> sideMenu = decodeNullableSerializableElement(
                        descriptor, 10, ListSerializer(SideMenu.serializer()).nullable, sideMenu
                    )

                    11 -> promotion = decodeNullableSerializableElement(
                        descriptor, 11, Promotion.serializer().nullable, promotion
                    )

                    else -> throw UnknownFieldException(index)
                }
            }

            // Only a wholly missing CategoryPath key fails here, with MissingFieldException naming
            // the key and the descriptor's serial name.
            if ((seenElements and 0x4) == 0) {
                throw MissingFieldException("CategoryPath", descriptor.serialName)
            }

            // Worked case: input with CategoryPath [] and isPick null gives mask 0x4 or 0x8 = 0xC,
            // so isShowPage becomes 1, isPick stays null, and isNC17 and isVip become 0.
            StoreData(
                isShowPage = if ((seenElements and 0x1) == 0) 1 else isShowPage,
                Title = title,
                CategoryPath = categoryPath,
                isPick = if ((seenElements and 0x8) == 0) 0 else isPick,
                isNC17 = if ((seenElements and 0x10) == 0) 0 else isNC17,
                isVip = if ((seenElements and 0x20) == 0) 0 else isVip,
                Extra = extra,
                TargetPath = targetPath,
                TargetId = targetId,
                TargetUrl = targetUrl,
                SideMenu = sideMenu,
                Promotion = promotion,
            )
        }
    }

    /**
     * Writes elements in index order, each guarded by the same default that deserialize applies,
     * so that skipped fields decode back to equal values.
     */
    override fun serialize(encoder: Encoder, value: StoreData) {
        encoder.encodeStructure(descriptor) {
            // isShowPage is left out only when it equals its default 1 and defaults are not
            // requested. Null differs from 1, so it is written and reads back as null rather than
            // 1.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isShowPage == null || value.isShowPage != 1) {
                encodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, value.isShowPage)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.Title != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.Title)
            }
            // Written unconditionally because CategoryPath has no default and decoding throws
            // without it.
            encodeNullableSerializableElement(
                descriptor, 2, ListSerializer(Breadcrumb.serializer()).nullable, value.CategoryPath
            )
            // The three flags use 0 as their default, so an isPick of 0 is skipped while 1 or null
            // is written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.isPick == null || value.isPick != 0) {
                encodeNullableSerializableElement(descriptor, 3, Int.serializer().nullable, value.isPick)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.isNC17 == null || value.isNC17 != 0) {
                encodeNullableSerializableElement(descriptor, 4, Int.serializer().nullable, value.isNC17)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.isVip == null || value.isVip != 0) {
                encodeNullableSerializableElement(descriptor, 5, Int.serializer().nullable, value.isVip)
            }
            // The remaining fields default to null and are written only when they are non-null or
            // when defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 6) || value.Extra != null) {
                encodeNullableSerializableElement(
                    descriptor, 6, StoreInfoExtraDataSerializer.nullable, value.Extra
                )
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.TargetPath != null) {
                encodeNullableSerializableElement(
                    descriptor, 7, String.serializer().nullable, value.TargetPath
                )
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.TargetId != null) {
                encodeNullableSerializableElement(
                    descriptor, 8, String.serializer().nullable, value.TargetId
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.TargetUrl != null) {
                encodeNullableSerializableElement(
                    descriptor, 9, String.serializer().nullable, value.TargetUrl
                )
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.SideMenu != null) {
                encodeNullableSerializableElement(
                    descriptor, 10, ListSerializer(SideMenu.serializer()).nullable, value.SideMenu
                )
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.Promotion != null) {
                encodeNullableSerializableElement(
                    descriptor, 11, Promotion.serializer().nullable, value.Promotion
                )
            }
        }
    }
}
