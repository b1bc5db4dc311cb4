/*
 * One-argument callback that ends a loading state and then either forwards a resolved NavigationVo
 * to onResult, or closes the WebViewController when null arrives. Both mode branches run the same
 * steps and return Unit.
 */
package tw.com.quavazo.app24h.ui.customer.index;


import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.ui.webview.WebViewController;

public final class LoadCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 onResult;
    public final WebViewController navigator;
    public final androidx.compose.runtime.MutableState loading;

    public LoadCallback(kotlin.jvm.functions.Function1 onResult, WebViewController navigator, androidx.compose.runtime.MutableState loading, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.navigator = navigator;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        // The argument must be a NavigationVo or null; anything else fails this cast before
        // loading is touched.
        NavigationVo state = (NavigationVo) p1;
        switch (mode) {
            case 0: {
                // loading is cleared first, so it goes false on both the non-null and the null
                // path, even if onResult or close then throws.
                this.loading.setValue(Boolean.valueOf(false));
                if (state != null) {
                    this.onResult.invoke(state);
                } else {
                    this.navigator.close();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.loading.setValue(Boolean.valueOf(false));
                if (state != null) {
                    this.onResult.invoke(state);
                } else {
                    this.navigator.close();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
