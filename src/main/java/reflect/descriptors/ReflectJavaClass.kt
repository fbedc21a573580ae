/*
 * Wraps a Java Class with an empty annotation list. getType returns null for void and otherwise
 * passes the class name through ir.c_2.c and then f.
 */
package reflect.descriptors

import java.lang.reflect.Type

class ReflectJavaClass(@JvmField val javaClass: Class<*>) : e0_2(), rq.u_2 {
    @JvmField
    val annotations: Collection<rq.a_2> = emptyList()

    override val reflectType: Type
        get() = javaClass

    override fun getAnnotations(): Collection<rq.a_2> = annotations
    override fun getType(): yp.l_2? {
        // void has no type
        if (javaClass == Void.TYPE) return null
        return ir.c_2.c(javaClass.name).f()
    }

    override fun dispose() {

    }
}
