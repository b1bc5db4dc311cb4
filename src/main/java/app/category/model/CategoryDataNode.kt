/*
 * Models one child entry of a category; each property with a default may be missing from the
 * input, while Type is nullable but has no default, so it must be present.
 */
package app.category.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDataNode(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("Sort") val sort: Int,
    @SerialName("Url") val url: String? = null,
    @SerialName("Icon") val icon: String? = null,
    @SerialName("isClothing") val isClothing: Int? = null,
    @SerialName("isEBook") val isEBook: Int? = null,
    @SerialName("Type") val type: Int?
)
