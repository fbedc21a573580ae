/*
 * OkHttp interceptor that sets a fixed Authorization header on each request, replacing any
 * existing one, and forwards it unchanged otherwise.
 */
package di

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BearerHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val authenticated = original.newBuilder()
            .header("Authorization", "Bearer ")
            .method(original.method, original.body)
            .build()
        return chain.proceed(authenticated)
    }
}
