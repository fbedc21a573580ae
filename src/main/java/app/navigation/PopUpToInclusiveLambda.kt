package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Makes a popUpTo call also pop its target destination.
 */
object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
