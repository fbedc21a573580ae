package app.vector

import a0.x1_2
import app.runnables.c_2
import f1.Brush
import f1.SolidColor
import f1.q_2

fun c_2.toBrush(): Brush? {
    val shader = a
    // A shader wins over a color; color 0 with no shader yields null.
    return when {
        // shader
        shader != null -> {
            q_2(shader)
        }
        // color
        c != 0 -> {
            SolidColor(x1_2.h(c))
        }
        // default
        else -> null
    }
}
