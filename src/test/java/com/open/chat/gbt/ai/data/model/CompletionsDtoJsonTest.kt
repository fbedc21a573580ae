/*
 * Checks how Moshi, with the reflective Kotlin adapter, maps the chat completion DTOs to and from
 * JSON. One test writes a request body built from defaults, and two parse response bodies written
 * out in full. The tests assert on JSON fragments and on parsed fields, so they pin the wire names
 * and the default values.
 */
package com.open.chat.gbt.ai.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The JSON names that the chat completions API speaks, as the app's Moshi maps them. */
class CompletionsDtoJsonTest {
    /**
     * KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, so constructor
     * defaults and property names apply without generated adapters.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun requestBodyUsesSnakeCaseNamesAndDefaults() {
        // Only the model and the messages are given, so max_tokens 16 and top_p 1.0 have to come
        // from the constructor's defaults.
        val json = moshi.adapter(ChatCompletionsBodyDto::class.java)
            .toJson(ChatCompletionsBodyDto("gpt-3.5-turbo", listOf(TurboMessageDto("user", "Hi"))))
        assertTrue(json, json.contains("\"max_tokens\":16"))
        assertTrue(json, json.contains("\"top_p\":1.0"))
        assertTrue(json, json.contains("\"messages\":[{\"role\":\"user\",\"content\":\"Hi\"}]"))
    }

    @Test
    fun responseReadsObjectAndUsageTokens() {
        val dto = moshi.adapter(ChatCompletionsResponseDto::class.java).fromJson(
            """{"id":"c1","object":"chat.completion","created":7,"model":"gpt-3.5-turbo",
               "usage":{"prompt_tokens":3,"completion_tokens":4,"total_tokens":7},
               "choices":[{"index":0,"message":{"role":"assistant","content":"Hello"},"finish_reason":"stop"}]}"""
        )!!
        // The JSON key "object" is read into objectType.
        assertEquals("chat.completion", dto.objectType)
        // total_tokens arrives as 7 and is read as a Long.
        assertEquals(7L, dto.usage.totalTokens)
        assertEquals("Hello", dto.choices.single().message.content)
    }

    @Test
    fun textCompletionResponseReadsTheStandardFinishReason() {
        val dto = moshi.adapter(ResponseDto::class.java).fromJson(
            """{"id":"c2","object":"text_completion","created":7,"model":"text-davinci-003",
               "usage":{"prompt_tokens":3,"completion_tokens":4,"total_tokens":7},
               "choices":[{"text":"Hello","index":0,"logprobs":null,"finish_reason":"stop"}]}"""
        )!!
        // finish_reason "stop" lands in finishedReason.
        assertEquals("stop", dto.choices.single().finishedReason)
    }
}
