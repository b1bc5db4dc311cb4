/*
 * Packs many small UI callbacks into one invokable class. The caller picks a behaviour with
 * actionIndex and passes two MutableState<Any?> holders, whose values each branch casts to the
 * type it expects, so a holder of another type makes that branch throw ClassCastException. Most
 * branches write fixed values to both states. A few read one state to decide what to do, send
 * tracking events or call a WebView. Every branch returns Unit except 4 and 26, which return
 * Boolean.
 */
package tw.com.quavazo.app24h

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.customer.account.basic.ThirdPartyType
import tw.com.quavazo.app24h.ui.customer.eTicket.setExpanded
import tw.com.quavazo.app24h.ui.customer.eTicket.setVisible
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.ui.product.ProductDetailUiState
import tw.com.quavazo.app24h.ui.product.setShowLoginDialog
import tw.com.quavazo.app24h.ui.product.setShowLoginPage
import tw.com.quavazo.app24h.util.ImageUtils
import unnamed.TextUtils2

// One action over two compose states, chosen by actionIndex.
class StateActionLambda(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val actionIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Negative or unlisted indices fall through to the else branch.
        when (actionIndex) {
            0 -> {
                // A null or any other string leaves secondState unchanged.
                if ((firstState.value as String?) != "SCROLLABLE") return Unit
                secondState.value = 0f
                return Unit
            }
            1 -> {
                // The script depends on the flag's value before the toggle: true calls
                // getFinishedPageView and false calls getEditedPageView.
                if (firstState.value as Boolean) {
                    (secondState.value as WebView?)?.loadUrl("javascript:getFinishedPageView()")
                } else {
                    (secondState.value as WebView?)?.loadUrl("javascript:getEditedPageView()")
                }
                // The flip comes after the call so the check above sees the old value. It happens
                // even when no WebView is set.
                firstState.value = !(firstState.value as Boolean)
                return Unit
            }
            2 -> {
                firstState.value = false
                secondState.value = false
                return Unit
            }
            3 -> {
                // firstState works as a one-shot guard: the event is queued only while it is
                // false, then it is set true, so later calls send nothing.
                if (!(firstState.value as Boolean)) {
                    val uiUserActionTracking = EventTracking(
                        placement = Placement("header-app-search"),
                        feature = Feature("feature-app-search")
                    )
                    // The page type comes from the storeId length: 7 gives category, 4 or fewer
                    // gives region, and any other length gives store; for example "123" is region
                    // and "12345" is store.
                    val prodTrxunEatParam = if ((secondState.value as ProductUiState).storeId.length == 7) {
                        "category"
                    } else {
                        if ((secondState.value as ProductUiState).storeId.length <= 4) {
                            "region"
                        } else {
                            "store"
                        }
                    }
                    SstEventTracker.enqueuePageEvent((secondState.value as ProductUiState).storeId, prodTrxunEatParam, "viewPlacement", uiUserActionTracking)
                    firstState.value = true
                }
                return Unit
            }
            4 -> {
                // Compares the values as integers, not text, so "10" beats "9". Empty, non-numeric
                // or out-of-Int-range text counts as 0, so "abc" against "0" gives false.
                return ((firstState.value as String).toIntOrNull() ?: 0) > ((secondState.value as String).toIntOrNull() ?: 0)
            }
            5 -> {
                firstState.value = false
                secondState.value = emptyList<Any?>()
                return Unit
            }
            6 -> {
                // When the text passes the digits-only pattern, the user in
                // LoginManager.userInfoFlow is replaced through App24hUser.withXid and secondState
                // becomes false. When it fails, secondState becomes true.
                if (TextUtils2.regexMatches("^[0-9]+$", firstState.value as String)) {
                    if ((firstState.value as String).isBlank()) {
                        LoginManager.userInfoFlow.value = App24hUser.withXid(LoginManager.userInfoFlow.value, ImageUtils.getCookieValue("X"))
                    } else {
                        LoginManager.userInfoFlow.value = App24hUser.withXid(LoginManager.userInfoFlow.value, firstState.value as String?)
                    }
                    secondState.value = false
                } else {
                    secondState.value = true
                }
                return Unit
            }
            7 -> {
                firstState.value = false
                secondState.value = true
                return Unit
            }
            8 -> {
                // Only one state is cleared per call, and firstState takes priority; when both are
                // true, a second call is needed to clear secondState.
                if (firstState.value as Boolean) {
                    firstState.value = false
                } else {
                    if (secondState.value as Boolean) {
                        secondState.value = false
                    }
                }
                return Unit
            }
            9 -> {
                // Branches 9 to 11 differ only in the ThirdPartyType stored before secondState is
                // set true.
                firstState.value = ThirdPartyType.Facebook
                secondState.value = true
                return Unit
            }
            10 -> {
                firstState.value = ThirdPartyType.Google
                secondState.value = true
                return Unit
            }
            11 -> {
                firstState.value = ThirdPartyType.Apple
                secondState.value = true
                return Unit
            }
            12 -> {
                // Branches 12, 13, 15 and 25 all set firstState true and secondState false.
                firstState.value = true
                secondState.value = false
                return Unit
            }
            13 -> {
                firstState.value = true
                secondState.value = false
                return Unit
            }
            14 -> {
                // Resets the first state to "all" and clears any selection held in secondState.
                firstState.value = "all"
                secondState.value = null
                return Unit
            }
            15 -> {
                firstState.value = true
                secondState.value = false
                return Unit
            }
            16 -> {
                firstState.value = false
                secondState.value = null
                return Unit
            }
            17 -> {
                // Branches 17 and 18 act alike and write through the eTicket setters instead of
                // assigning values directly.
                setVisible(firstState, true)
                setExpanded(secondState, false)
                return Unit
            }
            18 -> {
                setVisible(firstState, true)
                setExpanded(secondState, false)
                return Unit
            }
            19 -> {
                firstState.value = false
                secondState.value = null
                return Unit
            }
            20 -> {
                // The map must hold a PrestitialAdsBannerVo under HomeBlockEnum.COV.value, or the
                // non-null cast throws. The user in secondState may be null.
                HomeAnalytics.trackCoverView((firstState.value as Map<*, *>).get(HomeBlockEnum.COV.value) as PrestitialAdsBannerVo, secondState.value as App24hUser?, null, null)
                return Unit
            }
            21 -> {
                // Branches 21 to 24 all set both flags false.
                firstState.value = false
                secondState.value = false
                return Unit
            }
            22 -> {
                firstState.value = false
                secondState.value = false
                return Unit
            }
            23 -> {
                firstState.value = false
                secondState.value = false
                return Unit
            }
            24 -> {
                firstState.value = false
                secondState.value = false
                return Unit
            }
            25 -> {
                firstState.value = true
                secondState.value = false
                return Unit
            }
            26 -> {
                // The login dialog is requested only when the user is not logged in. The branch
                // then returns isLogin as a Boolean.
                if (!(firstState.value as ProductDetailUiState).isLogin) {
                    setShowLoginDialog(secondState, true)
                }
                return (firstState.value as ProductDetailUiState).isLogin
            }
            27 -> {
                // Hides the login dialog and requests the full login page in one step.
                setShowLoginDialog(firstState, false)
                setShowLoginPage(secondState, true)
                return Unit
            }
            28 -> {
                // Toggles firstState, and resets secondState to null only when turning firstState
                // on.
                if (firstState.value as Boolean) {
                    firstState.value = false
                } else {
                    firstState.value = true
                    secondState.value = null
                }
                return Unit
            }
            else -> {
                // Any index outside 0 to 28, including negative ones, lands here.
                firstState.value = false
                secondState.value = true
                return Unit
            }
        }
    }
}
