/*
 * Models the whole remote configuration payload as one serializable tree, nesting region, Mercari,
 * product, store and card settings in their own types.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Fields with defaults may be missing from the JSON. With the default Json setup, every other
 * field must appear or decoding fails, even a nullable one with no default. sstPlacementId stays a
 * raw JsonElement, so any JSON shape is accepted and JsonNull marks its absence.
 */
@Serializable
data class RemoteConfig(
    val environment                     : String,
    val digitalGoods                    : List<String>,
    val specialHomepageSigns            : List<Item>,
    val specialSigns                    : List<Item>,
    val memberActivityBanner            : Item?,
    val csMainActivities                : List<Item>?,
    val csMainServices                  : List<Item>?,
    val csMainHelpCenter                : List<Item>?,
    val memberService                   : List<Item>,
    val followUs                        : List<Item>?,
    val faqCategory                     : List<Item>?,
    val url                             : Url?,
    val region                          : RegionConfig,
    val mercari                         : MercariConfig,
    val cobrandCard                     : List<CobrandCardConfig>,
    val product                         : ProductConfig,
    val store                           : StoreConfig? = null,
    val homepageCovBgColor              : String? = null,
    val searchHotKeywordPageSize        : Int = 10,
    val searchHotKeywordFixedSize       : Int = 4,
    val sstPlacementId                  : JsonElement = JsonNull,
)
