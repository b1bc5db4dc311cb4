package tw.com.quavazo.app24h.navigation

import android.os.Parcelable
import androidx.navigation.NamedNavArgument
import io.ktor.http.encodeURLParameter
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.shared24h.network.api.ApiHelpers

abstract class NavRoute(
    val path: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val navDest: NavDestEnum = NavDestEnum.APP,
    val showBottomBar: Boolean = false,
    val showTopBar: Boolean = false,
    val destination: NavigationVo? = null
) {
    val route: String

    /**
     * Example: arguments id (no default) and tab (default set) give a path segment "/{id}" and a
     * query segment "?tab={tab}". ifEmpty(null) makes an empty list yield "" rather than a bare
     * "/" or "?".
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
        route = ApiHelpers.concatStrings(path, pathSegment, querySegment ?: "")
    }

    open fun buildDestination(
        arguments: Map<String, Any?>? = null,
        title: String? = null,
        source: String? = null,
        singleTop: Boolean = false
    ): NavigationVo {
        // Parcelable values cannot go into the route string, so they travel separately. Their
        // placeholders get the default or "".
        val plainArguments = arguments?.filterValues { it !is Parcelable }
        val parcelableArguments = arguments?.filterValues { it is Parcelable }
        var destination = route
        for (argument in this.arguments) {
            // A missing or null value falls back to the argument's default, then to "".
            val value = if (plainArguments?.get(argument.name) != null) {
                plainArguments[argument.name]
            } else {
                argument.argument.defaultValue ?: ""
            }
            // Strings are trimmed and URL-encoded with spaces as %20, so " a b " becomes "a%20b".
            // Other values use toString, so 42 becomes "42".
            val formattedValue = if (value is String) {
                value.trim().encodeURLParameter(false)
            } else {
                value.toString()
            }
            destination = destination.replace("{${argument.name}}", formattedValue)
        }
        return NavigationVo(
            path,
            navDest,
            destination,
            parcelableArguments,
            source,
            title,
            route,
            showBottomBar,
            showTopBar,
            parent = this.destination,
            arguments = arguments,
            singleTop = singleTop
        )
    }
}
