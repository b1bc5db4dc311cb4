/*
 * Provides an abstract client base that holds an HTTP handler and a JSON instance, and fills a
 * video record from block-structured product data. fillDetails copies the source record into a new
 * AutoVideoVo with an empty product list. It then walks each block and dispatches on blockId: 1
 * sets description, video URL and picture, 2 adds product specs, 3 adds image ads and 4 adds text
 * ads. Any exception is logged and the untouched source is returned. pickCount is a standalone
 * helper that picks one of three candidate counts.
 */
package tw.com.quavazo.shared24h.client

import app.index.model.AutoVideoProd
import app.model.AutoVideoVo
import app.model.ProductSpec
import app.model.ProductTag
import app.vo.BlockResponse
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.HtmlParser

abstract class BaseClient {

    /** preferred 大於 0 且 mode 不為 1 時取 preferred；否則 fallback 大於 0 時取 fallback；否則取 initial，為 null 時回傳 0 */
    companion object {
        /**
         * Example: pickCount(5, 3, 8, 1) skips 8 because mode is 1 and returns 3, while
         * pickCount(5, 0, null, 2) falls through both checks and returns 5.
         */
        fun pickCount(initial: Int?, fallback: Int?, preferred: Int?, mode: Int?): Int =
            if (preferred != null && preferred > 0 && mode != 1) {
                preferred
            } else if (fallback != null && fallback > 0) {
                fallback
            } else {
                initial ?: 0
            }
    }

    /**
     * Each client instance creates its own handler.
     */
    val networkClient = HttpClientHandler()

    /**
     * Points to the JSON instance held on HttpClientHandler's companion, not one built per client.
     */
    val dispatcher: Json = HttpClientHandler.json

    /**
     * Mutable and null until assigned elsewhere; this class never reads session or options.
     */
    var session: BlockResponse? = null

    var options: Map<*, *>? = null

    suspend fun fillDetails(source: AutoVideoVo, prodArray: List<AutoVideoProd>): AutoVideoVo {

        try {

            // Builds a copy instead of mutating source, so the catch can still return source as it
            // was. prodList starts empty so block 2 has a list to add to.
            val videoVo = AutoVideoVo(
                id = source.id,
                name = source.name,
                picSrc = source.picSrc,
                videoURL = source.videoURL,
                sort = source.sort,
                liveStartTime = source.liveStartTime,
                liveEndTime = source.liveEndTime,
                startTime = source.startTime,
                endTime = source.endTime,
                isLive = source.isLive,
                desc = source.desc,
                prodList = ArrayList()
            )

            // With no blocks the copy, not source, is returned.
            if (prodArray.isEmpty()) return videoVo

            for (blockId in prodArray) {
                // Blocks with an id outside 1–4 are ignored. Repeated ids are each handled in
                // order, so a later block 1 overwrites desc.
                when (blockId.blockId) {
                    1 -> {
                        // Only the first node is used. An empty nodes list throws here, and the
                        // catch then returns source.
                        val node = blockId.nodes[0]
                        // desc is replaced even when the link or its text is null.
                        videoVo.desc = node.link?.text
                        // The URL and picture from the block only fill gaps; values already on
                        // source are kept.
                        if (videoVo.videoURL.isEmpty() && !node.link?.url.isNullOrEmpty()) {
                            videoVo.videoURL = node.link?.url ?: ""
                        }
                        if (videoVo.picSrc.isEmpty() && !node.img?.src.isNullOrEmpty()) {
                            videoVo.picSrc = SwitchApiUtil.getImageUrl(node.img?.src)
                        }
                    }
                    2 -> {
                        blockId.nodes.forEach { node ->
                            if (node.link != null) {
                                val url = node.link.url
                                // return@forEach skips only this node, not the rest of the block.
                                if (url.isNullOrEmpty()) return@forEach
                                val spec = ProductSpec()
                                spec.blockId = blockId.blockId
                                spec.prodId = node.id
                                spec.name = node.link.text
                                spec.url = node.link.url
                                // A missing image source gives an empty string and getImageUrl is
                                // not called.
                                spec.image = node.img?.src?.let { SwitchApiUtil.getImageUrl(it) } ?: ""
                                // text1 goes through HtmlParser with false before being stored as
                                // the price.
                                spec.price = HtmlParser.parseHtml(node.link.text1, false)
                                spec.link = node.link.text2
                                videoVo.prodList?.add(spec)
                            }
                        }
                    }
                    3 -> {
                        blockId.nodes.forEach { node ->
                            if (node.link != null) {
                                val text = node.link.text
                                val url = node.link.url
                                // Image ads need both text and url; a node lacking either is
                                // dropped.
                                if (text.isNullOrEmpty() || url.isNullOrEmpty()) return@forEach

                                // The add goes through ?. so nothing is added while the list is
                                // null.
                                videoVo.imgAdsList?.add(
                                    ProductTag(
                                        tag = url,
                                        name = text,
                                        image = SwitchApiUtil.getImageUrl(node.img?.src),
                                        image2 = SwitchApiUtil.getImageUrl(node.img1?.src),
                                        image3 = SwitchApiUtil.getImageUrl(node.img2?.src)
                                    )
                                )
                            }
                        }
                    }
                    4 -> {
                        blockId.nodes.forEach { node ->
                            if (node.link != null) {
                                val url = node.link.url
                                if (url.isNullOrEmpty()) return@forEach

                                // Text ads carry no images; only the url and text are kept.
                                videoVo.textAdsList?.add(
                                    ProductTag(
                                        tag = url,
                                        name = node.link.text,
                                        image = null,
                                        image2 = null,
                                        image3 = null
                                    )
                                )
                            }
                        }
                    }
                }
            }
            return videoVo

        } catch (e: Exception) {
            // The error is logged under the tag "BaseClient", then control falls through to return
            // source.
            AppLogger.logError("BaseClient", null, e)
        }

        // 解析失敗時回傳原始資料
        return source
    }
}
