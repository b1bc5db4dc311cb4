package tw.com.quavazo.app24h.ui.product.commentDetail;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.paging.compose.e_2;
import h7.l_2;
import h7.p_2;
import h7.q_2;

/**
 * Captures every argument of CommentsPanel so that invoke repeats that call unchanged.
 */
public final class CommentListLambda implements p_2 {

    public final long pageSize;
    public final double ratio;
    public final int initialPage;
    public final FractionVo fractions;
    public final boolean isEnabled;
    public final SortType sortType;
    public final e_2 lazyPagingItems;
    public final p_2 header;
    public final p_2 footer;
    public final q_2 itemContent;
    public final l_2 emptyContent;

    /**
     * Arguments are stored one to one and passed to CommentsPanel in the same order. flags is
     * taken but not stored.
     */
    public CommentListLambda(long pageSize, double ratio, int initialPage, FractionVo fractionVo, boolean isEnabled, SortType sortType, e_2 lazyPagingItems, p_2 header, p_2 footer, q_2 itemContent, l_2 emptyContent, int flags) {
        this.pageSize = pageSize;
        this.ratio = ratio;
        this.initialPage = initialPage;
        this.fractions = fractionVo;
        this.isEnabled = isEnabled;
        this.sortType = sortType;
        this.lazyPagingItems = lazyPagingItems;
        this.header = header;
        this.footer = footer;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        n_2 currentComposer = (n_2) composer;
        ((Integer) changed).getClass();
        // Fixed flag word from a constant. changed only has to be a non-null Integer, and its
        // value is not forwarded.
        int changedFlags = b_2.y(2097153);
        CommentDetailKt.CommentsPanel(this.pageSize, this.ratio, this.initialPage, this.fractions, this.isEnabled, this.sortType, this.lazyPagingItems, this.header, this.footer, this.itemContent, this.emptyContent, currentComposer, changedFlags);
        return U6.u.a;
    }
}
