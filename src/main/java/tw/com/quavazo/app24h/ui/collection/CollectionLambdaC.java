package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import h7.a_2;
import h7.p_2;
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class CollectionLambdaC implements p_2 {
    public final int variant;
    public final a_2 holder;
    public final String text;

    /**
     * Variant comes from i2. Values 0 to 3 pick a screen, and every other value renders
     * RoadSignButton.
     */
    public CollectionLambdaC(int i, int i2, a_2 action, String str) {
        this.variant = i2;
        this.text = str;
        this.holder = action;
    }

    /**
     * Sets variant 4, which invoke handles in the default branch, so this constructor always
     * renders RoadSignButton.
     */
    public CollectionLambdaC(int i, a_2 action, String str) {
        this.variant = 4;
        this.holder = action;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case passes holder and text in the same order. Only the target composable and the
        // b_2.y argument differ.
        switch (this.variant) {
            case 0:
                CollectionScreenContent.VideoIntro(b_2.y(49), (n_2) obj, this.holder, this.text);
                break;
            case 1:
                CancelRefundScreens.QaNoticeText(b_2.y(1), (n_2) obj, this.holder, this.text);
                break;
            case 2:
                RoadSignBlocks.TabItem(b_2.y(1), (n_2) obj, this.holder, this.text);
                break;
            case 3:
                CommentDetailKt.CommentDetailScreen(b_2.y(1), (n_2) obj, this.holder, this.text);
                break;
            default:
                SearchScreenKt.RoadSignButton(b_2.y(1), (n_2) obj, this.holder, this.text);
                break;
        }
        return U6.u.a;
    }
}
