/*
 * A Runnable that destroys the WebView it holds. If destroy throws, it reports the Throwable
 * through AnalyticsTracker.logCrashEvent instead of letting it propagate. The kind field picks
 * between two branches that behave identically.
 */
package tw.com.quavazo.app24h.ui.product;

import android.webkit.WebView;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;

public final class WebViewDestroyTask implements Runnable {
    public final int kind;
    public final WebView webView;

    public WebViewDestroyTask(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WebView it = this.webView;
        switch (kind) {
            case 0:
                // Catching Throwable covers errors as well as exceptions from destroy. run then
                // returns normally, so the thread executing the task is not ended by a failing
                // destroy.
                try {
                    it.destroy();
                    return;
                } catch (Throwable throwable) {
                    String message = throwable.getMessage();
                    // getMessage may return null; the fixed fallback text keeps the message passed
                    // to logCrashEvent non-null.
                    if (message == null) {
                        message = "No message";
                    }
                    AnalyticsTracker.INSTANCE.logCrashEvent(message, throwable);
                    return;
                }
            default:
                try {
                    it.destroy();
                    return;
                } catch (Throwable throwable2) {
                    String message2 = throwable2.getMessage();
                    if (message2 == null) {
                        message2 = "No message";
                    }
                    AnalyticsTracker.INSTANCE.logCrashEvent(message2, throwable2);
                    return;
                }
        }
    }
}
