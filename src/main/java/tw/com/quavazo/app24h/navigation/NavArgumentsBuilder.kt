package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Navigation argument setup and NavHost transitions, chosen by [kind]. */
class NavArgumentsBuilder(val kind: Int) :
    (NavArgumentBuilder) -> Unit {
    /**
     * For every other kind the receiver must be a NavArgumentBuilder, or the cast throws.
     */
    override fun invoke(receiver: NavArgumentBuilder) { when (kind) {
        // Unlisted kinds reach the else branch, which does the same as this one.
        0, 6, 7, 8, 11, 25, 26, 27, 28 -> {
            val builder = receiver
            builder.type = NavType.StringType
            builder.defaultValue = ""
            Unit
        }
        1, 2, 3, 4, 19, 22, 23, 24 -> {
            val builder = receiver
            builder.type = NavType.StringType
            Unit
        }
        5, 20 -> {
            val builder = receiver
            builder.type = NavType.BoolType
            Unit
        }
        9, 10, 12, 13, 14 -> {
            val builder = receiver
            builder.type = NavType.BoolType
            builder.defaultValue = false
            Unit
        }
        // Kinds 15 to 18 leave the builder as it is (their transition values are not returned).
        15, 17 -> androidx.compose.animation.EnterTransition.None
        16, 18 -> androidx.compose.animation.ExitTransition.None
        21 -> {
            val builder = receiver
            builder.type = NavType.IntType
            builder.defaultValue = 0
            Unit
        }
        else -> {
            val builder = receiver
            builder.type = NavType.StringType
            builder.defaultValue = ""
            Unit
        }
    }
}
}
