/*
 * Performs one fixed update on a shared Compose state holder, chosen by the variant number given
 * at construction. Variants 0 to 11 each write a constant: false for 0, 4 and 6, true for 2, 3 and
 * 5, and an empty string for 1 and 7 to 11. Any other variant reads the state as a WebView and
 * navigates it back.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    /**
     * The value type depends on the variant (a Boolean, a String or a WebView), and the default
     * branch casts it to WebView, so that branch needs a holder of that type.
     */
    public final MutableState $event;

    public StateResetAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$event = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$event.setValue(Boolean.FALSE);
                break;
            case 1:
                this.$event.setValue("");
                break;
            case 2:
                this.$event.setValue(Boolean.TRUE);
                break;
            case 3:
                this.$event.setValue(Boolean.TRUE);
                break;
            case 4:
                this.$event.setValue(Boolean.FALSE);
                break;
            case 5:
                this.$event.setValue(Boolean.TRUE);
                break;
            case 6:
                this.$event.setValue(Boolean.FALSE);
                break;
            case 7:
                this.$event.setValue("");
                break;
            case 8:
                this.$event.setValue("");
                break;
            case 9:
                this.$event.setValue("");
                break;
            case 10:
                this.$event.setValue("");
                break;
            case 11:
                this.$event.setValue("");
                break;
            default:
                WebView web = (WebView) this.$event.getValue();
                // An empty state skips the navigation instead of throwing.
                if (web != null) {
                    web.goBack();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
