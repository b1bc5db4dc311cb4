/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package tw.com.quavazo.app24h.ui.common;

public abstract class CommonBase {
}
