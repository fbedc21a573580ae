/*
 * Placement step for TwoPassLayout: puts each child at x 0, stacking them downward in list order.
 */
package app.chat.ui2

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

class PlaceColumnLambda(
    val placeables: Ref.ObjectRef<List<Placeable>>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        var y = 0
        // Reads the list at placement time; with heights 40 and 20, children land at y 0 and 40.
        placeables.element.forEach { placeable ->
            scope.run { placeable.place(0, y) }
            y += placeable.height
        }
        return Unit
    }
}
