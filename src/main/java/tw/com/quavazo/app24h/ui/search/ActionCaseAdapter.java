/*
 * Wraps a no-argument callback so that invoking it runs that callback, with the exact handling
 * chosen by caseIndex. Most indices just run action and return kotlin.Unit. Index 2 first updates
 * ETicketRepository, and index 15 hands back the action's own Boolean. Indices 12, 13, 14, 24 and
 * any value outside 0 to 24 skip a null action instead of calling it.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.service.ETicketRepository;

public final class ActionCaseAdapter implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction and picks the switch branch in invoke; negative values and values
     * above 24 fall into the default branch.
     */
    public final int caseIndex;
    public final kotlin.jvm.functions.Function0 action;
    public final Object invoke() {
        int i = this.caseIndex;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 action = this.action;
        switch (i) {
            case 0:
                action.invoke();
                return result;
            case 1:
                action.invoke();
                return result;
            case 2:
                // The repository's product id is set before action runs, so the action always
                // executes after that update has been made.
                ETicketRepository.setProdId("");
                action.invoke();
                return result;
            case 3:
                action.invoke();
                return result;
            case 4:
                action.invoke();
                return result;
            case 5:
                action.invoke();
                return result;
            case 6:
                action.invoke();
                return result;
            case 7:
                action.invoke();
                return result;
            case 8:
                action.invoke();
                return result;
            case 9:
                action.invoke();
                return result;
            case 10:
                action.invoke();
                return result;
            case 11:
                action.invoke();
                return result;
            case 12:
                // Only this branch and cases 13, 14, 24 and default test for null; in the plain
                // branches a null action fails with NullPointerException when invoked.
                if ((action) != null) {
                    action.invoke();
                }
                return result;
            case 13:
                if ((action) != null) {
                    action.invoke();
                }
                return result;
            case 14:
                if ((action) != null) {
                    action.invoke();
                }
                return result;
            case 15:
                // The action's result is cast to Boolean and re-boxed, so an action returning true
                // makes invoke return Boolean.TRUE; a null or non-Boolean result throws instead.
                return Boolean.valueOf(((Boolean)action.invoke()).booleanValue());
            case 16:
                action.invoke();
                return result;
            case 17:
                action.invoke();
                return result;
            case 18:
                action.invoke();
                return result;
            case 19:
                action.invoke();
                return result;
            case 20:
                action.invoke();
                return result;
            case 21:
                action.invoke();
                return result;
            case 22:
                action.invoke();
                return result;
            case 23:
                action.invoke();
                return result;
            case 24:
                if ((action) != null) {
                    action.invoke();
                }
                return result;
            default:
                if ((action) != null) {
                    action.invoke();
                }
                return result;
        }
    }
    public ActionCaseAdapter(int caseIndex,  kotlin.jvm.functions.Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }
}
