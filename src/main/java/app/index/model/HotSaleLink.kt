package app.index.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three values may be null, but each still needs its key.
 * The properties are lowercase, yet the serial names remain Text, Text1 and Text2.
 */
@Serializable
data class HotSaleLink(
        @SerialName(Text) val text: String?,
        @SerialName(Text1) val text1: String?,
        @SerialName(Text2) val text2: String?,
) {

    override fun toString(): String = "HotSaleLink(Text=$text, Text1=$text1, Text2=$text2)"

    /**
     * These constants are the JSON keys, so renaming one changes the wire format.
     */
    companion object {

        const val Text = "Text"
        const val Text1 = "Text1"
        const val Text2 = "Text2"

    }

}
