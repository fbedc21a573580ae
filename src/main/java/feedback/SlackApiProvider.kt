/*
 * Builds a new Slack API client on each invocation. It uses Retrofit with Gson conversion over an
 * OkHttp client with 60-second connect and read timeouts, an auth interceptor and full body
 * logging.
 */
package feedback

import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import com.google.gson.Gson
import okhttp3.logging.HttpLoggingInterceptor
import app.network2.AuthInterceptor
import app.network2.SlackApi
import retrofit2.Retrofit

internal object SlackApiProvider : () -> SlackApi {
    override fun invoke(): SlackApi {
        return Retrofit.Builder().apply {
            // The slack.api.baseUrl system property overrides the default Slack API endpoint when
            // it is set.
            baseUrl(System.getProperty("slack.api.baseUrl", "https://slack.com/api/"))
            converterFactories().add(GsonConverterFactory.create(Gson()))
            val httpClient = OkHttpClient.Builder().apply {
                val unit = TimeUnit.SECONDS
                connectTimeout(60, unit)
                readTimeout(60, unit)
                addInterceptor(AuthInterceptor())
                // Interceptors run in the order added, so the logger sees the request after
                // AuthInterceptor has handled it.
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    // Keeps the Authorization header's value out of the logs even at BODY level.
                    redactHeader("Authorization")
                })
            }
            client(httpClient.build())
        }.build().create(
            SlackApi::class.java
        )
    }
}
