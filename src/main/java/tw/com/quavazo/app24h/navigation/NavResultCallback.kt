/*
 * Acts on a result passed to this one-argument function, choosing the action by kind. Kinds 0 and
 * 1 cast the argument to NavigationVo and navigate with it. Kind 2 and every other kind cast it to
 * Boolean, store it on the previous back stack entry under a kind-specific key, then pop.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.util.navigateByNavVo

class NavResultCallback(
    val navController: NavHostController,
    val kind: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as NavigationVo
                navController.navigateByNavVo(result)
            }

            1 -> {
                val result = p1 as NavigationVo
                navController.navigateByNavVo(result)
            }

            2 -> {
                val result = p1 as Boolean
                // With no previous entry the value is dropped, but the pop still runs.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "emailBindingResult",
                    result,
                )
                navController.popBackStack()
            }

            else -> {
                val result = p1 as Boolean
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "mobileBindingResult",
                    result,
                )
                navController.popBackStack()
            }
        }
        return Unit
    }
}
