/*
 * Function1 from an index to null: invoke unboxes the argument, reads items at that position and
 * discards the element. All thirty branches, kinds 0 to 28 plus default, take the same steps, so
 * kind does not change the outcome. A call either returns null or throws, when the argument is not
 * a usable Number or the index falls outside 0 until items.size.
 */
package app.home.campaign;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemGetter implements Function1 {
    /**
     * Selects a switch branch; because the branches are identical, any int gives the same
     * behaviour.
     */
    public final int kind;
    /**
     * Only read by index here, never modified.
     */
    public final List items;

    /**
     * Kind comes first here, unlike the classes that take kind as their last argument.
     */
    public ListItemGetter(int n, List list) {
        this.kind = n;
        this.items = list;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                // intValue truncates, so a Long of 2^32 + 1 becomes index 1 and a Double 2.9
                // becomes index 2.
                int n = ((Number)object).intValue();
                // The element is fetched and dropped; with a three-element list, 0 to 2 pass and 3
                // or -1 throw IndexOutOfBoundsException.
                this.items.get(n);
                break;
            }
            case 1: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 2: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 3: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 4: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 5: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 6: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 7: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 8: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 9: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 10: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 11: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 12: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 13: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 14: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 15: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 16: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 17: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 18: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 19: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 20: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 21: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 22: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 23: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 24: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 25: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 26: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 27: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            case 28: {
                int n = ((Number)object).intValue();
                this.items.get(n);
                break;
            }
            // Catches every kind outside 0..28, including negative values.
            default: {
                int n = ((Number)object).intValue();
                this.items.get(n);
            }
        }
        // The result is null for every kind and index that does not throw; callers never get the
        // element back.
        return null;
    }
}
