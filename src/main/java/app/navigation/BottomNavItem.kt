package app.navigation

/**
 * route is passed directly to NavController.navigate, so it must equal a route declared in
 * addChatNavGraph.
 */
interface BottomNavItem {
    val route: String
    val labelRes: Int
    val iconRes: Int
    val name: Int
}
