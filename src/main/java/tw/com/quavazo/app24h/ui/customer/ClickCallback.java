/*
 * Turns a tap at a character offset in an annotated string into a callback call, firing only when
 * the text carries a string annotation with the mode's tag at that offset. The mode picks the tag,
 * the second constructor fixes mode 3, and every branch returns Unit whether or not the callback
 * ran.
 */
package tw.com.quavazo.app24h.ui.customer;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallback implements Function1 {
    /**
     * Selects the annotation tag: 0 "LINK", 1 and 4 "onClick", 2 "urlSheet", 3 "openHome", 5
     * "directions", and any other value "brands".
     */
    public final int mode;
    public final androidx.compose.ui.text.AnnotatedString ruleContent;
    public final Function0 callback;

    public ClickCallback(androidx.compose.ui.text.AnnotatedString ruleContent, Function0 callback, int mode) {
        this.mode = mode;
        this.ruleContent = ruleContent;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer offset; anything else throws on the cast or on
        // unboxing.
        int intValue = (Integer) obj;
        switch (this.mode) {
            case 0:
                // Querying the collapsed range [offset, offset] finds annotations of this tag that
                // cover the tapped character, e.g. a "LINK" span over characters 4 to 10 matches a
                // tap at 7 but not one at 12.
                if ((androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("LINK", intValue, intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if ((androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("onClick", intValue, intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if ((androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("urlSheet", intValue, intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Function0 callback = this.callback;
                // Mode 3 is the only branch that accepts a null callback; every other mode needs a
                // non-null one.
                if (callback != null && (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("openHome", intValue, intValue)) != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                // Gives the same outcome as the firstOrNull test in the other branches, written as
                // a non-empty check on the list.
                if (!((Collection) this.ruleContent.getStringAnnotations("onClick", intValue, intValue)).isEmpty()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if ((androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("directions", intValue, intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(this.ruleContent.getStringAnnotations("brands", intValue, intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Convenience constructor for the "openHome" case, so callers need not pass a mode.
     */
    public ClickCallback(Function0 callback, androidx.compose.ui.text.AnnotatedString ruleContent) {
        this.mode = 3;
        this.callback = callback;
        this.ruleContent = ruleContent;
    }
}
