package app.ads5

/**
 * Banner load result: the factory that built the shown view, or a failure without detail.
 */
interface AdCallback {
    fun onSuccess(viewFactory: ViewFactory)

    fun onFailure()
}
