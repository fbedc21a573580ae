/*
 * An explicitly typed no-op callback; invoking it just returns Unit.
 */
package app.mainscreen

val EmptyHandler: () -> Unit = {}
