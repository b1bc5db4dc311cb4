/*
 * Renders the screen for one navigation destination when the navigation host calls this object as
 * a four-argument function; the index fixed at construction picks the destination. Each call casts
 * the second argument to the back stack entry and the third to the Compose composer. It then reads
 * that destination's values from the entry's arguments Bundle or SavedStateHandle and fills in a
 * default where a value is absent. Callback objects bound to the controller are kept in the
 * composer's remembered slots so that recompositions reuse them; some are rebuilt only when the
 * controller or entry instance changes. The branch then calls its screen composable with those
 * values, the callbacks, the composer and an integer passed through unchanged, and the function
 * returns Unit.
 */
package tw.com.quavazo.app24h.navigation

import android.os.Bundle
import androidx.compose.runtime.Composer as s_2
import androidx.datastore.core.p0_2
import androidx.navigation.NavHostController as W_2
import androidx.navigation.NavBackStackEntry as m_2
import tw.com.quavazo.app24h.ui.cart.CartScreen
import tw.com.quavazo.app24h.ui.customer.cs.FaqDetailScreen
import tw.com.quavazo.app24h.ui.customer.cs.FaqScreen
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ETicketForwardScreen
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingScreen
import tw.com.quavazo.app24h.NavigationCallback
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.collection.CollectionScreen
import tw.com.quavazo.app24h.ui.collection.SpecialSalePage
import tw.com.quavazo.app24h.ui.collection.VideoCollectionPage
import tw.com.quavazo.app24h.ui.collection.VideoPage
import tw.com.quavazo.app24h.ui.collection.showSalesRankPage
import tw.com.quavazo.app24h.ui.customer.account.InvoicePage
import tw.com.quavazo.app24h.ui.customer.account.InvoiceScreen
import tw.com.quavazo.app24h.ui.customer.account.deleteMemberScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.AccountBasicScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.ContactInfoContent
import tw.com.quavazo.app24h.ui.customer.account.basic.Content
import tw.com.quavazo.app24h.ui.customer.account.basic.IdentitySettingContent
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberProfileSettingScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.MobileBindContent
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCenterScreen
import tw.com.quavazo.app24h.ui.customer.coupon.CouponHistoryScreen
import tw.com.quavazo.app24h.ui.customer.coupon.MyCouponPage
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreen
import tw.com.quavazo.app24h.ui.customer.eTicket.history.historyScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderTabEnum
import tw.com.quavazo.app24h.ui.customer.order.orderTopBar
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundPage
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundResultEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreen
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Content of the app24h composable destinations; [index] selects the destination.
 */
