package tw.com.quavazo.app24h;

import androidx.compose.runtime.U0_2;

public final class CounterDecrementAction implements h7.a_2 {
    public final int kind;
    public final androidx.compose.runtime.c0_2 counter;

    public CounterDecrementAction(androidx.compose.runtime.c0_2 counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pass the constant -1. Any other kind passes the current value minus one: 5
        // gives 4, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
        switch (kind) {
            case 0:
                ((U0_2) this.counter).k(-1);
                break;
            case 1:
                ((U0_2) this.counter).k(-1);
                break;
            default:
                {
                    U0_2 counter = (U0_2) this.counter;
                    counter.k(counter.j() - 1);
                    break;
                }
        }
        return U6.u.a;
    }
}
