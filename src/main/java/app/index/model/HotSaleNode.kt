/*
 * Product node with extra data, id, image and link, all required. It is converted by
 * HotSaleNodeSerializer, which takes the four key names below from this companion.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(HotSaleNodeSerializer::class)
data class HotSaleNode(val extraData: HotSaleExtraData,
                       val id: String,
                       val img: HotSaleImg,
                       val link: HotSaleNodeLink
) {

    override fun toString(): String = "HotSaleNode(ExtraData=$extraData, Id=$id, Img=$img, Link=$link)"

    companion object {

        internal const val ExtraData = "ExtraData"

        internal const val Id = "Id"

        internal const val Img = "Img"

        internal const val Link = "Link"

    }

}
