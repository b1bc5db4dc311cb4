/*
 * Captures the arguments of one ProductBlockContent call so the call can be replayed later with a
 * Composer; invoke forwards the stored values in the same order plus a changed-flags word.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductBlockContent2 implements Function2 {
    public final int kind;
    public final boolean visible;
    public final String title;
    public final List items;
    public final Function0 onAction;
    public final Function1 onToggle;

    /**
     * i2 becomes kind, which selects the branch in invoke; the other stored arguments are kept
     * exactly as given.
     */
    public ProductBlockContent2(
            boolean z,
            String str,
            List list,
            Function0 zeroArgAction,
            Function1 valueCallback2,
            int i,
			int i2) {
		this.kind = i2;
        this.visible = z;
        this.title = str;
        this.items = list;
        this.onAction = zeroArgAction;
        this.onToggle = valueCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
		// Both branches make the same call, so any kind value yields identical behaviour.
		switch (this.kind) {
			// The second argument must be an Integer; its value is read only through the cast, and
			// a non-Integer throws ClassCastException.
			case 0:
			((Integer) obj2).intValue();
			// The flags are always 1 here, whatever flags the original call had.
			int updateChangedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
			ProductComposables.ProductBlockContent(this.visible, this.title, this.items, this.onAction, this.onToggle, (Composer) obj, updateChangedFlags1);
			break;
			default:
			((Integer) obj2).intValue();
			int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
			ProductComposables.ProductBlockContent(this.visible, this.title, this.items, this.onAction, this.onToggle, (Composer) obj, updateChangedFlags);
		}
        return Unit.INSTANCE;
    }
}
