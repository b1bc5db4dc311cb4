/*
 * Declares an empty final class with no fields or methods.
 */
package tw.com.quavazo.app24h.ui.customer.setting;

public final class SettingsHolder {
}
