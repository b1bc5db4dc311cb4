package tw.com.quavazo.app24h.ui.customer;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler. For the given Integer it queries ruleContent for one tag, chosen by mode, and
 * runs callback only when that lookup finds a match.
 */
public final class ClickCallback implements Function1 {
    public final int mode;
    public final C0.i_2 ruleContent;
    public final Function0 callback;

    public ClickCallback(C0.i_2 ruleContent, Function0 callback, int mode) {
        this.mode = mode;
        this.ruleContent = ruleContent;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.mode) {
            case 0:
                // Modes 0–2, 5 and the default take the first element via S and test it against
                // null. Mode 4 only tests that the returned collection is non-empty.
                if ((C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "LINK", intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if ((C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "onClick", intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if ((C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "urlSheet", intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            // Only this mode tolerates a null callback, in which case the click does nothing.
            case 3:
                Function0 callback = this.callback;
                if (callback != null && (C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "openHome", intValue)) != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (!((Collection) this.ruleContent.b(intValue, "onClick", intValue)).isEmpty()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if ((C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "directions", intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((C0.g_2) kotlin.collections.p_2.S(this.ruleContent.b(intValue, "brands", intValue)) != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Shorter constructor that always selects mode 3. Its arguments come in the opposite order to
     * the main constructor.
     */
    public ClickCallback(Function0 callback, C0.i_2 ruleContent) {
        this.mode = 3;
        this.callback = callback;
        this.ruleContent = ruleContent;
    }
}
