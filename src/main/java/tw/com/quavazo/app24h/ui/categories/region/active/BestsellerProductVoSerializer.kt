/*
 * Carries one bestseller product decoded with kotlinx.serialization; every field has a default, so
 * a payload missing any key still decodes.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, and prices decode as whole Int values that fall back
 * to zero when absent.
 */
@Serializable
data class BestsellerProductVo(
    @SerialName("id")
    val id: String = "",

    @SerialName("imageUrl")
    val imageUrl: String = "",

    @SerialName("title")
    val title: String = "",

    @SerialName("lowPrice")
    val lowPrice: Int = 0,

    @SerialName("salePrice")
    val salePrice: Int = 0,

    @SerialName("marketPrice")
    val marketPrice: Int = 0,

    @SerialName("mainPrice")
    val mainPrice: Int = 0,

    @SerialName("deletePrice")
    val deletePrice: Int = 0,

    @SerialName("isNc17")
    val isNc17: Boolean = false,
)
