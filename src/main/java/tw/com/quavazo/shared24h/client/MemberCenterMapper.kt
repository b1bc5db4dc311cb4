package tw.com.quavazo.shared24h.client

import app.vo.AnnounceBarVo
import app.vo.AnnounceVo
import app.vo.Block
import app.vo.BlockResponse
import app.vo.CtaVo
import app.vo.IconGridItemVo
import app.vo.IconGridVo
import app.vo.NoticeBarVo
import app.vo.ProductGridVo
import app.vo.ProductScrollVo
import app.vo.ProductSourceVo
import app.vo.SeeMoreVo
import app.vo.UnknownVo
import network.model.MemberCenter

/**
 * Turns the member-centre config (network model) into the page the app shows. Each block becomes
 * the block kind its data holds: banners -> announce bar, notice -> notice bar, icon items -> icon
 * grid, product sources with "see more" -> product scroll, other product sources -> product grid;
 * a block with none of these stays an [UnknownVo] with its raw type. Hidden blocks are dropped.
 */
object MemberCenterMapper {

    fun toBlockResponse(memberCenter: MemberCenter): BlockResponse =
        BlockResponse(
            page = memberCenter.page,
            version = memberCenter.version,
            blocks = memberCenter.blocks.filter { it.visible }.map { toBlock(it) },
        )

    private fun toBlock(block: network.model.Block): Block {
        val data = block.data
        val title = data.title.orEmpty()
        val sources = data.sources?.map { ProductSourceVo(it.sourceId, it.role, it.limit) }
        val banners = data.banners
        val items = data.items
        val seeMore = data.seeMore
        return when {
            banners != null -> AnnounceBarVo(
                block.blockId,
                ArrayList(
                    banners.map {
                        AnnounceVo(
                            it.id, it.iconUrl, it.title, it.subtitle,
                            it.cta?.let { cta -> CtaVo(cta.label, cta.url) }, it.dismissible, it.dismissKey,
                        )
                    },
                ),
            )
            data.notice != null -> NoticeBarVo(block.blockId)
            items != null -> IconGridVo(
                block.blockId,
                title,
                data.layout.orEmpty(),
                ArrayList(
                    items.map {
                        IconGridItemVo(it.id, it.label, it.icon, it.iconSrc, it.url, it.botUrl, it.firebaseEvent)
                    },
                ),
            )
            sources != null && seeMore != null -> ProductScrollVo(
                block.blockId,
                title,
                SeeMoreVo(seeMore.label, seeMore.url),
                ArrayList(sources),
            )
            sources != null -> ProductGridVo(block.blockId, title, data.titleIcon, data.layout.orEmpty(), ArrayList(sources))
            else -> UnknownVo(block.blockId, block.type)
        }
    }
}
