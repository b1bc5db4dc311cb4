/*
 * Holds six nullable strings (text, text1, text2, text3, url and background), each null by default
 * and converted by BankOfferLinkSerializer.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BankOfferLinkSerializer::class)
data class BankOfferLink(val text: String? = null, val text1: String? = null, val text2: String? = null, val text3: String? = null, val url: String? = null, val background: String? = null) {
    companion object {
    }

    /**
     * Labels use the serialized key names.
     */
    override fun toString(): String = "BankOfferLink(Text=$text, Text1=$text1, Text2=$text2, Text3=$text3, Url=$url, Background=$background)"
}
