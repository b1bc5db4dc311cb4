/*
 * Holds one required string, serialized under the element name Min.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = DescriptionSerializer::class)
data class Description(
    val min: String
) {
    override fun toString(): String = "Description(Min=$min)"
}
