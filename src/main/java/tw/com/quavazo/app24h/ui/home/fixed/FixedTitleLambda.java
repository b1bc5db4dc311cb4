/*
 * Keeps the arguments of one DotItem call. When invoked with a Composer and an Integer, it calls
 * DotItem again on that Composer with the same values.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes DotItem with the stored title values and fixed flags.
 */
public final class FixedTitleLambda implements Function2 {
    public final Modifier modifier;
    public final String imageUrl;
    public final float spacing;
    public final float iconSize;
    public final String title;
    public final long color;
    public final String testTag;

    public FixedTitleLambda(Modifier modifier, String imageUrl, float spacing, float iconSize, String title, long color, String testTag, int i) {
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.spacing = spacing;
        this.iconSize = iconSize;
        this.title = title;
        this.color = color;
        this.testTag = testTag;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast below throws if o1 is not an Integer; the flags stay the same on every invoke.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // 200065 is 200064 with the low bit set. FixedDotList passes 200064 directly to the same
        // DotItem.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(200065);
        // The Composer passed here is the one given to invoke, not one stored with the other
        // values.
        DotBlockKt.DotItem(modifier, imageUrl, this.spacing, iconSize, title, color, testTag, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
