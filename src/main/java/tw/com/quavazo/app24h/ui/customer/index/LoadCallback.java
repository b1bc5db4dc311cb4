package tw.com.quavazo.app24h.ui.customer.index;

import androidx.compose.runtime.e0_2;

import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.ui.webview.WebViewController;

public final class LoadCallback implements h7.l_2 {
    public final int mode;
    public final h7.l_2 onResult;
    public final WebViewController navigator;
    public final e0_2 loading;

    public LoadCallback(h7.l_2 onResult, WebViewController navigator, e0_2 loading, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.navigator = navigator;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        NavigationVo state = (NavigationVo) p1;
        switch (mode) {
            case 0: {
                // Loading is cleared before the result is handled, so it ends even when the
                // navigator is closed.
                this.loading.setValue(Boolean.valueOf(false));
                if (state != null) {
                    this.onResult.invoke(state);
                } else {
                    // A null NavigationVo means there is no destination. The navigator closes
                    // instead of calling onResult.
                    this.navigator.close();
                }
                return U6.u.a;
            }
            default: {
                this.loading.setValue(Boolean.valueOf(false));
                if (state != null) {
                    this.onResult.invoke(state);
                } else {
                    this.navigator.close();
                }
                return U6.u.a;
            }
        }
    }
}
