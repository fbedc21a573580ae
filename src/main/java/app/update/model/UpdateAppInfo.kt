/*
 * Data holder for update info; fields default to null, isForceUpdate to false.
 */
package app.update.model

data class UpdateAppInfo(
    val lastVersionCode: Int? = null,
    val newFeature: String? = null,
    val isForceUpdate: Boolean = false
)
