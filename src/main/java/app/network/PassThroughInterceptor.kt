package app.network

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

/**
 * This interceptor does nothing but pass the request to
 * the next interceptor in the chain without logging.
 */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // This cast throws ClassCastException for any chain that is not RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        return realChain.proceed(realChain.request())
    }
}
