/*
 * A zero-argument callback that searches an annotated string for an annotation with a given tag
 * and, when one exists, copies that annotation's string value into a Compose mutable state. The
 * kind value chooses which tag is searched.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class AppLinkLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * The annotated text searched on every call; this class only reads it.
     */
    public final androidx.compose.ui.text.AnnotatedString state;

    /**
     * Receives the found annotation's item and is left untouched when no annotation carries the
     * tag.
     */
    public final androidx.compose.runtime.MutableState text;

    public AppLinkLambda(androidx.compose.ui.text.AnnotatedString ruleContent, androidx.compose.runtime.MutableState state2, int kind) {
        this.kind = kind;
        this.state = ruleContent;
        text = state2;
    }

    // Stores the first annotation tagged "apple" (kind 0) or "link" into the state, if present.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.text.AnnotatedString state = this.state;
                // The range 0 to the text's length covers the whole string. firstOrNull takes the
                // first returned annotation and gives null instead of throwing when the result is
                // empty.
                androidx.compose.ui.text.AnnotatedString.Range match = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(state.getStringAnnotations("apple", 0, state.getText().length()));
                if (match != null) {
                    String fallbackLink = (String) match.getItem();
                    this.text.setValue(fallbackLink);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Same lookup as case 0 but with the other tag. For example, text holding only an
                // annotation with the kind-0 tag leaves the state unchanged here.
                androidx.compose.ui.text.AnnotatedString state2 = this.state;
                androidx.compose.ui.text.AnnotatedString.Range match2 = (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(state2.getStringAnnotations("link", 0, state2.getText().length()));
                if (match2 != null) {
                    String fallbackLink2 = (String) match2.getItem();
                    this.text.setValue(fallbackLink2);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
