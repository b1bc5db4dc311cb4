/*
 * Holds a personalized category ordering as string lists plus an integer count. The kotlinx plugin
 * generates its serialization, and indexOrder falls back to null when the input lacks it.
 */
package app.category.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class PersonalizedCategoryData(
    val signOrder: List<String>,
    val recommendedCount: Int,
    val indexOrder: List<String>? = null,
) {
    /**
     * Indexed by element position: signOrder and indexOrder are string lists.
     */
    companion object {
        /**
         * Entry 1 is null, matching recommendedCount, the only element here that is not a string
         * list.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(String.serializer()),
            null,
            ListSerializer(String.serializer())
        )
    }
}
