/*
 * A no-argument action that turns a URL from an OrderInfoVo into a NavigationVo through
 * OrderBlocksKt.navigateToWebPage and hands it to a callback.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.service.NavigationVo;

public final class OrderLoadAction implements kotlin.jvm.functions.Function0 {
    // Selects which page is opened: 0 for the refund page, otherwise the order Q&A page.
    public final int kind;
    public final kotlin.jvm.functions.Function1 onResult;
    public final OrderInfoVo config;

    /**
     * The int comes last in the parameter list but is stored as kind.
     */
    public OrderLoadAction(kotlin.jvm.functions.Function1 valueCallback2, OrderInfoVo orderInfoVo, int i) {
        this.kind = i;
        this.onResult = valueCallback2;
        this.config = orderInfoVo;
    }

    @Override
    public final Object invoke() {
        // The URL is read from config when invoke runs, not when the action is built. Only kind 0
        // passes true as navigateToWebPage's second argument.
        switch (this.kind) {
            case 0:
                NavigationVo navigationVoNavigateToWebPage = OrderBlocksKt.navigateToWebPage(this.config.getRefundUrl(), true);
                onResult.invoke(navigationVoNavigateToWebPage);
                break;
            default:
                NavigationVo navigationVoNavigateToWebPage2 = OrderBlocksKt.navigateToWebPage(this.config.getOrderQAUrl(), false);
                onResult.invoke(navigationVoNavigateToWebPage2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
