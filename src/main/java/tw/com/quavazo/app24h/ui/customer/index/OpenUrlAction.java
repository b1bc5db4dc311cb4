/*
 * Zero-argument action that reads the URL of a RemoteConfigItemVo and, if there is one, hands it
 * on to callback. Mode 0 first resolves the URL with NavigationState.requestBlocking and passes
 * the resulting NavigationVo. Any other mode passes the URL string itself.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.service.RemoteConfigItemVo;

public final class OpenUrlAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final RemoteConfigItemVo item;
    public final kotlin.jvm.functions.Function1 callback;

    public OpenUrlAction(RemoteConfigItemVo item, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String url = this.item.getUrl();
                // A null URL means callback is never called. An empty or blank string is not
                // filtered out and is still passed on.
                if (url != null) {
                    NavigationVo state = NavigationState.INSTANCE.requestBlocking(url, null);
                    // callback runs only after requestBlocking has returned, and receives its
                    // result unchanged.
                    this.callback.invoke(state);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String url = this.item.getUrl();
                if (url != null) {
                    this.callback.invoke(url);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
