/*
 * Holds a campaign title, a more-URL and a list of CampaignNodeVo entries as a serializable value
 * with empty defaults. Objects are compared and hashed by all three fields.
 */
package app.home.campaign

import kotlinx.serialization.Serializable

@Serializable
class TextCampaignVo(
         val campaignTitleText: String = "",
         val campaignMoreUrl: String = "",
         val campaignList: MutableList<CampaignNodeVo> = mutableListOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextCampaignVo) return false

        if (campaignTitleText != other.campaignTitleText) return false
        if (campaignMoreUrl != other.campaignMoreUrl) return false
        if (campaignList != other.campaignList) return false

        return true
    }

    /**
     * campaignList is mutable, so adding to it after the object is used as a hash key changes
     * hashCode and can make that entry unreachable.
     */
    override fun hashCode(): Int {
        var result = campaignTitleText.hashCode()
        result = 31 * result + campaignMoreUrl.hashCode()
        result = 31 * result + campaignList.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextCampaignVo(campaignTitleText=$campaignTitleText, campaignMoreUrl=$campaignMoreUrl, campaignList=$campaignList)"
    }
}
