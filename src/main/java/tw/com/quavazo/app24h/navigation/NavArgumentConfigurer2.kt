/*
 * Configures one navigation argument from its position. An instance is a (NavArgumentBuilder) ->
 * Unit, so it can be passed wherever such a builder lambda is expected, and invoking it sets the
 * type and usually a default on the given builder. Most positions get a String with an empty
 * default, while the rest get Bool false, Int 0, a nullable String defaulting to null, or a type
 * alone. Any position outside 0 to 28 falls back to a String defaulting to "Featured".
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * 依 [argumentIndex] 設定 navArgument 的型別與預設值
 */
class NavArgumentConfigurer2 (private val argumentIndex: Int) : (NavArgumentBuilder) -> Unit {
     /**
      * Each call mutates only the builder it is given. The index is fixed at construction, so
      * reusing one instance for a different argument applies the same type and default again.
      */
     override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        when (argumentIndex) {
            // Positions 0 to 4 are plain strings defaulting to "", so a missing value arrives as
            // an empty string rather than null.
            0 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            1 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            2 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            3 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = "" // none given: the cart opens UrlEndpoint.CART
            }
            4 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            // Position 5 is the first boolean. It defaults to false, as positions 10, 11, 17, 20,
            // 21, 23 and 24 do.
            5 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            6 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            7 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            8 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            9 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            10 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            11 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            12 -> {
                navArgumentBuilder.type = NavType.StringType
                // Position 12 is the only nullable one. NavArgument accepts a null default only
                // for a nullable argument, so nullable must be true for this default to hold.
                navArgumentBuilder.nullable = true
                navArgumentBuilder.defaultValue = null
            }
            13 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            14 -> {
                // Positions 14 and 16 are integers defaulting to 0, so an absent value cannot be
                // told apart from an explicit 0.
                navArgumentBuilder.type = NavType.IntType
                navArgumentBuilder.defaultValue = 0
            }
            15 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            16 -> {
                navArgumentBuilder.type = NavType.IntType
                navArgumentBuilder.defaultValue = 0
            }
            17 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            18 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            19 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            20 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            21 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            22 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            23 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            24 -> {
                navArgumentBuilder.type = NavType.BoolType
                navArgumentBuilder.defaultValue = false
            }
            25 -> {
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = ""
            }
            // Positions 26 to 28 set a type but no default, unlike every other position, so they
            // carry no default value.
            26 -> navArgumentBuilder.type = NavType.StringType
            27 -> navArgumentBuilder.type = NavType.StringType
            28 -> navArgumentBuilder.type = NavType.IntType
            else -> {
                // Any other index, including negative ones, lands here. For example, index 29
                // becomes a String defaulting to "Featured".
                navArgumentBuilder.type = NavType.StringType
                navArgumentBuilder.defaultValue = "Featured"
            }
        }
    }
}
