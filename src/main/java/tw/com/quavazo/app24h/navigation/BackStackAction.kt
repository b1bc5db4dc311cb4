package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.util.handleDeepLinkIntent
import tw.com.quavazo.app24h.util.navigateToLastRoute

/**
 * Chooses the back-stack handling by index. Every branch ends in navigateToLastRoute or
 * handleDeepLinkIntent, and invoke always returns Unit.
 */
class BackStackAction(
    private val navController: NavHostController,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // Indices 0 and 1 use navigateToLastRoute. Every other index, unknown ones included,
            // goes through handleDeepLinkIntent.
            0 -> navigateToLastRoute(navController)
            1 -> navigateToLastRoute(navController)
            2 -> handleDeepLinkIntent(navController)
            3 -> handleDeepLinkIntent(navController)
            4 -> handleDeepLinkIntent(navController)
            5 -> handleDeepLinkIntent(navController)
            6 -> handleDeepLinkIntent(navController)
            7 -> handleDeepLinkIntent(navController)
            8 -> handleDeepLinkIntent(navController)
            9 -> {
                // Pop every back stack entry that is still on the e-ticket destination
                do {
                    val c = navController
                    val current = c.currentBackStackEntry
                } while (current?.destination?.route == ETicketDestination.INSTANCE.route && c.popBackStack())
                // Runs only after the loop has ended.
                handleDeepLinkIntent(navController)
            }
            10 -> handleDeepLinkIntent(navController)
            11 -> handleDeepLinkIntent(navController)
            12 -> handleDeepLinkIntent(navController)
            13 -> {
                val c = navController
                // Skipped without error when n() or f() returns null. handleDeepLinkIntent still
                // runs either way.
                c.currentBackStackEntry?.savedStateHandle?.set("Success", "onSubmit")
                handleDeepLinkIntent(c)
            }
            14 -> handleDeepLinkIntent(navController)
            15 -> handleDeepLinkIntent(navController)
            16 -> handleDeepLinkIntent(navController)
            17 -> handleDeepLinkIntent(navController)
            18 -> handleDeepLinkIntent(navController)
            19 -> handleDeepLinkIntent(navController)
            20 -> handleDeepLinkIntent(navController)
            21 -> handleDeepLinkIntent(navController)
            22 -> handleDeepLinkIntent(navController)
            23 -> handleDeepLinkIntent(navController)
            24 -> handleDeepLinkIntent(navController)
            25 -> handleDeepLinkIntent(navController)
            26 -> handleDeepLinkIntent(navController)
            27 -> handleDeepLinkIntent(navController)
            28 -> handleDeepLinkIntent(navController)
            else -> handleDeepLinkIntent(navController)
        }
        return Unit
    }
}

private fun navigateToLastRoute(navController: NavHostController) = navController.navigateToLastRoute()

private fun handleDeepLinkIntent(navController: NavHostController) = navController.handleDeepLinkIntent()
