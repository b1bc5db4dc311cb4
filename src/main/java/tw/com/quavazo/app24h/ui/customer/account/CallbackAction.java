/*
 * No-argument action that asks the captured AccountViewModel to refresh its captchas. The 0 branch
 * and the default branch make the same single call and return Unit, so the mode does not change
 * the effect.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final AccountViewModel target;

    public CallbackAction(AccountViewModel accountViewModel, int mode) {
        this.mode = mode;
        this.target = accountViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.refreshCaptchas();
                return kotlin.Unit.INSTANCE;
            default:
                this.target.refreshCaptchas();
                return kotlin.Unit.INSTANCE;
        }
    }
}
