/*
 * Finds a view by id below a given root without checking the root itself. The root's own id is
 * never compared, and a root that is not a ViewGroup yields null.
 */
package views

import android.view.View
import android.view.ViewGroup

object ViewLookup {

    /** Breadth-first search under [root] for the first descendant whose id is [id]. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View?): View? {
        if (root !is ViewGroup) return null
        val queue = ArrayDeque<ViewGroup>()
        queue.add(root)
        while (queue.isNotEmpty()) {
            val group = queue.removeFirst()
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child.id == id) return child
                if (child is ViewGroup) queue.add(child)
            }
        }
        return null
    }
}
