/*
 * Six distinct instances are created once, when the class initializes. They hold no state, so only
 * reference identity tells one from another.
 */
package tw.com.quavazo.app24h.service;

public final class StateSingletons extends ComponentBase {
    public static final StateSingletons first = new StateSingletons();
    public static final StateSingletons second = new StateSingletons();
    public static final StateSingletons third = new StateSingletons();
    public static final StateSingletons fourth = new StateSingletons();
    public static final StateSingletons fifth = new StateSingletons();
    public static final StateSingletons sixth = new StateSingletons();
}
