/*
 * Empty abstract base type with no members, which StateSingletons extends.
 */
package tw.com.quavazo.app24h.service;

public abstract class ComponentBase {}
