/*
 * Pairs a campaign image with its target URL as a serializable value whose fields default to empty
 * strings. Both equals and hashCode use exactly these two fields, so two nodes with the same image
 * and URL count as equal.
 */
package app.home.campaign

import kotlinx.serialization.Serializable

@Serializable
class CampaignNodeVo(
    val campaignImage: String = "",
    val campaignUrl: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignNodeVo) return false

        if (campaignImage != other.campaignImage) return false
        if (campaignUrl != other.campaignUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = campaignImage.hashCode()
        result = 31 * result + campaignUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CampaignNodeVo(campaignImage=$campaignImage, campaignUrl=$campaignUrl)"
    }
}
