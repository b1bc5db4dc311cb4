/*
 * Packs several WebBridge composable render calls into one Function2 object, and the index fixed
 * at construction picks which one runs. The Compose runtime calls invoke with a Composer and a
 * changed-flags Integer. invoke passes the stored Function1 callback, the Composer and freshly
 * computed flags to the chosen WebBridge method, then returns Unit. The index, bridge and callback
 * are final, so one instance always dispatches to the same method.
 */
package tw.com.quavazo.app24h.service;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {

    public final int index;
    public final WebBridge lambdas;
    public final Function1 callback;

    // The third argument is not used.
    public ComposableDispatchLambda(WebBridge lambdas, Function1 callback, int changed, int index) {
        this.index = index;
        this.lambdas = lambdas;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Indices 0 to 6 pick renderTitle, renderPushToken, renderAccuhitFpc, renderBanner,
        // renderToast, renderFbclid and renderSst in that order; any other value, negative or
        // above 6, runs renderNotification.
        switch(this.index) {
            case 0: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderTitle(this.callback, (Composer)composer, flags);
                break;
            }
            case 1: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderPushToken(this.callback, (Composer)composer, flags);
                break;
            }
            case 2: {
                ((Integer)changed).intValue();
                // Unlike the other branches, this one passes 1 rather than 7 to
                // updateChangedFlags.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                this.lambdas.renderAccuhitFpc(this.callback, (Composer)composer, flags);
                break;
            }
            case 3: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderBanner(this.callback, (Composer)composer, flags);
                break;
            }
            case 4: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderToast(this.callback, (Composer)composer, flags);
                break;
            }
            case 5: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderFbclid(this.callback, (Composer)composer, flags);
                break;
            }
            case 6: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderSst(this.callback, (Composer)composer, flags);
                break;
            }
            default: {
                ((Integer)changed).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                this.lambdas.renderNotification(this.callback, (Composer)composer, flags);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
