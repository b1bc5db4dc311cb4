package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.ui.vo.ContentVo
import app.ui.vo.SectionVo

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.Section")
data class Section(
    val isAutomatic: Int,
    val schedule: Schedule,
    val sectionId: String,
    val templateName: String
) {
    /**
     * isAutomatic maps to true only when it is exactly 1. layoutCode is passed twice, third and
     * last. resolvePageLink runs on moreLink only when it is non-null.
     */
    fun toDomain(): SectionVo {
        return SectionVo(
            sectionId,
            isAutomatic == 1,
            schedule.layoutCode,
            schedule.scheduleId,
            schedule.scheduleName,
            schedule.contents.title,
            schedule.contents.moreLink?.let { resolvePageLink(it) },
            schedule.contents.data.map {
                // Each data entry gives one ContentVo, in the same order. A null image or product
                // stays null.
                ContentVo(
                    image = it.image?.toModel(),
                    product = it.product?.toDomain()
                )
            },
            templateName,
            schedule.layoutCode
        )
    }
}
