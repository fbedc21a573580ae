package feedback

import converter.JsonConverterFactory
import httpclient.HttpClient
import httputil.Durations
import java.util.concurrent.TimeUnit
import json.JsonMapper
import logging.LoggingInterceptor
import app.network2.AuthInterceptor
import app.network2.SlackApi
import rest.RestAdapter

/**
 * Each invoke builds a new HTTP client and API instance; nothing is cached between calls.
 */
internal object SlackApiProvider : () -> SlackApi {
    override fun invoke(): SlackApi {
        return RestAdapter.Builder().apply {
            baseUrl("https://slack.com/api/")
            converterFactories.add(JsonConverterFactory(JsonMapper()))
            val httpClient = HttpClient.Builder().apply {
                val unit = TimeUnit.SECONDS
                timeout(unit)
                readTimeout = Durations.toMillis(unit)
                addInterceptor(AuthInterceptor())
                addInterceptor(LoggingInterceptor().apply {
                    level = 4
                })
            }
            client = HttpClient(httpClient)
        }.build().create(
            SlackApi::class.java
        )
    }
}
