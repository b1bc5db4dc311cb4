/*
 * Reads and writes TextCampaignVo as three fields: title text, more-url and campaign list, at
 * indices 0, 1 and 2. deserialize loops over element indices from the composite decoder until it
 * gets -1. It records each field it sees as a bit in flags, then passes the mask and the values to
 * the TextCampaignVo constructor. serialize writes a field only when it differs from its default
 * or when composite.r(descriptor) is true. The descriptor built in init fixes the names and their
 * order, and the when branches and childSerializers follow that order.
 */
package app.home.campaign

import serialization.KSerializer
import descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import generated.EnumEntries
import generated.GeneratedSerializer
import generated.PluginGeneratedSerialDescriptor
import generated.StringSerializer
import kotlinx.serialization.UnknownFieldException

object TextCampaignSerializer : GeneratedSerializer<TextCampaignVo> {
    override val descriptor: SerialDescriptor
    override fun childSerializers(): Array<KSerializer<*>> {
        val arr = TextCampaignVo.serializers
        // The order matches the descriptor indices: two string serializers, then the list
        // serializer held at index 2 of TextCampaignVo.serializers.
        return arrayOf(StringSerializer, StringSerializer, arr[2].value)
    }

    override fun deserialize(decoder: Decoder): TextCampaignVo {
        val descriptor = this.descriptor
        val composite = decoder.c(descriptor)
        val arr = TextCampaignVo.serializers
        // Each bit marks a field that was read from the input.
        var flags = 0
        var campaignList: List<Any?>? = null
        var moreUrl: String? = null
        var title: String? = null
        var loop = true
        while (loop) {
            when (val index = composite.v(descriptor)) {
                -1 -> loop = false
                0 -> {
                    title = composite.s(descriptor, 0)
                    // The bits are 1 for title, 2 for moreUrl and 4 for campaignList. Input
                    // holding only moreUrl leaves flags at 2.
                    flags = flags or 1
                }
                1 -> {
                    moreUrl = composite.s(descriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    campaignList = composite.o(descriptor, 2, arr[2].value, campaignList) as List<Any?>?
                    flags = flags or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.a(descriptor)
        // Fields that were never read stay null, and flags tells the constructor which of the
        // three were present.
        return TextCampaignVo(flags, title, moreUrl, campaignList)
    }

    override fun serialize(encoder: Encoder, value: TextCampaignVo) {
        val arr = TextCampaignVo.serializers
        val campaignList = value.campaignList
        val moreUrl = value.campaignMoreUrl
        val title = value.campaignTitleText
        val descriptor = this.descriptor
        val composite = encoder.c(descriptor)
        if (composite.r(descriptor) || title != "") {
            composite.y(descriptor, 0, title)
        }
        if (composite.r(descriptor) || moreUrl != "") {
            composite.y(descriptor, 1, moreUrl)
        }
        // List equality compares contents, so any empty list counts as the default and is left
        // out.
        if (composite.r(descriptor) || campaignList != ArrayList<Any?>()) {
            composite.o(descriptor, 2, arr[2].value, campaignList)
        }
        composite.a(descriptor)
    }


    init {
        // The three names are added in index order, so they line up with the branches 0, 1 and 2
        // in deserialize and serialize.
        val g = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.manual.TextCampaignVo", this, 3)
        g.j("campaignTitleText", true)
        g.j("campaignMoreUrl", true)
        g.j("campaignList", true)
        descriptor = g
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EnumEntries.b
}
