/*
 * Supplies the animated content for a search screen: when invoked during composition it picks a
 * view model type by caseIndex, builds a dismiss action bound to that view model and shows
 * SearchTutorialOverlay with the current user and transitionKey. The action is kept in the
 * composer's remembered slot, so recompositions reuse one instance until the view model changes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.SearchTutorialOverlay
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductStateAction
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.search.SearchScreenActions
import tw.com.quavazo.app24h.ui.search.SearchViewModel

class AnimatedFilterContent(
    private val transitionKey: Long,
    private val target: ViewModel,
    private val userSessionState: MutableState<App24hUser>,
    private val caseIndex: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        ignored: Int,
    ) {
        // caseIndex 0 expects a PromotionSearchViewModel, 1 a ProductSearchViewModel, and any
        // other value, such as 2, a SearchViewModel; a target of another type makes the cast throw
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                val vm = target as PromotionSearchViewModel
                // Reading the state's value here, inside composition, ties this content to later
                // changes of the user.
                val value = userSessionState.value
                // Dismiss action is remembered per view model
                val changed = composer.changed(vm)
                var action = composer.rememberedValue()
                // Composer.Empty marks a slot that was never filled, as on the first composition;
                // a new action is also built when changed reports a different view model than last
                // time, so the overlay does not keep calling into a replaced view model.
                if (changed || action === Composer.Empty) {
                    action = PromotionSearchAction(vm, 1)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                SearchTutorialOverlay(value, transitionKey, action as () -> Unit, composer, 0)
            }
            1 -> {
                val vm = target as ProductSearchViewModel
                val value = userSessionState.value
                val changed = composer.changed(vm)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = CouponProductStateAction(vm, 1)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                SearchTutorialOverlay(value, transitionKey, action as () -> Unit, composer, 0)
            }
            else -> {
                val vm = target as SearchViewModel
                val value = userSessionState.value
                val changed = composer.changed(vm)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = SearchScreenActions(vm, 1)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                SearchTutorialOverlay(value, transitionKey, action as () -> Unit, composer, 0)
            }
        }
    }
}
