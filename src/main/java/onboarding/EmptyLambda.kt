/*
 * Holds one shared no-op callback for parameters that need a () -> Unit.
 */
package onboarding

internal val EmptyLambda: () -> Unit = {}
