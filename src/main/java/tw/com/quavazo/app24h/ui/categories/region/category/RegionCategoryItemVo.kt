/*
 * Holds one selectable entry of a region category list, parcelable and serializable, with
 * empty-string and ALL defaults.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RegionCategoryItemVo(
    val name: String = "",
    val id: String = "",
    val type: CategoryType = CategoryType.ALL,
    val isPick: Boolean = false,
    val path: String = "",
    val sstId: String = ""
) : Parcelable
