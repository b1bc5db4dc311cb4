package tw.com.quavazo.app24h.ui.customer.account;

/**
 * Forwards to the wrapped action whatever the mode. All 29 numbered cases and the default make the
 * same call, so any int, negative ones included, behaves alike. A null action fails only when
 * invoked, not at construction.
 */
public final class RepeatInvoker implements h7.a_2 {
    public final h7.a_2 $action;
    public final int mode;

    public RepeatInvoker(int mode, h7.a_2 action) {
        this.mode = mode;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // A new mode needs no new case, because the default branch already forwards.
        switch (this.mode) {
            case 0:
                this.$action.invoke();
                return U6.u.a;
            case 1:
                this.$action.invoke();
                return U6.u.a;
            case 2:
                this.$action.invoke();
                return U6.u.a;
            case 3:
                this.$action.invoke();
                return U6.u.a;
            case 4:
                this.$action.invoke();
                return U6.u.a;
            case 5:
                this.$action.invoke();
                return U6.u.a;
            case 6:
                this.$action.invoke();
                return U6.u.a;
            case 7:
                this.$action.invoke();
                return U6.u.a;
            case 8:
                this.$action.invoke();
                return U6.u.a;
            case 9:
                this.$action.invoke();
                return U6.u.a;
            case 10:
                this.$action.invoke();
                return U6.u.a;
            case 11:
                this.$action.invoke();
                return U6.u.a;
            case 12:
                this.$action.invoke();
                return U6.u.a;
            case 13:
                this.$action.invoke();
                return U6.u.a;
            case 14:
                this.$action.invoke();
                return U6.u.a;
            case 15:
                this.$action.invoke();
                return U6.u.a;
            case 16:
                this.$action.invoke();
                return U6.u.a;
            case 17:
                this.$action.invoke();
                return U6.u.a;
            case 18:
                this.$action.invoke();
                return U6.u.a;
            case 19:
                this.$action.invoke();
                return U6.u.a;
            case 20:
                this.$action.invoke();
                return U6.u.a;
            case 21:
                this.$action.invoke();
                return U6.u.a;
            case 22:
                this.$action.invoke();
                return U6.u.a;
            case 23:
                this.$action.invoke();
                return U6.u.a;
            case 24:
                this.$action.invoke();
                return U6.u.a;
            case 25:
                this.$action.invoke();
                return U6.u.a;
            case 26:
                this.$action.invoke();
                return U6.u.a;
            case 27:
                this.$action.invoke();
                return U6.u.a;
            case 28:
                this.$action.invoke();
                return U6.u.a;
            default:
                this.$action.invoke();
                return U6.u.a;
        }
    }
}
