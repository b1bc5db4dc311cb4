/*
 * Subclass of WebViewState2 that adds no fields or methods. Its single constructor passes its
 * seven arguments to the WebViewState2 constructor unchanged and in the same order, so all
 * behaviour comes from that superclass.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.product.commentDetail.WebViewStateAction;
import tw.com.quavazo.app24h.ui.webview.WebViewState2;

public final class CommentDetailWebView extends WebViewState2 {

    public CommentDetailWebView(Function2 onPageFinished, Function2 onColorChange, kotlin.jvm.functions.Function1 onRefresh, boolean url, String onBack, WebViewStateAction onRetry, int flags) {
        super(
                onPageFinished,
                onColorChange,
                onRefresh,
                url,
                onBack,
                onRetry,
                flags
        );
    }
}
