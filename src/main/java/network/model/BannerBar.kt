package network.model

import kotlinx.serialization.Serializable

/**
 * @iconUrl:可選具象 icon 的路徑
 * @title:字串
 * @subtitle:可選
 * @cta:可選一個 CTA
 * @dismissible:使 user 可關閉
 */
@Serializable(BannerBarSerializer::class)
data class BannerBar(
    val id: String,
    val iconUrl: String? = null,
    val title: String,
    val subtitle: String? = null,
    val cta: Cta? = null,
    val dismissible: Boolean = false,
    val dismissKey: String? = null,
)