class AppComposableRoute(
    @JvmField val navController: W_2,
    @JvmField val index: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The suppression covers the casts of remembered slot values, typed Any?, back to function
     * types. At runtime such a cast checks only the function's arity, because parameter types are
     * erased. p1 is never read, and p4 is read only by the cart branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // The host must pass a back stack entry as the second argument, or this cast throws
        // ClassCastException before any branch runs. Every branch reads its values from this
        // entry, and the cart, e-ticket and forward branches also read its SavedStateHandle.
        val backStackEntry = p2 as m_2
        // Callbacks are cached in the composer's slot table, as remember { } would do.
        val composer = p3 as s_2
        // rememberedValue returns this sentinel while the current slot holds nothing yet, as on
        // first composition, so each "=== empty" test means "create it now". Slots are consumed in
        // call order, so a branch must make the same rememberedValue and changed calls in the same
        // order on every recomposition; a call made only sometimes would hand later reads another
        // slot's value.
        val empty = androidx.compose.runtime.Composer.Empty
        // Because the index never changes after construction, an instance always renders the same
        // destination. Values 0 through 28 have their own branches, and any other value, negative
        // ones included, falls through to the FAQ detail branch at the end.
        when (index) {
            0 -> {
                // Only the empty sentinel is checked here, so this callback is built on first
                // composition and kept, even if a different controller instance arrives later.
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 6)
                    composer.updateRememberedValue(finishAction)
                }
                // changedInstance compares navController by identity with the value stored in its
                // own slot on the previous composition, records the new value and reports whether
                // they differ. The second callback is therefore rebuilt for a new controller
                // instance. The check takes a slot of its own, so it must stay ahead of the
                // rememberedValue that follows.
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 0)
                    composer.updateRememberedValue(action)
                }
                AccountBasicScreen(
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    navController,
                    composer,
                    6,
                )
            }
            1 -> {
                // An absent arguments Bundle and an absent "loginEmail" key both yield an empty
                // string, so Content never receives null for the email.
                val loginEmail = backStackEntry.arguments?.getString("loginEmail") ?: ""
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 5)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 5)
                    composer.updateRememberedValue(action)
                }
                Content(
                    48,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    loginEmail,
                )
            }
            2 -> {
                val loginMobile = backStackEntry.arguments?.getString("loginMobile") ?: ""
                val loginEmail = backStackEntry.arguments?.getString("loginEmail")
                val contactEmail = backStackEntry.arguments?.getString("contactEmail") ?: ""
                // Missing strings become empty strings and missing flags become false.
                // Bundle.getBoolean already returns false for an absent key, and the elvis covers
                // an entry with no Bundle at all.
                val fromEmailPage = backStackEntry.arguments?.getBoolean("fromEmailPage", false) ?: false
                val verifyContentEmail = backStackEntry.arguments?.getBoolean("verifyContentEmail") ?: false
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 1)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 1)
                    composer.updateRememberedValue(action)
                }
                // MobileBindContent also receives the controller itself, in addition to the two
                // remembered callbacks.
                MobileBindContent(
                    loginMobile,
                    contactEmail,
                    fromEmailPage,
                    verifyContentEmail,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    navController,
                    composer,
                    24576,
                )
            }
            3 -> {
                // Each key must match the name put into the Bundle exactly, case included. A key
                // that does not match yields the default empty string or false, not an error.
                val contactEmail = backStackEntry.arguments?.getString("contactEmail") ?: ""
                val subActivityNewsLetter = backStackEntry.arguments?.getBoolean("subActivityNewLetter") ?: false
                val subPersonalNewsLetter = backStackEntry.arguments?.getBoolean("subPersonalNewsLetter") ?: false
                val mobileNum = backStackEntry.arguments?.getString("loginmobile") ?: ""
                val fromMobilePage = backStackEntry.arguments?.getBoolean("fromMobilePage", false) ?: false
                val verifyMobileNum = backStackEntry.arguments?.getBoolean("verifyMobileNum") ?: false

                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 3)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 3)
                    composer.updateRememberedValue(action)
                }
                // The four Boolean arguments are positional. Swapping two of them would still
                // compile but would change which flag the screen sees.
                ContactInfoContent(
                    contactEmail,
                    mobileNum,
                    subActivityNewsLetter,
                    subPersonalNewsLetter,
                    fromMobilePage,
                    verifyMobileNum,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    navController,
                    composer,
                    1572864,
                )
            }

            // No arguments are read here. The closer is built once, and the second callback is
            // refreshed only when the controller instance changes.
            4 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 4)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 4)
                    composer.updateRememberedValue(action)
                }
                MemberProfileSettingScreen(
                    6,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                )
            }
            // IdentitySettingContent gets the same kind of callbacks as the profile screen above,
            // built from different integers.
            5 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 2)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 2)
                    composer.updateRememberedValue(action)
                }
                IdentitySettingContent(
                    6,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                )
            }
            6 -> {
                // The host must pass an Int as p4 for this destination, or the cast throws.
                // Masking with 0x70 keeps only bits 4 to 6, so p4 = 0x7F reaches CartScreen as
                // 0x70 and p4 = 0x0F reaches it as 0.
                val changedFlags = p4 as Int
                // "common" is looked up in the SavedStateHandle, not the arguments Bundle. When it
                // is absent the cast yields null, so deepLink is null as well, and CartScreen
                // receives that null.
                val commonBundle = backStackEntry.savedStateHandle.get<Any?>("common") as Bundle?
                val deepLink = commonBundle?.getString("deepLink")
                // getStateFlow exposes the "url" key as a flow that starts at "" when nothing is
                // stored. Collecting it with the lifecycle makes this branch recompose whenever a
                // new url is set on this entry's handle.
                val safeDecodedUrl =
                    backStackEntry.savedStateHandle.getStateFlow("url", "").collectAsStateWithLifecycle(
                        composer,
                    ).value as String
                // Unlike branches 0 to 5, this branch rebuilds the closer as well as the handler
                // when the controller instance changes.
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavigationCallback(navController, 7)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 6)
                    composer.updateRememberedValue(action)
                }
                CartScreen(
                    safeDecodedUrl,
                    backStackEntry,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    deepLink,
                    composer,
                    changedFlags and 0x70,
                )
            }
            // Both callbacks here check only the empty sentinel, so each is built once and kept
            // for as long as this composition slot lives.
            7 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 14)
                    composer.updateRememberedValue(finishAction)
                }
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavActionHandler(navController, 13)
                    composer.updateRememberedValue(action)
                }
                // getInt returns 0 for a missing key, so the non-null assertion fails only when
                // the entry has no arguments Bundle at all. It then throws NullPointerException
                // during composition.
                val defaultSelectedIndex = backStackEntry.arguments?.getInt("defaultSelectedIndex")!!
                showSalesRankPage(
                    defaultSelectedIndex,
                    432,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    null,
                )
            }

            8 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 12)
                    composer.updateRememberedValue(finishAction)
                }
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavActionHandler(navController, 11)
                    composer.updateRememberedValue(action)
                }
                // themeId and title throw if either the Bundle or the key is missing, because
                // getString returns null for an absent key. blockId throws only when the Bundle is
                // absent and otherwise defaults to 0.
                val themeId = backStackEntry.arguments?.getString("themeId")!!
                val blockId = backStackEntry.arguments?.getInt("blockId")!!
                val title = backStackEntry.arguments?.getString("title")!!

                CollectionScreen(
                    themeId,
                    blockId,
                    title,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    composer,
                    27648,
                )
            }

            // This destination reads nothing from the entry. Only the two callbacks, each built
            // once, are supplied.
            9 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 15)
                    composer.updateRememberedValue(finishAction)
                }
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavActionHandler(navController, 14)
                    composer.updateRememberedValue(action)
                }
                VideoCollectionPage(
                    432,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    null,
                )
            }

            10 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 11)
                    composer.updateRememberedValue(finishAction)
                }
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavActionHandler(navController, 10)
                    composer.updateRememberedValue(action)
                }
                // Unlike the defaulted reads in other branches, a missing videoId throws
                // NullPointerException here, so every route that reaches this branch must supply
                // it.
                val videoId = backStackEntry.arguments?.getString("videoId")!!
                VideoPage(
                    432,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    null,
                    videoId,
                )
            }

            11 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 13)
                    composer.updateRememberedValue(finishAction)
                }
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavActionHandler(navController, 12)
                    composer.updateRememberedValue(action)
                }
                // featuredProductId stays null when absent. takeIf turns a blank defaultSlotId
                // such as "" or "   " into null, so SpecialSalePage sees null for a missing slot
                // id and for a blank one alike.
                val featuredProductId = backStackEntry.arguments?.getString("featuredProductId")
                val defaultSlotId = backStackEntry.arguments?.getString("defaultSlotId")?.takeIf { it.isNotBlank() }

                SpecialSalePage(
                    24630,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    defaultSlotId,
                    featuredProductId,
                )
            }

            // Here the closer is a BackStackAction rather than a NavigationCallback, and the
            // invoice screen gets no second callback.
            12 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 26)
                    composer.updateRememberedValue(finishAction)
                }
                InvoiceScreen(
                    finishAction as () -> Unit,
                    composer,
                    6,
                )
            }
            // In this branch, action holds a BackStackAction built once, and finishAction holds a
            // NavActionHandler rebuilt for a new controller instance. InvoicePage receives them in
            // that order.
            13 -> {
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = BackStackAction(navController, 2)
                    composer.updateRememberedValue(action)
                }
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavActionHandler(navController, 28)
                    composer.updateRememberedValue(finishAction)
                }
                InvoicePage(
                    6,
                    composer,
                    action as () -> Unit,
                    finishAction as (Any?) -> Unit,
                )
            }
            // Both callbacks are NavigationCallbacks built once. deleteMemberScreen takes
            // finishAction first and action second, the reverse of the order in which they are
            // remembered.
            14 -> {
                var action = composer.rememberedValue()
                if (action === empty) {
                    action = NavigationCallback(navController, 18)
                    composer.updateRememberedValue(action)
                }
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 19)
                    composer.updateRememberedValue(finishAction)
                }
                deleteMemberScreen(
                    finishAction as () -> Unit,
                    action as () -> Unit,
                    composer,
                    54,
                )
            }
            15 -> {
                // CouponCenterScreen receives false for isShowCouponPopup when the argument or the
                // whole Bundle is absent.
                val isShowCouponPopup = backStackEntry.arguments?.getBoolean("isShowCouponPopup") ?: false
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 25)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    // This and the following coupon, order and FAQ branches pair a BackStackAction
                    // closer with a NavVoHandler. The handler is rebuilt for a new controller
                    // instance, while the closer here is kept from first composition.
                    action = NavVoHandler(navController, 14)
                    composer.updateRememberedValue(action)
                }
                CouponCenterScreen(
                    48,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    isShowCouponPopup,
                )
            }
            16 -> {
                // Each of the three flags is false when absent. MyCouponPage takes them
                // positionally, in the order isGoNew, isShowUsagePopup, isShowCouponPopup.
                val isGoNew = backStackEntry.arguments?.getBoolean("isGoNew") ?: false
                val isShowUsagePopup = backStackEntry.arguments?.getBoolean("isShowUsagePopup") ?: false
                val isShowCouponPopup = backStackEntry.arguments?.getBoolean("isShowCouponPopup") ?: false
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 6)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 1)
                    composer.updateRememberedValue(action)
                }
                MyCouponPage(
                    isGoNew,
                    isShowUsagePopup,
                    isShowCouponPopup,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    composer,
                    3072,
                )
            }
            17 -> {
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 10)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 7)
                    composer.updateRememberedValue(action)
                }
                CouponHistoryScreen(
                    6,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                )
            }
            18 -> {
                // A missing order number reaches ModifyShippingScreen as an empty string, not
                // null.
                val orderNo = backStackEntry.arguments?.getString("orderNo") ?: ""

                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 16)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 8)
                    composer.updateRememberedValue(action)
                }
                ModifyShippingScreen(
                    48,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    orderNo,
                )
            }
            19 -> {
                // A missing tabIndex yields 0, from getInt for an absent key or from the elvis for
                // an absent Bundle. A missing claimId yields "".
                val tabIndex = backStackEntry.arguments?.getInt("tabIndex") ?: 0
                val claimId = backStackEntry.arguments?.getString("claimId") ?: ""
                // changed compares the entry by equals with the value in its slot. When they
                // differ, or on first composition, the cached value is recomputed as the entry's
                // hashCode widened to Long. The value therefore stays stable across recompositions
                // of the same entry and differs for another entry unless their hash codes collide.
                val entryChanged = composer.changed(backStackEntry)
                var cachedTimeStamp = composer.rememberedValue()
                if (entryChanged || cachedTimeStamp === empty) {
                    cachedTimeStamp = backStackEntry.hashCode().toLong()
                    composer.updateRememberedValue(cachedTimeStamp)
                }
                // The slot holds a boxed Long, so the value is read back through Number to get a
                // primitive.
                val prodLoadTimeStamp = (cachedTimeStamp as Number).toLong()
                // The "forward_back" key starts as false when unset. Collecting it means that
                // setting it on this entry's handle recomposes the e-ticket screen with the new
                // value passed as isAllRefreshed.
                val forwardBackState =
                    backStackEntry.savedStateHandle.getStateFlow("forward_back", false).collectAsStateWithLifecycle(
                        composer,
                    )
                // This check uses equals-based changed where other branches use identity-based
                // changedInstance. Either way, a differing controller rebuilds the closer.
                val finishChanged = composer.changed(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = BackStackAction(navController, 9)
                    composer.updateRememberedValue(finishAction)
                }
                val isAllRefreshed = forwardBackState.value as Boolean
                val actionChanged = composer.changedInstance(backStackEntry)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    // This callback is constructed from the back stack entry and 14, not from the
                    // controller, so it is rebuilt whenever a different entry instance appears.
                    action = p0_2(backStackEntry, 14)
                    composer.updateRememberedValue(action)
                }
                val voActionChanged = composer.changedInstance(navController)
                var voAction = composer.rememberedValue()
                if (voActionChanged || voAction === empty) {
                    voAction = NavVoHandler(navController, 4)
                    composer.updateRememberedValue(voAction)
                }
                // ETicketScreen takes three callbacks positionally: the entry-based one, then the
                // closer, then the NavVoHandler.
                ETicketScreen(
                    tabIndex,
                    claimId,
                    prodLoadTimeStamp,
                    isAllRefreshed,
                    action as () -> Unit,
                    finishAction as () -> Unit,
                    voAction as (Any?) -> Unit,
                    composer,
                    0,
                )
            }
            20 -> {
                // This branch reads the same "tabIndex" key as the e-ticket branch, defaulting to
                // 0, and reads "refreshOnBack", defaulting to false.
                val listTabIndex = backStackEntry.arguments?.getInt("tabIndex") ?: 0
                val shouldRefresh = backStackEntry.arguments?.getBoolean("refreshOnBack") ?: false
                var action = composer.rememberedValue()
                if (action === empty) {
                    // Both callbacks here are NavActionHandlers. The first is kept from first
                    // composition, and the second is rebuilt for a new controller instance.
                    action = NavActionHandler(navController, 16)
                    composer.updateRememberedValue(action)
                }
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavActionHandler(navController, 17)
                    composer.updateRememberedValue(finishAction)
                }
                historyScreen(
                    listTabIndex,
                    shouldRefresh,
                    action as (Any?) -> Unit,
                    finishAction as (Any?) -> Unit,
                    composer,
                    384,
                )
            }
            21 -> {
                // No arguments are read here. OrderScreen always opens on the REFUND tab with an
                // empty first argument.
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 24)
                    composer.updateRememberedValue(action)
                }
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavigationCallback(navController, 26)
                    composer.updateRememberedValue(finishAction)
                }
                OrderScreen(
                    "",
                    action as (Any?) -> Unit,
                    finishAction as () -> Unit,
                    OrderTabEnum.REFUND,
                    composer,
                    3078,
                )
            }
            22 -> {
                var cachedVoucher = composer.rememberedValue()
                if (cachedVoucher === empty) {
                    // remove takes "selectedVoucher" out of the SavedStateHandle and returns it,
                    // so the handle is read only on first composition and the slot keeps the
                    // voucher afterwards. Calling remove again on recomposition would return null.
                    // A missing value reaches ETicketForwardScreen as null, and a value of another
                    // type makes the cast throw.
                    cachedVoucher = backStackEntry.savedStateHandle.remove<Any?>("selectedVoucher") as ETicketVo?
                    composer.updateRememberedValue(cachedVoucher)
                }
                val selectedVoucher = cachedVoucher as ETicketVo?
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = NavigationCallback(navController, 16)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 20)
                    composer.updateRememberedValue(action)
                }
                ETicketForwardScreen(
                    selectedVoucher,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    composer,
                    54,
                )
            }
            23 -> {
                // The string reached through navController.n()?.b?.v is cut at its first "?". For
                // example, "orders?tab=1" gives "orders", a string with no "?" is kept whole, and
                // a null anywhere in the chain gives "". The value is recomputed on every
                // recomposition rather than remembered.
                val parentRoutePrefix =
                    navController.n()?.b
                        ?.v
                        ?.split("?")
                        ?.firstOrNull()
                        .orEmpty()
                // A missing orderNumber reaches OrderDetailScreen as "".
                val orderNumber = backStackEntry.arguments?.getString("orderNumber") ?: ""
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavigationCallback(navController, 29)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 26)
                    composer.updateRememberedValue(action)
                }
                OrderDetailScreen(
                    0,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    orderNumber,
                    parentRoutePrefix,
                )
            }

            24 -> {
                val orderNo = backStackEntry.arguments?.getString("orderNo") ?: ""
                val rfmId = backStackEntry.arguments?.getString("rfmId") ?: ""
                val defaultTabName = backStackEntry.arguments?.getString("defaultTab")
                // The tab name must match an entry name exactly, case included. A null name, such
                // as a missing "defaultTab" argument, matches no entry and selects REFUND_LIST, as
                // any unmatched name does.
                val defaultTab = CancelRefundTabEnum.entries.find { it.name == defaultTabName } ?: CancelRefundTabEnum.REFUND_LIST
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = BackStackAction(navController, 11)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 5)
                    composer.updateRememberedValue(action)
                }
                CancelRefundPage(
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    orderNo,
                    rfmId,
                    defaultTab,
                    composer,
                    0,
                )
            }

            25 -> {
                val orderNo = backStackEntry.arguments?.getString("orderNo") ?: ""
                val resultName = backStackEntry.arguments?.getString("cancelRefundResult") ?: ""
                // Matching ignores case, so "failure" and "FAILURE" both select FAILURE. An empty
                // or unknown name, including a missing argument turned into "", also falls back to
                // FAILURE.
                val cancelRefundResult =
                    CancelRefundResultEnum.entries.find { it.name.equals(resultName, ignoreCase = true) }
                        ?: CancelRefundResultEnum.FAILURE
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = NavigationCallback(navController, 23)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 22)
                    composer.updateRememberedValue(action)
                }
                CancelRefundScreen(
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    orderNo,
                    cancelRefundResult,
                    composer,
                    0,
                )
            }

            26 -> {
                // Each of the six shipping values defaults to "" or false when absent, so
                // orderTopBar never receives null.
                val orderNumber = backStackEntry.arguments?.getString("orderNumber") ?: ""
                val shipNumber = backStackEntry.arguments?.getString("shipNumber") ?: ""
                val warehouseId = backStackEntry.arguments?.getString("warehouseId") ?: ""
                val shipName = backStackEntry.arguments?.getString("shipName") ?: ""
                val shipUrl = backStackEntry.arguments?.getString("shipUrl") ?: ""
                val multiBox = backStackEntry.arguments?.getBoolean("multiBox") ?: false

                // The two changedInstance calls test the same controller, but each records into
                // its own slot, so each callback has its own rebuild check.
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavActionHandler(navController, 25)
                    composer.updateRememberedValue(action)
                }
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = BackStackAction(navController, 4)
                    composer.updateRememberedValue(finishAction)
                }
                orderTopBar(
                    orderNumber,
                    shipNumber,
                    warehouseId,
                    shipName,
                    shipUrl,
                    multiBox,
                    action as (Any?) -> Unit,
                    finishAction as () -> Unit,
                    composer,
                    0,
                )
            }
            27 -> {
                // SubscribeScreen reads no navigation arguments. Its closer and its handler are
                // both rebuilt for a new controller instance.
                val finishChanged = composer.changedInstance(navController)
                var finishAction = composer.rememberedValue()
                if (finishChanged || finishAction === empty) {
                    finishAction = BackStackAction(navController, 17)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 9)
                    composer.updateRememberedValue(action)
                }
                SubscribeScreen(
                    0,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                )
            }

            28 -> {
                // tabItemId is read as a nullable string and passed to FaqScreen as it is, so
                // FaqScreen receives null when the argument is absent.
                val initialTabIndex = backStackEntry.arguments?.getString("tabItemId")
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 8)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 3)
                    composer.updateRememberedValue(action)
                }
                FaqScreen(
                    6,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    initialTabIndex,
                )
            }

            else -> {
                // orEmpty turns a missing title or content into "", so FaqDetailScreen always
                // receives strings, including when an unrecognised index lands here.
                val otherActivityTitle = backStackEntry.arguments?.getString("title").orEmpty()
                val otherActivityContent = backStackEntry.arguments?.getString("content").orEmpty()
                var finishAction = composer.rememberedValue()
                if (finishAction === empty) {
                    finishAction = BackStackAction(navController, 14)
                    composer.updateRememberedValue(finishAction)
                }
                val actionChanged = composer.changedInstance(navController)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = NavVoHandler(navController, 6)
                    composer.updateRememberedValue(action)
                }
                FaqDetailScreen(
                    6,
                    composer,
                    finishAction as () -> Unit,
                    action as (Any?) -> Unit,
                    otherActivityTitle,
                    otherActivityContent,
                )
            }
        }
        // Every branch falls through to this line, so the host receives Unit as the Any? result
        // whichever destination was rendered.
        return Unit
    }
}
