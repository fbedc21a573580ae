/*
 * A one-method contract for attaching an implementer to a given FragmentActivity.
 */
package app.paywall.di

internal interface FragmentAttacher {
    fun attachTo(fragment: androidx.fragment.app.FragmentActivity)
}
