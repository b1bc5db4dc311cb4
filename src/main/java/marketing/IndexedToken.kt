/*
 * Pairs a string value with its integer index, compared by value.
 */
package marketing

data class IndexedToken(val index: Int, val value: String)
