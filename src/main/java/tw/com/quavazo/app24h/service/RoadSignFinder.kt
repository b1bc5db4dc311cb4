/*
 * Looks up a road-sign item by regionId in the local database. A wildcard query narrows the search
 * to a row whose subItemsJson contains the quoted id. The JSON list is then decoded and scanned
 * for an item whose regionId is equal.
 */
package tw.com.quavazo.app24h.service

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.model.App24hDatabase
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo

/**
 * 道路號誌服務
 */
object RoadSignFinder {


    suspend fun findRoadSignByKey(regionId: String): RoadSignItemVo? {
        try {
            // 以 JSON 內帶引號的 key 做模糊查詢
            val sign = App24hDatabase.instance!!
                .roadSignDao()
                .selectRoadSign("%\"$regionId\"%")
            // A missing row or blank JSON returns null without decoding.
            val jsonList = sign?.subItemsJson?.takeIf { it.isNotBlank() } ?: return null

            // The pattern can also match the quoted id in another field, so each item's regionId
            // is compared again.
            for (item in Json.decodeFromString(ListSerializer(RoadSignItemVo.serializer()), jsonList)) {
                if (item.regionId == regionId) return item
            }
        } catch (e: Exception) {
            // A null database instance, a query failure or bad JSON all end here and fall through
            // to return null.
            e.stackTraceToString()
        }

        return null
    }



}
