/*
 * Content-type lambda that maps every item to null, one shared type.
 */
package app.language.selection

object NoLanguageMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
