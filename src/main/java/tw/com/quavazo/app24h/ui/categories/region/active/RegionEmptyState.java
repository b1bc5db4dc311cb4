/*
 * Declares an empty final class with no fields, methods or state.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionEmptyState {
}
