/*
 * Discards any input and yields null.
 */
package assistant

val noOpMapper: (Any?) -> Any? = { _ ->
    null
}
