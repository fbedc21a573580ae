package app.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * A RippleDrawable with a white mask when [bounded]. When it is not bounded, it reports itself
 * as projected while its dirty bounds are computed.
 */
class ProjectedRippleDrawable(private val bounded: Boolean) :
    RippleDrawable(ColorStateList.valueOf(Color.BLACK), null, if (bounded) ColorDrawable(Color.WHITE) else null) {

    var brush: ComposeColor? = null

    var rippleRadius: Int? = null

    private var projected = false

    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            // Only an unbounded ripple, which has no mask layer, reports itself as projected.
            projected = true
        }
        // Reset after the super call, so isProjected returns false outside getDirtyBounds.
        return super.getDirtyBounds().also { projected = false }
    }

    override fun isProjected(): Boolean {
        return projected
    }

    object RadiusHelper {
        fun setRadius(ripple: RippleDrawable, radius: Int) {
            // RippleDrawable.setRadius takes pixels and needs API 23 or later.
            ripple.radius = radius
        }
    }
}
