/*
 * Declares the final class NavDestHelper, which has no members.
 */
package tw.com.quavazo.app24h.navigation;

public final class NavDestHelper {
}
