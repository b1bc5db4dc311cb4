package pageapi

import kotlinx.serialization.Serializable
import app.ui.vo.PageStoreVo
import app.ui.vo.StoreInfoExtraVo

@Serializable(with = StoreDataSerializer::class)
data class StoreData(
    val isShowPage: Int? = 1,
    val Title: String? = null,
    val CategoryPath: List<Breadcrumb>?,
    val isPick: Int? = 0,
    val isNC17: Int? =0,
    val isVip: Int? = 0,
    val Extra: StoreInfoExtraData? = null,
    val TargetPath: String? = null,
    val TargetId: String? = null,
    val TargetUrl: String? = null,
    val SideMenu: List<SideMenu>? = null,
    val Promotion: Promotion? = null,
) {
    /**
     * A flag counts as true only when it equals 1, so 2, 0 or null all give false. A Promotion is
     * dropped unless its actId is non-blank and its actName is not blank.
     */
    fun toDomain(): PageStoreVo {
        return PageStoreVo(
            isShowPage = isShowPage == 1,
            title = Title,
            categoryPath = CategoryPath?.map { it.toProductBreadcrumb() },
            isPick = isPick == 1,
            isNC17 = isNC17 == 1,
            isVip = isVip == 1,
            extra = Extra?.let {
                StoreInfoExtraVo(
                    amount = it.amount,
                    fee = it.fee,
                    intro = it.intro,
                )
            },
            targetPath = TargetPath,
            targetId = TargetId,
            targetUrl = TargetUrl,
            sideMenu = this.SideMenu?.map { it.toDomain() },
            promotion = this.Promotion?.takeIf { !it.actId.isNullOrBlank() && it.actName.isNotBlank() }
                ?.toDomainModel()
        )
    }
}
