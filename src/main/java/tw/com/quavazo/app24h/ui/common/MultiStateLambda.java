/*
 * Replays one of four small CommonComposables calls, chosen by kind, with a stored value, a long
 * id and an int flags. The real type of value depends on kind: a List for drawFrameImages, a
 * Function0 for CloseButton, a String for CountdownLabel and a Modifier for numberBadge. The three
 * constructors set kind 3, kind 1, or a kind chosen by the caller.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiStateLambda implements Function2 {
    public final int kind;

    /**
     * Builds kind 3 for numberBadge and ignores a. Here the int flags comes before the long,
     * unlike in the other two constructors.
     */
    public MultiStateLambda(androidx.compose.ui.Modifier modifierChain, int flags, long l, int a) {
        this.kind = 3;
        this.value = modifierChain;
        this.id = l;
        this.flags = flags;
    }

    // CloseButton
    public MultiStateLambda(kotlin.jvm.functions.Function0 actionTagged, long l, int a, int flags) {
        // Builds kind 1 and ignores a. A Function0 argument always picks this overload over the
        // Object one.
        this.kind = 1;
        this.value = actionTagged;
        this.id = l;
        this.flags = flags;
    }

    /**
     * Untyped slot whose cast in invoke is fixed by kind. Storing, say, a String under kind 0
     * fails with a ClassCastException when invoked.
     */
    public final Object value;
    public final long id;
    public final int flags;

    // kind selects which composable invoke restarts
    public MultiStateLambda(Object value, long l, int flags, int kind) {
        // kind is stored as given. Any value other than 0, 1 or 2 runs numberBadge and needs a
        // Modifier value.
        this.kind = kind;
        this.value = value;
        this.id = l;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Cases 0 and 2 set bit 0 of flags (2 becomes 3) and send only that word. Case 3 sends a
        // fixed updateChangedFlags(1) and passes flags as an ordinary argument ahead of id.
        switch (this.kind) {
            case 0:
                List items = (List) this.value;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommonComposables.drawFrameImages(items, this.id, composer2, changedFlags);
                break;
            case 1:
                kotlin.jvm.functions.Function0 actionTagged = (kotlin.jvm.functions.Function0) this.value;
                Composer composer0 = (Composer) composer;
                ((Integer) i).intValue();
                // CloseButton gets a fixed 1 through updateChangedFlags, with flags passed after it as stored.
                int changedFlags0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComposables.CloseButton(actionTagged, this.id, composer0, changedFlags0, this.flags);
                break;
            case 2:
                String text = (String) this.value;
                Composer composer1 = (Composer) composer;
                ((Integer) i).intValue();
                int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommonComposables.CountdownLabel(text, this.id, composer1, changedFlags1);
                break;
            default:
                androidx.compose.ui.Modifier modifierChain = (androidx.compose.ui.Modifier) this.value;
                Composer composer3 = (Composer) composer;
                ((Integer) i).intValue();
                int chk = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComposables.numberBadge(modifierChain, this.flags, this.id, composer3, chk);
                break;
        }
        return Unit.INSTANCE;
    }
}
