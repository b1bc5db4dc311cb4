package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.util.navigateBack
import tw.com.quavazo.app24h.util.navigateToLastRoute

/**
 * Chooses the back-stack handling by index. Every branch ends in navigateToLastRoute or
 * navigateBack, and invoke always returns Unit.
 */
class BackStackAction(
    private val navController: NavHostController,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // Indices 0 and 1 use navigateToLastRoute. Every other index, unknown ones included,
            // goes through navigateBack.
            0 -> navigateToLastRoute(navController)
            1 -> navigateToLastRoute(navController)
            2 -> navigateBack(navController)
            3 -> navigateBack(navController)
            4 -> navigateBack(navController)
            5 -> navigateBack(navController)
            6 -> navigateBack(navController)
            7 -> navigateBack(navController)
            8 -> navigateBack(navController)
            9 -> {
                // Pop every back stack entry that is still on the e-ticket destination
                do {
                    val c = navController
                    val current = c.currentBackStackEntry
                } while (current?.destination?.route == ETicketDestination.INSTANCE.route && c.popBackStack())
                // Runs only after the loop has ended.
                navigateBack(navController)
            }
            10 -> navigateBack(navController)
            11 -> navigateBack(navController)
            12 -> navigateBack(navController)
            13 -> {
                val c = navController
                // Skipped without error when n() or f() returns null. navigateBack still
                // runs either way.
                c.currentBackStackEntry?.savedStateHandle?.set("Success", "onSubmit")
                navigateBack(c)
            }
            14 -> navigateBack(navController)
            15 -> navigateBack(navController)
            16 -> navigateBack(navController)
            17 -> navigateBack(navController)
            18 -> navigateBack(navController)
            19 -> navigateBack(navController)
            20 -> navigateBack(navController)
            21 -> navigateBack(navController)
            22 -> navigateBack(navController)
            23 -> navigateBack(navController)
            24 -> navigateBack(navController)
            25 -> navigateBack(navController)
            26 -> navigateBack(navController)
            27 -> navigateBack(navController)
            28 -> navigateBack(navController)
            else -> navigateBack(navController)
        }
        return Unit
    }
}

private fun navigateToLastRoute(navController: NavHostController) = navController.navigateToLastRoute()

private fun navigateBack(navController: NavHostController) = navController.navigateBack()
