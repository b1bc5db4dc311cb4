package tw.com.quavazo.app24h.service

/**
 * One config entry: id, title and content are required, while icon, links, event, resource id and
 * navigation may be null.
 */
data class RemoteConfigItemVo(
    val id: String,
    val title: String,
    val content: String,
    val icon: String?,
    val url: String?,
    val botUrl: String?,
    val firebaseEvent: String?,
    val iconResId: Int?,
    val navVo: NavigationVo?,
    val isShowOnce: Boolean
)
