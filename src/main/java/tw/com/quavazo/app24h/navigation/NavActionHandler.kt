/*
 * Runs one navigation action on the NavController each time it is called with a value, chosen by
 * the caseId fixed at construction. Case 0 and any unlisted id both navigate by a NavigationVo,
 * case 7 opens the search screen with a Boolean flag, and case 16 hands a flag back before
 * popping.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavController
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.util.navigateBack
import tw.com.quavazo.app24h.util.navigateByNavVo

/**
 * Navigation callback; [caseId] selects which action is run for the received value.
 */
class NavActionHandler(
    private val navController: NavController,
    private val caseId: Int
) : (Any?) -> Any {

    override fun invoke(params: Any?): Any {
        when (caseId) {
            0 -> {
                // A null value skips navigation; a value of another type throws on the cast.
                val param = params as NavigationVo?
                param?.let { navController.navigateByNavVo(it) }
            }

            7 -> {
                val params: Boolean = params as Boolean
                val destination = SearchDestination.INSTANCE.buildDestination(mapOf("isExpandRoadSignMenu" to params))
                navController.navigateByNavVo(destination)
            }
            16 -> {
                // Hands the flag to the previous screen, then goes back to it.
                val isBack: Boolean = params as Boolean
                // With no previous entry the flag is dropped, yet navigateBack still runs.
                navController.previousBackStackEntry?.savedStateHandle?.set("forward_back", isBack)
                navController.navigateBack()
            }
            else -> {
                // Unlike case 0, a null value throws here instead of being skipped.
                val navByNavController = params as NavigationVo
                navController.navigateByNavVo(navByNavController)
            }
        }
        return Unit
    }
}
