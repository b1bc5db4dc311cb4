package tw.com.quavazo.app24h.ui.home.roadsign

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.k_2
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
            // When no row exists for this category, none of the states change.
            viewModel.roadSignDao.getTopNav(cateId)?.let { data ->
                viewModel.categoryState.value = data.roadSignId
                viewModel.titleState.value = data.roadSignName
                viewModel.itemsState.value =
                    Json.decodeFromString(ListSerializer(RoadSignItemVo.serializer()), data.subItemsJson)
            }
        } catch (e: Exception) {
            n0_2.C(k_2.a, scope.javaClass, e)
        }
    }
}
