package tw.com.quavazo.app24h.ui.search;

/**
 * Runs content with first and second as its two arguments, in that order.
 */
public final class IntPairAction implements h7.a_2 {
    public final h7.p_2 content;
    public final int first;
    public final int second;

    public IntPairAction(int first, int second, h7.p_2 content) {
        this.content = content;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        this.content.invoke(Integer.valueOf(this.first), Integer.valueOf(this.second));
        return U6.u.a;
    }
}
