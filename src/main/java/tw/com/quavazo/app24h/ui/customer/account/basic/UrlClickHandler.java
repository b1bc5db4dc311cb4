package tw.com.quavazo.app24h.ui.customer.account.basic;

import annotated.UrlParamEntry;
import annotated.UrlParamLookup;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.shared24h.client.ApiClient;
import unit.UnitValue;

/**
 * Click handler that takes an Integer position, looks up annotations with a fixed tag at that
 * position, and forwards the item found.
 */
public final class UrlClickHandler implements functions.OneArgAction {

    // Selects the annotation tag looked up and how its item is forwarded.
    public final int variant;

    public final UrlParamLookup value;

    public final functions.OneArgAction state;

    public UrlClickHandler(UrlParamLookup urlParamLookup, functions.OneArgAction oneArgAction, int variant) {
        this.variant = variant;
        this.value = urlParamLookup;
        this.state = oneArgAction;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        functions.OneArgAction oneArgAction = this.state;
        UrlParamLookup urlParamLookup = this.value;
        // The argument must be an Integer, or the cast throws.
        int intValue = ((Integer) obj).intValue();
        switch (this.variant) {
            case 0:
                // Tags are matched as written, so "url" here and "URL" in the other variants are
                // different tags. The position is passed as both the first and last argument.
                UrlParamEntry urlParamEntry = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "url", intValue));
                // When the lookup yields null, the click does nothing.
                if (urlParamEntry != null) {
                    // The item must be a String. It is wrapped into a web-page navigation before
                    // it is forwarded.
                    oneArgAction.invoke(OrderBlocksKt.navigateToWebPage((String) urlParamEntry.item, false));
                }
                return unitValue;
            case 1:
                UrlParamEntry urlParamEntry2 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "URL", intValue));
                if (urlParamEntry2 != null) {
                    ApiClient client = NavigationState.client;
                    // Forwards a navigation state built from the URL item rather than the raw
                    // string.
                    oneArgAction.invoke(NavigationState.forUrl((String) urlParamEntry2.item, null, 6));
                }
                return unitValue;
            case 2:
                UrlParamEntry urlParamEntry3 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "URL", intValue));
                if (urlParamEntry3 != null) {
                    // Variants 2 to 5 forward the item unchanged, with no cast.
                    oneArgAction.invoke(urlParamEntry3.item);
                }
                return unitValue;
            case 3:
                UrlParamEntry urlParamEntry4 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "URL", intValue));
                if (urlParamEntry4 != null) {
                    oneArgAction.invoke(urlParamEntry4.item);
                }
                return unitValue;
            case 4:
                UrlParamEntry urlParamEntry5 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "URL", intValue));
                if (urlParamEntry5 != null) {
                    oneArgAction.invoke(urlParamEntry5.item);
                }
                return unitValue;
            case 5:
                UrlParamEntry urlParamEntry6 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "URL", intValue));
                if (urlParamEntry6 != null) {
                    oneArgAction.invoke(urlParamEntry6.item);
                }
                return unitValue;
            default:
                // The default variant looks up "searchKey" instead of a URL tag.
                UrlParamEntry urlParamEntry7 = (UrlParamEntry) kotlin.collections.p_2.S(urlParamLookup.getAnnotations(intValue, "searchKey", intValue));
                if (urlParamEntry7 != null) {
                    oneArgAction.invoke(urlParamEntry7.item);
                }
                return unitValue;
        }
    }
}
