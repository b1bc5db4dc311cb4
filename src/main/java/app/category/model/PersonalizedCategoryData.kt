package app.category.model

import kotlinx.serialization.Serializable

/**
 * indexOrder may be absent from input; signOrder and recommendedCount are required.
 */
@Serializable
data class PersonalizedCategoryData(
    val signOrder: List<String>,
    val recommendedCount: Int,
    val indexOrder: List<String>? = null,
)
