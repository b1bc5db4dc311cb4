/*
 * Describes one node of the region category tree, with nested children in items, and is serialized
 * by RegionCategoryVoSerializer. The companion keeps lazily built serializers for the two
 * non-primitive elements, type and items.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

@Serializable(with = RegionCategoryVoSerializer::class)
data class RegionCategoryVo (
    val id: String = "",
    val title: String = "",
    val isTop30: Boolean = false,
    val top30Id: String = "",
    val type: CategoryType = CategoryType.ALL,
    val path: String = "",
    val items: List<RegionCategoryVo> = listOf()
) {
    companion object {
        // Lazily created child serializers, indexed by element position
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>?>(7)
            .let {
                val mode = LazyThreadSafetyMode.PUBLICATION
                it[4] = lazy(mode) { serializer<CategoryType>() }
                // This refers back to RegionCategoryVoSerializer for nested children, and being
                // lazy it is built on first use.
                it[6] = lazy(mode) { ListSerializer(RegionCategoryVoSerializer) }
                it
            }
    }
}
