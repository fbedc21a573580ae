package feedback

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import app.network2.AuthInterceptor
import app.network2.SlackApi

/**
 * Each invoke builds a new HTTP client and API instance; nothing is cached between calls.
 */
internal object SlackApiProvider : () -> SlackApi {
    override fun invoke(): SlackApi {
        return Retrofit.Builder().apply {
            baseUrl(System.getProperty("slack.api.url", "https://slack.com/api/"))
            converterFactories().add(GsonConverterFactory.create(Gson()))
            val httpClient = OkHttpClient.Builder().apply {
                val unit = TimeUnit.SECONDS
                connectTimeout(30, unit)
                readTimeout(30, unit)
                addInterceptor(AuthInterceptor())
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            client(httpClient.build())
        }.build().create(
            SlackApi::class.java
        )
    }
}
