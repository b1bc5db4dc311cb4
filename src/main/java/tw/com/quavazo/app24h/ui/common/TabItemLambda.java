/*
 * Runs a SearchTextField call again with a stored id, title, three Function0 callbacks, a content
 * provider, a content description and a tag. invoke does not use the changed value it receives
 * beyond checking that it is a non-null Integer. It forwards $$changedBits with its lowest bit set
 * plus $$defaultBits.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;

public final class TabItemLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final long id;
    public final kotlin.jvm.functions.Function0 icon;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    /**
     * This is a Function0, not a composable slot, and it goes to SearchTextField as the sixth
     * argument.
     */
    public final kotlin.jvm.functions.Function0 content;
    public final String contentDescription;
    public final String tag;
    public final String title;

    /**
     * The parameter order matches the later SearchTextField call, so the fields pass through one
     * to one.
     */
    public TabItemLambda(long id, String title, kotlin.jvm.functions.Function0 icon, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 content, String contentDescription, String tag, int changedBits, int defaultBits) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags normalises the word.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        long id = this.id;
        CommonComposables.SearchTextField(id, this.title, this.icon, this.onClick, this.onLongClick, this.content, this.contentDescription, this.tag, composer, changed, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
