/*
 * Loads the stored top-navigation record for cateId and, if one exists, pushes its id, name and
 * decoded sub-items into the view model's states; any failure is logged and never thrown.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo

/**
 * 路牌名稱與子項目載入器。
 */
internal class RoadSignDetailLoader(
    private val viewModel: RoadSignViewModel,
    private val cateId: String,
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            viewModel.roadSignDao.getTopNav(cateId)?.let { data ->
                viewModel.categoryState.value = data.roadSignId
                viewModel.titleState.value = data.roadSignName
                // Decoding runs after category and title are set, so malformed JSON leaves those
                // two updated and items unchanged.
                viewModel.itemsState.value =
                    Json.decodeFromString(ListSerializer(RoadSignItemVo.serializer()), data.subItemsJson)
            }
        } catch (e: Exception) {
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
