/*
 * Packs several PaymentBridge composable render calls into one Function2 object, and the index
 * fixed at construction chooses the method. When invoked with a Composer and a changed-flags
 * Integer, it passes the stored Function1 callback, the Composer and flags from
 * updateChangedFlags(7) to the chosen PaymentBridge method, then returns Unit. Its fields are
 * final, so each instance always renders the same part.
 */
package tw.com.quavazo.app24h.service;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedComposableLambda implements Function2 {

    public final int index;
    public final PaymentBridge lambdas;
    public final Function1 callback;

    // The third argument is not used.
    public IndexedComposableLambda(PaymentBridge lambdas, Function1 callback, int changed, int index) {
        // Only the index, bridge and callback are stored; nothing given at construction affects
        // the flags, which are rebuilt on each invoke.
        this.index = index;
        this.lambdas = lambdas;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Indices pair up on one method each: 0 and 1 call renderContent, 2 and 3 call
        // renderHeader, 4 and 5 call renderBody, and 6 plus every other value, negative or above
        // 6, call renderFooter, so index 7 behaves like index 6.
        switch(this.index) {
            case 0: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderContent(this.callback, (Composer)composer, flags);
                break;
            }
            case 1: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderContent(this.callback, (Composer)composer, flags);
                break;
            }
            case 2: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderHeader(this.callback, (Composer)composer, flags);
                break;
            }
            case 3: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderHeader(this.callback, (Composer)composer, flags);
                break;
            }
            case 4: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderBody(this.callback, (Composer)composer, flags);
                break;
            }
            case 5: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderBody(this.callback, (Composer)composer, flags);
                break;
            }
            case 6: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderFooter(this.callback, (Composer)composer, flags);
                break;
            }
            default: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderFooter(this.callback, (Composer)composer, flags);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
