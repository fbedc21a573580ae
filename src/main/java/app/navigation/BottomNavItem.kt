/*
 * Supplies a bottom-bar entry's navigation route and its label, icon and name Ints.
 */
package app.navigation

interface BottomNavItem {
    fun getRoute(): String
    fun getLabelRes(): Int
    fun getIconRes(): Int
    fun getName(): Int
}
