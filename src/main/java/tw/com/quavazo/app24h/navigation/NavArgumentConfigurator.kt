/*
 * Applies a fixed argument type and default value to a NavArgumentBuilder, chosen by the index
 * given at construction, so one instance applies the same setting to every builder it is invoked
 * on.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures one navigation argument per index. The builder branches return Unit.
 */
class NavArgumentConfigurator(private val index:Int) : (NavArgumentBuilder) -> Unit {
    /**
     * Works only by mutating p1 in place, so the caller sees the result through the builder it
     * passed in.
     */
    override fun invoke(p1: NavArgumentBuilder) {
        when (index) {
            // Index 0 is the only IntType branch. Setting defaultValue lets a route leave out this
            // argument and receive the default instead.
            0 -> with(p1) { type = NavType.IntType; defaultValue = 0 }
            1 -> with(p1) { type = NavType.BoolType; defaultValue = false }
            2 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            3 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            4 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            5 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            // Indices 6 to 9 leave p1 as it is (their transition values are not returned) instead of configuring
            // a builder.
            6 -> androidx.compose.animation.EnterTransition.None
            7 -> androidx.compose.animation.ExitTransition.None
            8 -> androidx.compose.animation.EnterTransition.None
            9 -> androidx.compose.animation.ExitTransition.None
            // Indices 10 to 18 and 20 to 26 all create string arguments with an empty default,
            // except index 12.
            10 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            11 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            // Index 12 is the only string branch whose default is not empty: it is "all".
            12 -> with(p1) { type = NavType.StringType; defaultValue = "all" }
            13 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            14 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            15 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            16 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            17 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            18 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            19 -> with(p1) { type = NavType.BoolType; defaultValue = false }
            20 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            21 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            22 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            23 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            24 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            25 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            26 -> with(p1) { type = NavType.StringType; defaultValue = "" }
            27 -> with(p1) { type = NavType.BoolType; defaultValue = false }
            // Index 28, and any index above 28 or below 0 through the else branch, creates a
            // BoolType argument defaulting to false, so an out-of-range index still configures a
            // boolean instead of failing.
            28 -> with(p1) { type = NavType.BoolType; defaultValue = false }
            else -> with(p1) { type = NavType.BoolType; defaultValue = false }
        }
    }
}
