/*
 * Declares an empty abstract type that carries no fields or methods of its own.
 */
package tw.com.quavazo.app24h.ui.testlog;

public abstract class TestLogBase {}
