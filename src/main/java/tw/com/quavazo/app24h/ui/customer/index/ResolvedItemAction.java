/*
 * Zero-argument action that gives callback a NavigationVo together with the RemoteConfigItemVo it
 * came from. The constructor chosen sets the mode. The first passes the item's preset getNavVo()
 * straight through. The second resolves a destination from the item's bot URL or URL with
 * NavigationState.requestBlocking, and falls back to getNavVo() only when both URLs are null or
 * blank.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.service.RemoteConfigItemVo;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class ResolvedItemAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function2 callback;

    public final RemoteConfigItemVo item;

    /**
     * Passing callback first selects mode 0; the overload taking item first selects mode 1.
     */
    public ResolvedItemAction(kotlin.jvm.functions.Function2 callback, RemoteConfigItemVo item) {
        this.mode = 0;
        this.callback = callback;
        this.item = item;
    }

    public ResolvedItemAction(RemoteConfigItemVo item, kotlin.jvm.functions.Function2 callback) {
        this.mode = 1;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function2 callback = this.callback;
        RemoteConfigItemVo item = this.item;
        switch (mode) {
            case 0: {
                callback.invoke(item.getNavVo(), item);
                return unit;
            }
            default: {
                String url = item.getUrl();
                String botUrl = item.getBotUrl();
                NavigationVo navigationVo = null;
                // Prefer the bot URL, then the URL, then the preset destination
                if ((url != null && !kotlin.text.StringsKt.isBlank(url)) || (botUrl != null && !kotlin.text.StringsKt.isBlank(botUrl))) {
                    // This branch is reached with at least one usable value. For example, url "a"
                    // with botUrl " " fails this test and requests url instead.
                    if (botUrl != null && !kotlin.text.StringsKt.isBlank(botUrl)) {
                        ApiClient client = NavigationState.INSTANCE.getApiClient();
                        navigationVo = NavigationState.INSTANCE.requestBlocking(botUrl, null);
                    } else {
                        ApiClient client = NavigationState.INSTANCE.getApiClient();
                        // item.getUrl() is read again here rather than reusing url.
                        navigationVo = NavigationState.INSTANCE.requestBlocking(item.getUrl(), null);
                    }
                } else {
                    // Reached only when neither URL is usable.
                    NavigationVo navVo = item.getNavVo();
                    if (navVo != null) {
                        navigationVo = navVo;
                    }
                }
                // callback is called in every mode-1 case, with null when neither URL is usable
                // and getNavVo() is null.
                callback.invoke(navigationVo, item);
                return unit;
            }
        }
    }
}
