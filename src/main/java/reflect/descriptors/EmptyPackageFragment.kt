/*
 * A package fragment with no contents. Its preload, filter and dispose calls do nothing, it has no
 * annotations, and two instances are equal exactly when their fqName values are equal.
 */
package reflect.descriptors

class EmptyPackageFragment(@JvmField val fqName: ar.c_2) : v_2(), rq.t_2 {
    override fun preload() {
    }

    override fun filterNames(nameFilter: Function1<*, *>) {
    }


    override fun findAnnotation(fqName: ar.c_2): rq.a_2? = null

    override fun getFqName(): ar.c_2 = fqName

    override fun getAnnotations(): Collection<rq.a_2> = emptyList()

    override fun dispose() {

    }

    override fun equals(other: Any?) = other is EmptyPackageFragment && fqName == other.fqName


    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = EmptyPackageFragment::class.java.name + ": " + fqName
}
