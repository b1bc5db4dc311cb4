/*
 * Holds a link made of three nullable text fields and a nullable URL, written and read as Text,
 * Text1, Text2 and Url by AutoVideoProdLinkSerializer. That serializer decodes the fields into
 * locals and records each field it sees as a bit. It passes the mask to the secondary constructor,
 * which throws when any of the four names was absent.
 */
@file:OptIn(InternalSerializationApi::class)

package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AutoVideoProdLinkSerializer::class)
data class AutoVideoProdLink(

    @SerialName(value = "Text")
    val text: String?,

    @SerialName(value = "Text1")
    val text1: String?,

    @SerialName(value = "Text2")
    val text2: String?,

    @SerialName(value = "Url")
    val url: String?
) {

    /**
     * seen has one bit per field in declaration order: 1 Text, 2 Text1, 4 Text2, 8 Url. A mask of
     * 11 lacks Text2, so 11 and 15 is 11, not 15, and the call throws with that mask.
     */
    constructor(seen: Int, text: String?, text1: String?, text2: String?, url: String?) : this(text, text1, text2, url) {
        // Every field is required, even though each may be null
        if ((seen and 0xf) != 15) {
            throwMissingFieldException(seen, 15, AutoVideoProdLinkSerializer.descriptor)
        }
    }

    /**
     * Labels each value with its serial name (Text=…) rather than its property name, and a null
     * field prints as null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AutoVideoProdLink(")
        sb.append("Text=")
        sb.append(text)
        sb.append(", ")
        sb.append("Text1=")
        sb.append(text1)
        sb.append(", ")
        sb.append("Text2=")
        sb.append(text2)
        sb.append(", ")
        sb.append("Url=")
        sb.append(url)
        sb.append(")")
        return sb.toString()
    }

    companion object
}
