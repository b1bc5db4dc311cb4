/*
 * Holds five nullable strings serialized by SignLinkSerializer under the keys Text, Text1, Text2,
 * Background and Url.
 */
package app.category.model

import kotlinx.serialization.Serializable

@Serializable(with = SignLinkSerializer::class)
data class SignLink(
    val text: String?,
    val text1: String?,
    val text2: String?,
    val background: String?,
    val url: String?
) {
    override fun toString(): String =
        "SignLink(Text=$text, Text1=$text1, Text2=$text2, Background=$background, Url=$url)"
}
