/*
 * Declares an empty abstract type with no fields or methods of its own.
 */
package tw.com.quavazo.app24h.util;

public abstract class UtilBase {}
