/*
 * Adds an Authorization Bearer header to each request passing through OkHttp, using the slackToken
 * of AppUtils.loggerSink, and forwards the rebuilt request with its original method and body.
 */
package app.network2

import analytics.session.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val feedback = AppUtils.loggerSink

        val userToken = feedback?.slackToken ?: ""

        val request = chain.request()
        val reqBuilder = request.newBuilder()
        reqBuilder.header("Authorization", "Bearer $userToken")
        reqBuilder.method(request.method, request.body)
        return chain.proceed(reqBuilder.build())
    }
}
