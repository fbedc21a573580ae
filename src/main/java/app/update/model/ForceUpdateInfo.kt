/*
 * Immutable data holder for force-update fields, every one nullable, defaulting to null.
 */
package app.update.model

data class ForceUpdateInfo(
    val title: String? = null,
    val des: String? = null,
    val packageName: String? = null,
    val ctaAction: String? = null,
)
