/*
 * Holds an element type, a sort value and an icon number, each nullable, serialized by
 * SignExtraDataSerializer.
 */
package app.category.model

import kotlinx.serialization.Serializable

@Serializable(with = SignExtraDataSerializer::class)
data class SignExtraData(
    val elementType: String?, val sort: Int?, val icon: Int?
) {
    override fun toString(): String = "SignExtraData(ElementType=$elementType, Sort=$sort, Icon=$icon)"
}
