package tw.com.quavazo.app24h.ui.search;

/**
 * Passes the captured value to onValue when invoked. Every mode makes the same call.
 */
public final class StringCallback implements h7.a_2 {
    public final int mode;
    public final h7.l_2 onValue;
    public final String value;

    public StringCallback(h7.l_2 onValue, String value, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onValue.invoke(this.value);
                return U6.u.a;
            default:
                this.onValue.invoke(this.value);
                return U6.u.a;
        }
    }
}
