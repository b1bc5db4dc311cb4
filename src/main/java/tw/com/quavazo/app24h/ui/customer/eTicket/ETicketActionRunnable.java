/*
 * Wraps an action and an item as a no-argument Kotlin function, so code that expects a Function0
 * can later call invoke to run action(item).
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

public final class ETicketActionRunnable implements kotlin.jvm.functions.Function0 {
    /**
     * kind only picks a switch branch in invoke, and no branch behaves differently, so any int is
     * accepted.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 action;
    public final ETicketItemVo item;

    public ETicketActionRunnable(kotlin.jvm.functions.Function1 action, ETicketItemVo item, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Shared by several call sites; every variant passes the item to the action.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.item);
                break;
            case 1:
                this.action.invoke(this.item);
                break;
            case 2:
                this.action.invoke(this.item);
                break;
            case 3:
                this.action.invoke(this.item);
                break;
            case 4:
                this.action.invoke(this.item);
                break;
            case 5:
                this.action.invoke(this.item);
                break;
            default:
                this.action.invoke(this.item);
                break;
        }
        // The action's own return value is dropped and invoke yields Unit, as a Unit-returning
        // Function0 expects.
        return kotlin.Unit.INSTANCE;
    }
}
