package app.chat.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

@Composable
fun TwoPassLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    SubcomposeLayout(modifier) { constraints ->
        val placeables = Ref.ObjectRef<List<Placeable>>()

        // Slot ids 0 and 1 differ because one slot can be subcomposed only once per measure pass.
        var measured = subcompose(0, content)
            .map { it.measure(constraints) }
        placeables.element = measured

        // Children are stacked vertically: widest child sets the width, heights add up
        var layoutSize = IntSize(0, 0)
        for (placeable in measured) {
            layoutSize = IntSize(
                maxOf(layoutSize.width, placeable.width),
                layoutSize.height + placeable.height
            )
        }

        // With several children, measure them again so each is at least as wide as the widest one
        if (measured.isNotEmpty() && measured.size > 1) {
            val maxWidth = layoutSize.width
            // Widths 120 and 80 both become 120 here; minWidth never exceeds constraints.maxWidth,
            // since 120 came from those constraints.
            measured = subcompose(1, content)
                .map {
                    it.measure(Constraints(minWidth = maxWidth, maxWidth = constraints.maxWidth))
                }
            placeables.element = measured
        }

        // The lambda reads the ref only when invoked, so it gets the re-measured children; the
        // size still comes from the first pass.
        layout(layoutSize.width, layoutSize.height, emptyMap(), PlaceColumnLambda(placeables))
    }
}
