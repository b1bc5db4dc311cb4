package tw.com.quavazo.app24h.service

/**
 * Only navDest and route are required; every other field has a default, and unLoginRedirectNavVo
 * can nest another NavigationVo.
 */
data class NavigationVo(
    val path: String = "",
    var navDest:NavDestEnum,
    val route: String,
    var extraArgs:HashMap<String, Any>? = null,
    var gclid: String?=null,

    var popUpToRoute:String? = null,
    var inclusive:Boolean = false,
    val destRoute: String? = null,


    val isBottomBar:Boolean = false,
    var isBottomBarSavable:Boolean = true,
    var topBarStyle: TopBarStyleEnum? = null,
    val unLoginRedirect: Boolean = false,
    val unLoginRedirectNavVo:NavigationVo? = null,

    val valueMap: Map<*,*>? = null,
    var needPopupToFirst:Boolean=false, // true時，需清掉之前頁面堆疊，只有新頁面存在
    val isForceNewPage:Boolean = false

) {
    /** The route of the screen this navigation starts from, where the caller knows it. */
    var fromRoute: String? = null
}
