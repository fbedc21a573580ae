/*
 * Wraps the lookup of a property's compile-time constant in a zero-argument function, so the value
 * is loaded only when invoked.
 */
package reflection.property

import constants.CompileTimeValue
import declarations.PropertyDeclaration
import kotlin.jvm.internal.Lambda
import metadata.PropertySignature

internal class PropertyGetter(
    val container: ContainerImpl,
    val signature: PropertySignature,
    val property: PropertyDeclaration
) : Lambda<CompileTimeValue>(0), () -> CompileTimeValue {
    /**
     * Throws NullPointerException if ownerOf returns null for the containing declaration.
     */
    override fun invoke(): CompileTimeValue =
        container.context.components.constantLoader.loadPropertyConstant(container.ownerOf(container.context.containingDeclaration)!!, signature, property.returnType) as CompileTimeValue
}
