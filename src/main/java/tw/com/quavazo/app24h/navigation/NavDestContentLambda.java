/*
 * Holds the inputs of one BottomNavigation.BottomBarItem call and repeats that call each time it
 * is invoked with a Composer.
 */
package tw.com.quavazo.app24h.navigation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavDestContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int itemIndex;
    public final int pageCount;
    public final int flags;
    /**
     * Holds the changed flags of the original call. invoke ORs 1 into them before passing them on.
     */
    public final int changedFlags;

    public NavDestContentLambda(androidx.compose.ui.Modifier modifier, int itemIndex, int pageCount, int flags, int changedFlags) {
        this.modifier = modifier;
        this.itemIndex = itemIndex;
        this.pageCount = pageCount;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Ignores its second argument and casts the first to Composer. It then calls BottomBarItem
     * with the stored values and the flags run through updateChangedFlags. It returns
     * Unit.INSTANCE because Function2 must return an object.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        BottomNavigation.BottomBarItem(this.modifier, this.itemIndex, this.pageCount, this.flags, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
