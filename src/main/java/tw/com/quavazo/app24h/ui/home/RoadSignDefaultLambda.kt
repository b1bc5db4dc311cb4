/*
 * Resets the selected road sign to Featured when its id is absent from the loaded list.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.TabItemVo

// 對路標預設選項的判斷
fun roadSignDefault(
    roadSigns: State<List<TabItemVo>>,
    selectedRoadSign: MutableState<String>
) {
    //判斷是否有資料回來, 沒資料沒必要往下跑
    if (roadSigns.value.isNotEmpty()) {
        //如果目前選取的項目不在路標選單中, 則重設預設選取
        if (roadSigns.value.none { it.itemId == selectedRoadSign.value }) {
            // For example, a selection of "Sports" with items Featured and News becomes Featured.
            selectedRoadSign.value = "Featured"
        }
    }
}
