/*
 * Navigates the given NavHostController to the "art_result" route when invoked.
 */
package app.art

import androidx.navigation.NavHostController

internal class ArtResultAction(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("art_result")
    }
}
