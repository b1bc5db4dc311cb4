/*
 * An empty final class with nothing declared in its body.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class EmptyRegionSentinel {
}
