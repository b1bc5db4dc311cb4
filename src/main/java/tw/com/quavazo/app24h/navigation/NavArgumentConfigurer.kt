/*
 * Turns an integer mode into a configuration function for one navigation argument, setting the
 * argument's NavType and, for some modes, a default value. Because the class is a
 * (NavArgumentBuilder) -> Unit, an instance fits the builder lambda that navArgument takes. Each
 * call only writes to the builder it is given, and the mode is fixed at construction, so one
 * instance can configure any number of arguments. For example, NavArgumentConfigurer(1) makes an
 * Int argument that defaults to 0, and NavArgumentConfigurer(16) makes a Boolean argument that
 * defaults to false.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// 依 mode 設定導航參數的型別與預設值
class NavArgumentConfigurer(private val mode: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Nine modes (2, 6, 7, 8, 10, 11, 12, 13, 14) set only a type. All other modes also set a
        // default of the matching Kotlin type: "" for strings, 0 for mode 1, and false for modes
        // 16, 26 and 28. Any new default must keep that type.
        when (mode) {
            0 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            1 -> {
                builder.type = NavType.IntType
                builder.defaultValue = 0
            }
            // With no defaultValue and a non-nullable type, the argument has no fallback, so
            // navigation must supply a value for it. The same holds for every branch below that
            // sets only a type.
            2 -> {
                builder.type = NavType.StringType
            }
            3 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            4 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            5 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            6 -> {
                builder.type = NavType.StringType
            }
            7 -> {
                builder.type = NavType.BoolType
            }
            8 -> {
                builder.type = NavType.StringType
            }
            9 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            10 -> {
                builder.type = NavType.StringType
            }
            11 -> {
                builder.type = NavType.StringType
            }
            12 -> {
                builder.type = NavType.BoolType
            }
            13 -> {
                builder.type = NavType.IntType
            }
            14 -> {
                builder.type = NavType.StringType
            }
            15 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            16 -> {
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
            17 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            18 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            19 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            20 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            21 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            22 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            23 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            24 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            25 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            26 -> {
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
            27 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
            28 -> {
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
            else -> {
                // Any mode outside 0 to 28, such as 35 or -1, lands here and gets a String
                // argument defaulting to "".
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
        }
    }
}
