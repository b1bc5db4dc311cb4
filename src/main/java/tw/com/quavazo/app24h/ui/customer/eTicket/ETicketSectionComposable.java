/*
 * Stores the arguments of ETicketScreenKt.ETicketScreen so the screen can be rendered later as a
 * Compose function of (Composer, int). Each invoke casts the first argument to Composer, reads the
 * second as a Number without using its value, and calls ETicketScreen with the stored fields.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

public final class ETicketSectionComposable implements kotlin.jvm.functions.Function2 {
    /**
     * kind only chooses a switch branch in invoke, and the branches differ in nothing but local
     * variable names.
     */
    public final int kind;
    public final int index;
    public final String type;
    public final long time;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final kotlin.jvm.functions.Function1 onDelete;

    public ETicketSectionComposable(int index, String type, long time, boolean selected, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function0 onToggle, kotlin.jvm.functions.Function1 onDelete, int changed, int kind) {
        this.kind = kind;
        this.index = index;
        this.type = type;
        this.time = time;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared by several call sites; every variant renders the same content.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The changed flags are derived from the constant 1 rather than the incoming int,
                // so every call passes identical flags. A first argument that is not a Composer
                // fails the cast with ClassCastException.
                ETicketScreenKt.ETicketScreen(this.index, this.type, this.time, this.selected, this.onSelect, this.onToggle, this.onDelete, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                ETicketScreenKt.ETicketScreen(this.index, this.type, this.time, this.selected, this.onSelect, this.onToggle, this.onDelete, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        // invoke returns Unit after rendering, which is the result a Composable Function2 is
        // expected to give.
        return kotlin.Unit.INSTANCE;
    }
}
