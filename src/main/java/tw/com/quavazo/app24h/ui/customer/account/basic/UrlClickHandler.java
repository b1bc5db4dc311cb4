/*
 * Click handler for annotated text. It receives a character offset, finds the first string
 * annotation with a given tag that overlaps that offset, and passes that annotation's item to a
 * captured one-argument action. Variant 0 looks up the lowercase tag "url" and converts the item
 * with navigateToWebPage first. Variant 1 looks up "URL" and converts the item with
 * NavigationState.forUrl. Variants 2–5 look up "URL" and forward the raw string. Every other
 * variant looks up "searchKey". A click outside any matching annotation calls nothing, and every
 * path returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class UrlClickHandler implements kotlin.jvm.functions.Function1 {

    // Selects the annotation tag looked up and how its item is forwarded.
    public final int variant;

    /**
     * Tags are matched exactly, so an annotation tagged "url" is seen only by variant 0 and one
     * tagged "URL" only by variants 1–5.
     */
    public final androidx.compose.ui.text.AnnotatedString value;

    /**
     * Receives a navigation target for variants 0 and 1, and the plain annotation string
     * otherwise.
     */
    public final kotlin.jvm.functions.Function1 state;

    public UrlClickHandler(androidx.compose.ui.text.AnnotatedString urlParamLookup, kotlin.jvm.functions.Function1 oneArgAction, int variant) {
        this.variant = variant;
        this.value = urlParamLookup;
        this.state = oneArgAction;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function1 oneArgAction = this.state;
        androidx.compose.ui.text.AnnotatedString urlParamLookup = this.value;
        // The argument must be a boxed Integer offset, or the cast throws.
        int intValue = ((Integer) obj).intValue();
        switch (this.variant) {
            case 0:
                // Start equal to end asks for annotations overlapping that single offset. When
                // several overlap, firstOrNull takes the first one returned.
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("url", intValue, intValue));
                if (urlParamEntry != null) {
                    // The item is cast to String and converted with a false second argument before
                    // the action sees it.
                    oneArgAction.invoke(OrderBlocksKt.navigateToWebPage((String) urlParamEntry.getItem(), false));
                }
                return unitValue;
            case 1:
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry2 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("URL", intValue, intValue));
                if (urlParamEntry2 != null) {
                    ApiClient client = NavigationState.client;
                    // The URL string goes through forUrl with null and 6 as its remaining
                    // arguments; the action receives the result.
                    oneArgAction.invoke(NavigationState.forUrl((String) urlParamEntry2.getItem(), null, 6));
                }
                return unitValue;
            case 2:
                // Cases 2 through 5 behave identically.
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry3 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("URL", intValue, intValue));
                if (urlParamEntry3 != null) {
                    oneArgAction.invoke(urlParamEntry3.getItem());
                }
                return unitValue;
            case 3:
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry4 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("URL", intValue, intValue));
                if (urlParamEntry4 != null) {
                    oneArgAction.invoke(urlParamEntry4.getItem());
                }
                return unitValue;
            case 4:
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry5 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("URL", intValue, intValue));
                if (urlParamEntry5 != null) {
                    oneArgAction.invoke(urlParamEntry5.getItem());
                }
                return unitValue;
            case 5:
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry6 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("URL", intValue, intValue));
                if (urlParamEntry6 != null) {
                    oneArgAction.invoke(urlParamEntry6.getItem());
                }
                return unitValue;
            default:
                // Matches the "searchKey" tag instead of a URL tag; the item is forwarded
                // unchanged.
                androidx.compose.ui.text.AnnotatedString.Range urlParamEntry7 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(urlParamLookup.getStringAnnotations("searchKey", intValue, intValue));
                if (urlParamEntry7 != null) {
                    oneArgAction.invoke(urlParamEntry7.getItem());
                }
                return unitValue;
        }
    }
}
