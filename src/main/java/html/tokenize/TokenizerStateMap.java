/*
 * An abstract class with no members, so it cannot itself be instantiated.
 */
package html.tokenize;

public abstract class TokenizerStateMap {

}
