/*
 * Acts as a one-argument click callback whose behaviour is fixed by the constructor used. The
 * (scope, navigate, viewModel) order handles road signs, and the (scope, viewModel, navigate)
 * order handles breadcrumbs. A road sign click launches NewFeatures and then navigates, either
 * through a blocking request for https URLs or to the home destination with a roadSignId. A
 * breadcrumb click hands navigation to BreadcrumbNavigationLambda inside a coroutine.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.NavigationState

/** Handles a click on a road sign (kind 0) or a breadcrumb entry (kind 1). */
class RoadSignClickHandler private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val navigate: (Any?) -> Any?,
    private val viewModel: ProductListViewModel,
) : (Any?) -> Any? {

    constructor(scope: CoroutineScope, navigate: (Any?) -> Any?, viewModel: ProductListViewModel) :
        this(0, scope, navigate, viewModel)

    constructor(scope: CoroutineScope, viewModel: ProductListViewModel, navigate: (Any?) -> Any?) :
        this(1, scope, navigate, viewModel)

    override fun invoke(value: Any?): Any? {
        // The argument must be a String; any other value fails this cast with a
        // ClassCastException.
        val roadSignId = value as String
        when (kind) {
            0 -> {
                scope.launch { NewFeatures(viewModel) }
                // Full URLs are opened directly, anything else is treated as a road sign id
                if (roadSignId.startsWith("https://", false)) {
                    navigate(NavigationState.requestBlocking(roadSignId))
                } else {
                    navigate(NavRoute.buildDestination(HomeDest, mapOf("roadSignId" to roadSignId)))
                }
            }

            else -> {
                scope.launch { BreadcrumbNavigationLambda(viewModel, navigate, roadSignId) }
            }
        }
        // The result of navigate is discarded, and every call returns Unit.
        return Unit
    }
}
