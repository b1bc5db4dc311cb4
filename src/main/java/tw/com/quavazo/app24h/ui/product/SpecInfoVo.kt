/*
 * Serializable holder for six lists of spec text, each defaulting to an empty list, with a check
 * for whether all of them are empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

@Serializable
data class SpecInfoVo(
    val stmt: List<String> = emptyList(), // 注意事項
    val stmtSpec: List<String> = emptyList(), // 注意事項功能
    val remark: List<String> = emptyList(),
    val equip: List<String> = emptyList(), // 配備
    val approve: List<String> = emptyList(), // 認證
    val foodSpecInfo: List<String> = emptyList()
){
   companion object {
        /**
         * Index i holds the serializer for the i-th property. PUBLICATION mode allows concurrent
         * first calls to each build one but keeps a single stored value.
         */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }

    /**
     * Returns true only when all six lists are empty, for example for a SpecInfoVo built with its
     * defaults.
     */
    fun hasNoSpecs(): Boolean = stmt.isEmpty()
            && stmtSpec.isEmpty()
            && remark.isEmpty()
            && equip.isEmpty()
            && approve.isEmpty()
            && foodSpecInfo.isEmpty()
}
