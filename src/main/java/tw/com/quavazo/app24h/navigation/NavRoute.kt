/*
 * Describes a navigation destination as a path plus named arguments. At construction it derives
 * the route pattern from them, and later fills that pattern with concrete values to produce a
 * NavigationVo. Arguments without a default become path segments, and those with a default become
 * query parameters. The secondary constructor and the companion functions are entry points for
 * Java callers and forward to the primary forms.
 */
package tw.com.quavazo.app24h.navigation

import android.os.Parcelable
import androidx.navigation.NamedNavArgument
import io.ktor.http.encodeURLParameter
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo

abstract class NavRoute(
    @JvmField val path: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val navDest: NavDestEnum = NavDestEnum.APP,
    val showBottomBar: Boolean = false,
    val showTopBar: Boolean = false,
    val destination: NavigationVo? = null
) {
    /**
     * Assigned once in init from path and arguments. buildDestination replaces its {name}
     * placeholders with values.
     */
    val route: String

    /**
     * The constructor the Java destinations call. A null [arguments] or [navDest] stands for the
     * default (no arguments, APP); [defaults] is Kotlin's default-argument mask that the callers
     * pass along with it (2 arguments, 4 navDest, 8 destination, 16 and 32 the two bar flags).
     */
    constructor(path: String, arguments: List<NamedNavArgument>?, navDest: NavDestEnum?, destination: NavigationVo?, defaults: Int) :
        this(path, arguments ?: emptyList(), navDest ?: NavDestEnum.APP, destination = destination)

    /**
     * For example, path "product" with id (no default) and tab (with default) gives
     * "product/{id}?tab={tab}". With no arguments the route is just the path.
     */
    init {
        // Arguments without a default value become path segments, the others query parameters
        val pathSegment = arguments
            .filter { it.argument.defaultValue == null }
            .ifEmpty { null }
            ?.joinToString(separator = "/", prefix = "/") { "{${it.name}}" }
            ?: ""
        val querySegment = arguments
            .filter { it.argument.defaultValue != null }
            .ifEmpty { null }
            ?.joinToString(separator = "&", prefix = "?") { "${it.name}={${it.name}}" }
        route = path + pathSegment + (querySegment ?: "")
    }

    open fun buildDestination(
        arguments: Map<String, Any?>? = null,
        popUpToRoute: String? = null,
        gclid: String? = null,
        inclusive: Boolean = false
    ): NavigationVo {
        // Parcelable values travel in a separate map rather than in the route string. A declared
        // argument supplied only as a Parcelable therefore falls back to its default.
        val plainArguments = arguments?.filterValues { it !is Parcelable }
        val parcelableArguments = arguments?.filterValues { it is Parcelable }
        var destination = route
        for (argument in this.arguments) {
            // A missing or null value falls back to the argument's default value, and then to an
            // empty string.
            val value = if (plainArguments?.get(argument.name) != null) {
                plainArguments[argument.name]
            } else {
                argument.argument.defaultValue ?: ""
            }
            // Strings are trimmed and percent-encoded with spaces as %20 rather than +, so " a b "
            // becomes "a%20b". Other values use toString.
            val formattedValue = if (value is String) {
                value.trim().encodeURLParameter(false)
            } else {
                value.toString()
            }
            destination = destination.replace("{${argument.name}}", formattedValue)
        }
        // The Parcelable map drops null entries and is null when arguments is null. valueMap keeps
        // the caller's whole map, and this route's own destination goes in as
        // unLoginRedirectNavVo.
        return NavigationVo(
            path,
            navDest,
            destination,
            parcelableArguments?.let { HashMap<String, Any>().apply { for ((k, v) in it) if (v != null) put(k, v) } },
            gclid,
            popUpToRoute,
            inclusive,
            route,
            showBottomBar,
            unLoginRedirectNavVo = this.destination,
            valueMap = arguments,
        )
    }

    companion object {
        /** NavRoute.buildDestination(dest, ...): [dest]'s NavigationVo, as dest.buildDestination. */
        @JvmStatic
        fun buildDestination(
            dest: NavRoute,
            arguments: Map<String, Any?>? = null,
            popUpToRoute: String? = null,
            gclid: String? = null,
            inclusive: Boolean = false
        ): NavigationVo = dest.buildDestination(arguments, popUpToRoute, gclid, inclusive)

        /** The form the Java callers use: Kotlin's default-argument mask follows the values. */
        @JvmStatic
        fun buildDestination(
            dest: NavRoute,
            arguments: Map<String, Any?>?,
            popUpToRoute: String?,
            gclid: String?,
            inclusive: Boolean,
            defaults: Int
        ): NavigationVo = dest.buildDestination(arguments, popUpToRoute, gclid, inclusive)
    }
}
