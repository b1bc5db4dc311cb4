/*
 * Builds a region destination route with the given Id and isPick set to true, and passes it to the
 * navigation callback.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.navigation.RegionDestination

class NavigateWithIdLambda(
    private val onNavigateTo: (String) -> Unit,
    private val id: String
) {
    operator fun invoke() = onNavigateTo(
        RegionDestination.buildDestination(
            mapOf(
                "Id" to id,
                "isPick" to true
            )
        )
    )
}
