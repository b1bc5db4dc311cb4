/*
 * Navigates through navigateByNavVo with a NavigationVo. The variant decides whether a null
 * argument is tolerated and whether the origin route is recorded first.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavController
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.util.navigateByNavVo

/**
 * 以 NavVo 導航的 lambda，依 [variant] 區分呼叫點。
 * 0 會忽略 null；24 會先把目前目的地的 route 填入 [NavigationVo.fromRoute]。
 */
@Suppress("FunctionLiteral")
class NavVoHandler(
    private val navController: NavController,
    private val variant: Int,
) : (NavigationVo?) -> Unit {
    override fun invoke(navVo: NavigationVo?) {
        val nav = navController
        when (variant) {
            0 -> if (navVo != null) nav.navigateByNavVo(navVo)
            24 -> {
                // Variant 24 and the fallback throw NullPointerException on null; only variant 0
                // skips a null argument.
                val vo = navVo!!
                val route = nav.currentBackStackEntry?.destination?.route
                // With no current destination route, fromRoute keeps its existing value.
                if (route != null) vo.fromRoute = route
                nav.navigateByNavVo(vo)
            }
            else -> nav.navigateByNavVo(navVo!!)
        }
    }
}
