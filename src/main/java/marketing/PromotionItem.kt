/*
 * Six required values, five strings and a nested Description, read and written by
 * PromotionItemSerializer; toString prints them under their serial names.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = PromotionItemSerializer::class)
data class PromotionItem(
    val actId: String,
    val actName: String,
    val description: Description,
    val endDtm: String,
    val startDtm: String,
    val url: String
) {
    override fun toString(): String =
        "PromotionItem(ActId=$actId, ActName=$actName, Description=$description, EndDtm=$endDtm, StartDtm=$startDtm, Url=$url)"
}
