/*
 * Zero-argument click handler whose id selects one of fifteen numbered behaviours or a default.
 * Each behaviour reads or resets the captured MutableState and then passes a result to the onEvent
 * callback. Branches send analytics, forward non-blank text-field input, build navigation
 * destinations through NavRoute.buildDestination, or pass the state value straight on. The type
 * held by the state differs per id, so the id and the state given to the constructor must belong
 * together.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.Pair;

import tw.com.quavazo.app24h.navigation.FaqDestination;
import tw.com.quavazo.app24h.navigation.MobileLoginDest;
import tw.com.quavazo.app24h.navigation.ModifyPasswordDest;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.NewPasswordDest;
import tw.com.quavazo.app24h.navigation.WebViewDest;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketUiState;
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum;
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class ProductClickAction implements kotlin.jvm.functions.Function0 {
    public final int $$id;
    public final kotlin.jvm.functions.Function1 $onEvent;
    /**
     * Read as ProductUiState for id 0; TextFieldValue for 1, 6 and the default; String for 2;
     * Boolean for 8; ETicketUiState for 7; SubscribeClosingStatusEnum for 12; MemberAccountType
     * for 13; RegisterActivityVo for 14. A mismatch throws ClassCastException at the cast.
     */
    public final androidx.compose.runtime.MutableState $currentState;

    public ProductClickAction(kotlin.jvm.functions.Function1 onEvent, androidx.compose.runtime.MutableState currentState, int id) {
        this.$$id = id;
        this.$onEvent = onEvent;
        this.$currentState = currentState;
    }

    @Override
    public final Object invoke() {
        int id = this.$$id;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState currentState = this.$currentState;
        kotlin.jvm.functions.Function1 onEvent = this.$onEvent;
        switch (id) {
            case 0:
                {
                    // Analytics payload naming the search header placement and the search feature;
                    // every other slot is passed as null.
                    EventTracking tracking = new EventTracking(null, null, new Placement("header-app-search"), null,
                            null, null, null, new Feature("feature-app-search", null, null, 6), null, null, null, null,
                            2096095);
                    SstEventTracker tracker = SstEventTracker.INSTANCE;
                    // The event is sent first, using the screen name from the current
                    // ProductUiState, and only then does onEvent receive false.
                    SstEventTracker.sendEvent(((ProductUiState) currentState.getValue()).screenName, "store",
                            "clickButton", tracking);
                    onEvent.invoke(Boolean.FALSE);
                    return unit;
                }
            case 1:
                // Blank or whitespace-only text sends nothing. Otherwise onEvent receives a new
                // z_2 instance.
                if (!kotlin.text.StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) currentState.getValue()).getText())) {
                    onEvent.invoke(new androidx.compose.ui.text.input.z_2(null, 7, 0L));
                }
                return unit;
            case 2:
                {
                    WebViewDest destination = WebViewDest.INSTANCE;
                    // The destination gets two arguments: the state's String as url, and isPopup
                    // set to true.
                    Pair[] pairs = new Pair[2];
                    String value = (String) currentState.getValue();
                    pairs[0] = new Pair<>("url", value);
                    Boolean isPopup = Boolean.TRUE;
                    pairs[1] = new Pair<>("isPopup", isPopup);
                    onEvent.invoke(NavRoute.buildDestination(destination, kotlin.collections.MapsKt.mapOf(pairs), null, null,
                            false, 30));
                    return unit;
                }
            case 3:
                {
                    // Cases 3, 4, 5 and 9 set the state to false before building the destination,
                    // so it already reads false when onEvent runs.
                    currentState.setValue(Boolean.FALSE);
                    onEvent.invoke(NavRoute.buildDestination(WebViewDest.INSTANCE,
                            kotlin.collections.MapsKt.mapOf(new kotlin.Pair("url", "https://vip.store.example/web/pages/famiport.htm")), null, null, false, 30));
                    return unit;
                }
            case 4:
                {
                    currentState.setValue(Boolean.FALSE);
                    onEvent.invoke(NavRoute.buildDestination(FaqDestination.INSTANCE,
                            kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tabItemId", "4")), null, null, false, 30));
                    return unit;
                }
            case 5:
                {
                    currentState.setValue(Boolean.FALSE);
                    onEvent.invoke(NavRoute.buildDestination(MobileLoginDest.INSTANCE, null, null, null, false, 31));
                    return unit;
                }
            case 6:
                if (!kotlin.text.StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) currentState.getValue()).getText())) {
                    onEvent.invoke(new androidx.compose.ui.text.input.z_2(null, 7, 0L));
                }
                return unit;
            case 7:
                {
                    ApiClient apiClient = NavigationState.apiClient;
                    // The ETicketUiState url goes to requestBlocking$default, and onEvent receives
                    // whatever that call returns.
                    onEvent.invoke(NavigationState.requestBlocking$default(
                            ((ETicketUiState) currentState.getValue()).url, null, 6));
                    return unit;
                }
            case 8:
                {
                    // Forwards the current Boolean as it is, without changing the state.
                    Boolean value = (Boolean) currentState.getValue();
                    onEvent.invoke(value);
                    return unit;
                }
            case 9:
                {
                    currentState.setValue(Boolean.FALSE);
                    onEvent.invoke(NavRoute.buildDestination(WebViewDest.INSTANCE,
                            kotlin.collections.MapsKt.mapOf(new kotlin.Pair("url", "https://www.store.example/vip/contact-us")), null, null, false, 30));
                    return unit;
                }
            case 10:
                {
                    // Cases 10 and 11 clear the state to null and then pass the same request
                    // result to onEvent.
                    currentState.setValue(null);
                    onEvent.invoke(NavigationState.requestBlocking$default("https://www.store.example/vip/contact-us",
                            null, 6));
                    return unit;
                }
            case 11:
                {
                    currentState.setValue(null);
                    onEvent.invoke(NavigationState.requestBlocking$default("https://www.store.example/vip/contact-us",
                            null, 6));
                    return unit;
                }
            case 12:
                {
                    onEvent.invoke((SubscribeClosingStatusEnum) currentState.getValue());
                    return unit;
                }
            case 13:
                // Only accounts of type ThirdPartyUnset go to NewPasswordDest. Every other type,
                // including a null value, goes to ModifyPasswordDest.
                if ((MemberAccountType) currentState.getValue() == MemberAccountType.ThirdPartyUnset) {
                    onEvent.invoke(NavRoute.buildDestination(NewPasswordDest.INSTANCE, null, null, null, false, 31));
                } else {
                    onEvent.invoke(NavRoute.buildDestination(ModifyPasswordDest.INSTANCE, null, null, null, false, 31));
                }
                return unit;
            case 14:
                {
                    RegisterActivityVo value = (RegisterActivityVo) currentState.getValue();
                    String registerUrl;
                    // A null value or a null registerUrl becomes the empty string, which the blank
                    // check below drops, so only a non-blank url leads to navigation.
                    if (value == null || (registerUrl = value.registerUrl) == null) {
                        registerUrl = "";
                    }
                    if (!kotlin.text.StringsKt.isBlank(registerUrl)) {
                        onEvent.invoke(NavRoute.buildDestination(WebViewDest.INSTANCE,
                                kotlin.collections.MapsKt.mapOf(new kotlin.Pair("url", registerUrl)), null, null, false,
                                30));
                    }
                    return unit;
                }
            default:
                // Any id outside 0 to 14 lands here and behaves the same as cases 1 and 6.
                if (!kotlin.text.StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) currentState.getValue()).getText())) {
                    onEvent.invoke(new androidx.compose.ui.text.input.z_2(null, 7, 0L));
                }
                return unit;
        }
    }
}
