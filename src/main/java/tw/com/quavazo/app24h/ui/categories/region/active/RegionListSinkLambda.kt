package tw.com.quavazo.app24h.ui.categories.region.active

import app.ui.vo.SectionVo

// Intentionally empty.
internal suspend fun sinkRegionList(
    regionList: List<SectionVo>
) {
}
