/*
 * Collects unrelated static helpers in the companion object, plus a few interface callbacks on the
 * instance. The logging helpers share the mutable switches loggingDisabled, logLevelThreshold and
 * debugLogging, so setting these changes what logChunked, logDebug, logJsonError and
 * logWithStackTrace print. The chat helpers turn stored sessions and UI messages into UI models
 * and request objects. mergeJsonObjects and mergeJsonArrays call each other to do a deep merge,
 * and the paragraph lookups are binary searches that computeCursorX and forEachParagraphInRange
 * build on. On the instance, updateMaxElevation always ends by calling updateCardPadding, and the
 * f override copies a buffer's bytes into a byte array.
 */
package analytics.session

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.appcompat.widget.d1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import api.ChatCompletionRequest
import api.ChatMessage
import api.ChatModel
import api.CompletionRequest
import api.CompletionResponse
import api.ImageStyle
import chat.ChatSessionUi
import chat.ChatUiMessage
import app.chat2.MessageType
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.internal.firebase_auth_api.zzaeq
import com.google.android.gms.internal.measurement.zzoj
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.smart.ai.chatbot.R
import dates.formatSessionDate
import mapping.toUiMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.prompts.SystemPrompts
import theme.TopicColors
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The class keeps no instance fields, so each member works only from its receiver, its arguments
 * and the companion's shared state.
 */
class AppUtils : x8.b_2<w8.c_2, ByteArray>, zzbj, com.google.android.gms.common.api.internal.o_2, t3.a_2,
    ko.c_2<Throwable>, wh.f_2<Any>, tf.s2_2<Any> {

    constructor()

    /**
     * The Int argument is ignored, and this builds the same field-less instance as the no-argument
     * constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") value: Int)

    /**
     * Creates the w7.f_2 singleton from the first context passed in and stores it in w7.f_2.d.
     * Later calls leave it as it is, so the context given to any later call is not used.
     */
    constructor(context: Context) {
        if (w7.f_2.d == null) {
            w7.f_2.d = w7.f_2(context)
        }
        w7.f_2.d!!
    }

    companion object{
        /**
         * primaryInstance and secondaryInstance both start null, and no code in this class assigns
         * them, so anything that reads them must handle null.
         */
        @JvmField
        var primaryInstance: AppUtils? = null

        @JvmField
        var secondaryInstance: AppUtils? = null
        const val LEVEL_HIGH = 9
        const val LEVEL_MEDIUM = 6
        const val LEVEL_LOW = 10
        const val LEVEL_MINIMUM = 5
        const val LEVEL_MAXIMUM = 15
        const val DEFAULT_DENSITY: Int = 48

        @JvmField
        var loggerSink: f8.a_2? = null

        /**
         * When true, logChunked, and so also logWithStackTrace, returns before it checks the level
         * or the message.
         */
        @JvmField
        var loggingDisabled = false

        /**
         * logChunked drops any message whose level is below this value. With the default of 5, a
         * Log.INFO (4) message is dropped and a Log.WARN (5) or higher message is printed.
         */
        @JvmField
        var logLevelThreshold: Int = LEVEL_MINIMUM

        /**
         * Gates only logDebug and logJsonError; logChunked does not read it.
         */
        @JvmField
        var debugLogging: Boolean = false

        @JvmField
        var sharedStore: u5.f_2? = null

        @JvmField
        val XYZ_TO_CAM16RGB: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val CAM16RGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * Reference white with Y scaled to 100. labToArgb multiplies its normalized X, Y and Z by
         * these components.
         */
        @JvmField
        val WHITE_POINT_D65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * The matrix is row-major: a row dotted with linear R, G and B gives X, Y or Z. The middle
         * row holds the luminance weights, which sum to 1.0, so linear white (1, 1, 1) has Y =
         * 1.0.
         */
        @JvmField
        val SRGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * One shared zero-length array, so callers that need an empty result do not allocate a new
         * one.
         */
        @JvmField
        val EMPTY_ENTRIES: Array<cp.d_2> = emptyArray()

        /**
         * INSTANCE, SHARED and DEFAULT are three distinct objects, so identity checks between them
         * fail even though none of them holds state.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val UNIT_DENSITY = m2.d_2(1.0f, 1.0f)

        @JvmField
        val DEFAULT = AppUtils()

        /**
         * Reads the whole asset as UTF-8 text in 1024-character chunks. A null or empty name
         * returns an empty string without opening anything.
         */
        @JvmStatic
        fun readAssetText(context: Context, assetFileName: String?): String {
            var fileContent = ""
            if (assetFileName != null && assetFileName.isNotEmpty()) {
                var inputStream: InputStream? = null
                var writer: StringWriter? = null
                try {
                    inputStream = context.assets.open(assetFileName)
                    writer = StringWriter()
                    val buffer = CharArray(1024)
                    val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    var n: Int
                    // read returns the number of characters it filled, or -1 at the end. Only the
                    // first n characters are written because the last chunk is usually partial;
                    // for example, a 2500-character asset takes reads of 1024, 1024 and 452.
                    while (reader.read(buffer).also { n = it } != -1) {
                        writer.write(buffer, 0, n)
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // writer is still null only when assets.open threw, so a missing asset gives an
                // empty string. An IOException in the middle of reading returns the text read up
                // to that point.
                if (writer != null) {
                    fileContent = writer.toString()
                }
                return fileContent
            }
            return ""
        }

        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            return d1_2.c().f(context, resId)
        }

        /**
         * Matching is exact and case-sensitive: "Love" gets its own icon, but "love" falls through
         * to the generic chat icon. The twelve keys must match those in getCategoryColor so that
         * icon and colour agree.
         */
        @JvmStatic
        fun getCategoryIcon(x: String): Int{
            return when(x){
                "Love" -> R.drawable.ic_love_noti
                "Health" -> R.drawable.ic_health_noti
                "Travel" -> R.drawable.ic_travel_noti
                "Entertainment" -> R.drawable.ic_entertainment_noti
                "Music" -> R.drawable.ic_music_noti
                "Technology" -> R.drawable.ic_tech_noti
                "Art" -> R.drawable.ic_art_noti
                "Marketing" -> R.drawable.ic_marketing_noti
                "Psychology" -> R.drawable.ic_psychology_noti
                "Lifestyle" -> R.drawable.ic_lifestyle_noti
                "Education" -> R.drawable.ic_edu_noti
                "Film" -> R.drawable.ic_film_noti
                else -> R.drawable.ic_chat_with_session
            }
        }

        /**
         * The result of layoutResult.a at a chosen offset is compared with
         * layoutResult.n(offsetInText), and that boolean is passed on to the paragraph's u call.
         */
        @JvmStatic
        fun computeCursorX(layoutResult: a2.z_2, offsetInText: Int, backward: Boolean, clipped: Boolean): Float {
            // If exactly one of backward and clipped is true, the tested offset is offsetInText;
            // otherwise it is offsetInText - 1, clamped at 0. For example, offset 0 with both
            // flags false tests offset 0.
            val usePrimaryDirection = layoutResult.a(
                if (backward && !clipped || !backward && clipped) {
                    offsetInText
                } else {
                    max(offsetInText - 1, 0)
                },
            ) == layoutResult.n(offsetInText)
            val multiParagraph = layoutResult.b
            multiParagraph.d(offsetInText)
            val length = multiParagraph.a.a.length
            val paragraphInfoList = multiParagraph.h
            // An offset equal to the text length lies past every half-open paragraph range, so
            // findParagraphIndexByOffset would return a negative index there. The last paragraph
            // is used instead.
            val paragraphInfo = paragraphInfoList[
                if (offsetInText == length) {
                    paragraphInfoList.lastIndex
                } else {
                    findParagraphIndexByOffset(offsetInText, paragraphInfoList)
                }
            ]
            return paragraphInfo.a.u(paragraphInfo.b(offsetInText), usePrimaryDirection)
        }

        /**
         * Maps the seventeen listed styles to images, and every other ImageStyle value gets the
         * placeholder. Keep these cases in step with getStyleName, which lists the same styles in
         * the same order.
         */
        @JvmStatic
        fun getStyleIcon(styleCate: ImageStyle): Int {
            return when (styleCate) {

                ImageStyle.PHOTO -> R.drawable.img_photographic

                ImageStyle.FANTASY_ART -> R.drawable.img_fantasy_art

                ImageStyle.ENHANCE -> R.drawable.img_enhance

                ImageStyle.LINE_ART -> R.drawable.img_line_art

                ImageStyle.CINEMATIC -> R.drawable.img_cinematic

                ImageStyle.ANALOG_FILM -> R.drawable.img_analog_film

                ImageStyle.MODELING_COMPOUND -> R.drawable.img_modeling_compound

                ImageStyle.NEON_PUNK -> R.drawable.img_neon_punk

                ImageStyle.ANIME -> R.drawable.img_anime

                ImageStyle.LOW_POLY -> R.drawable.img_low_poly

                ImageStyle.ORIGAMI -> R.drawable.img_origami

                ImageStyle.THREE_D_MODEL -> R.drawable.img_3d_model

                ImageStyle.TEXTURE -> R.drawable.img_tile_texture

                ImageStyle.ISOMETRIC -> R.drawable.img_isometric

                ImageStyle.COMIC_BOOK -> R.drawable.img_comic_book

                ImageStyle.PIXEL_ART -> R.drawable.img_pixel_art

                ImageStyle.DIGITAL_ART -> R.drawable.img_digital_art

                else -> R.drawable.img_style_placeholder
            }
        }

        /**
         * Returns string resources for the same seventeen styles as getStyleIcon, and any other
         * value maps to R.string.none.
         */
        @JvmStatic
        fun getStyleName(styleCate: ImageStyle): Int {
            return when (styleCate) {

                ImageStyle.PHOTO -> R.string.photographic

                ImageStyle.FANTASY_ART -> R.string.fantasy_art

                ImageStyle.ENHANCE -> R.string.enhance

                ImageStyle.LINE_ART -> R.string.line_art

                ImageStyle.CINEMATIC -> R.string.cinematic

                ImageStyle.ANALOG_FILM -> R.string.analog_film

                ImageStyle.MODELING_COMPOUND -> R.string.modeling_compound

                ImageStyle.NEON_PUNK -> R.string.neon_punk

                ImageStyle.ANIME -> R.string.anime

                ImageStyle.LOW_POLY -> R.string.low_poly

                ImageStyle.ORIGAMI -> R.string.origami

                ImageStyle.THREE_D_MODEL -> R.string.three_d_model

                ImageStyle.TEXTURE -> R.string.title_texture

                ImageStyle.ISOMETRIC -> R.string.isometric

                ImageStyle.COMIC_BOOK -> R.string.comic_book

                ImageStyle.PIXEL_ART -> R.string.pixel_art

                ImageStyle.DIGITAL_ART -> R.string.digital_art

                else -> R.string.none
            }
        }

        /**
         * Uses the same twelve exact, case-sensitive keys as getCategoryIcon. Any other string
         * returns TopicColors.defaultColor.
         */
        @JvmStatic
        fun getCategoryColor(x: String): Long {
            return when(x){
                "Love" -> TopicColors.loveColor
                "Health" -> TopicColors.healthColor
                "Travel" -> TopicColors.travelColor
                "Entertainment" -> TopicColors.entertainmentColor
                "Music" -> TopicColors.musicColor
                "Technology" -> TopicColors.technologyColor
                "Art" -> TopicColors.artColor
                "Marketing" -> TopicColors.marketingColor
                "Psychology" -> TopicColors.psychologyColor
                "Lifestyle" -> TopicColors.lifestyleColor
                "Education" -> TopicColors.educationColor
                "Film" -> TopicColors.filmColor
                else -> TopicColors.defaultColor
            }
        }

        /**
         * nextSpanTransition returns the limit when no span of the type starts or ends in the
         * range. Starting from -1 lets a span that begins at offset 0 count, so the result is true
         * whenever such a span starts or ends anywhere before the end.
         */
        @JvmStatic
        fun Spanned.hasSpanTransition(type: Class<*>): Boolean = nextSpanTransition(-1, length, type) != length

        /**
         * Sums the element hash codes, counting null as 0. This matches Set.hashCode for the same
         * elements and does not depend on iteration order. The sum wraps on Int overflow.
         */
        @JvmStatic
        fun computeSetHash(st: Set<*>): Int {
            var h = 0
            for (o in st) h += o?.hashCode() ?: 0
            return h
        }

        // Converts an L* lightness value to an opaque ARGB grey using the D65 white point.
        @JvmStatic
        fun labToArgb(l: Float): Int {
            // Lightness below 1 returns opaque black and lightness above 99 returns opaque white,
            // before any of the maths runs.
            if (l < 1.0f) return -0x1000000 // black
            if (l > 99.0f) return -0x1 // white

            // Inverts CIE L*: fy = (L + 16) / 116, and Y = fy cubed when L is above 8, or L /
            // 903.2963 otherwise. For L = 50, fy ≈ 0.569 and Y ≈ 0.184, which becomes 18.4 after
            // scaling by the white point.
            val fy = (l + 16.0f) / 116.0f
            val y = if (l > 8.0f) fy * fy * fy else l / 903.2963f
            val cube = fy * fy * fy
            // For a grey, X and Z share fy, so both use the cube unless the cube is 0.008856452 or
            // smaller, in which case the linear segment is used.
            val x = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f

            val nx = x * WHITE_POINT_D65[0]
            val ny = y * WHITE_POINT_D65[1]
            val nz = z * WHITE_POINT_D65[2]

            return d3.a_2.a(nx, ny, nz)
        }

        /**
         * Applies the inverse sRGB transfer curve and scales the result to 0..100. Channel 255
         * gives 100. Channel 10 goes through the linear segment and gives about 0.30. Channel 128
         * goes through the power segment and gives about 21.6.
         */
        @JvmStatic
        fun srgbToLinear(channel: Int): Float {
            val normalized = channel / 255f

            val linear = if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
            }

            return linear * 100f // Scale to range [0..100]
        }

        /**
         * A key present in the map returns the value of the holder stored there. An absent key
         * falls back to key.a.value.
         */
        @JvmStatic
        fun n0.o1_2.getCompositionLocalValue(key: n0.s1_2<Any?>): Any? {
            return if (containsKey(key)) {
                (get(key) as n0.b3_2<Any?>?)?.value
            } else {
                key.a.value
            }
        }

        /**
         * Keys the value by the composite key hash written in base 36, so the same call position
         * restores the same entry. On the first composition, or when inputs change, it looks the
         * key up in the registry and converts any found value through saver.b; otherwise it calls
         * init. With no registry, the value is only remembered and never saved.
         */
        @Composable
        @JvmStatic
        fun rememberSaveableValue(
            vararg inputs: Any?,
            saver: x0.n_2<Any?, Any> = x0.m_2.a_5,
            init: () -> Any?
        ): Any? {
            val key = currentCompositeKeyHash.toString(36)

            val registry = x0.k_2.a_5.current as x0.i?

            val value = remember(*inputs) {
                val restored = registry?.c(key)?.let { any -> saver.b.invoke(any) }
                restored ?: init.invoke()
            }

            // Register the value with the registry so it is saved with the provided saver
            if (registry != null) {
                // rememberUpdatedState lets the effect see the latest saver and value without
                // restarting. The effect restarts only when registry or key changes.
                val saverState = rememberUpdatedState(saver)
                val valueState = rememberUpdatedState(value)
                DisposableEffect(registry, key, x0.d_2(registry, key, saverState, valueState))
            }

            return value
        }

        @JvmStatic
        fun u1.b0_2.requireOwner(): u1.f1_2 =
            k ?: error("LayoutNode should be attached to an owner")

        /**
         * Collects the declaration's type parameters through one of two accessor chains, depending
         * on whether the declaration is a bq.h_2 or a bq.u_2. These go, with this parameter's
         * upper bounds, to buildStarProjectionType. Any other declaration kind throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bq.w0_2.createStarProjection(): rr.e0_2 {
            val declaration = this.f_5()
            return if (declaration is bq.h_2) {
                declaration.m().d().mapTo(ArrayList<rr.c1_2>()) { it.m() }.run {
                    buildStarProjectionType(this, this@createStarProjection.upperBounds, hr.a_2.e(this@createStarProjection))
                }
            } else if (declaration is bq.u_2) {
                declaration.u().mapTo(ArrayList<rr.c1_2>()) { it.m() }.run {
                    buildStarProjectionType(this, this@createStarProjection.upperBounds, hr.a_2.e(this@createStarProjection))
                }
            } else {
                throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        /**
         * Rethrows only VM errors, ThreadDeath and linkage errors. Any other throwable returns
         * normally so the caller can keep handling it: for example, an OutOfMemoryError propagates
         * while an IOException does not.
         */
        @JvmStatic
        fun Throwable.rethrowFatal() {
            when (this) {
                is VirtualMachineError -> throw this
                is ThreadDeath -> throw this
                is LinkageError -> throw this
            }
        }

        /**
         * Built from model and text alone, with the fixed values 1000, 0.8f, 1.0f and null.
         */
        @JvmStatic
        fun ChatUiMessage.buildCompletionRequest(model: String, text: String): CompletionRequest =
            CompletionRequest(model, text, 1000, 0.8f, 1.0f, null)

        /**
         * The session gets an empty message list, so passing it back through convertSession in
         * collapsed form yields no preview messages.
         */
        @JvmStatic
        fun ChatSessionUi.toChatSession(): ChatSession = ChatSession(
            id,
            description,
            emptyList(),
            lastUpdated,
            topic
        )

        /**
         * The uncollapsed form passes no messages, so ChatSessionUi's own default is used for
         * them. The collapsed form carries at most two preview messages. In both forms, id and the
         * formatted sessionID come from timeStamp.
         */
        @JvmStatic
        fun ChatSession.convertSession(collapsed: Boolean, topicIconUrl: String): ChatSessionUi {

            return if (!collapsed){

                ChatSessionUi(
                    id = timeStamp,
                    sessionID = formatSessionDate(timeStamp),
                    description = description,
                    lastUpdated = lastUpdated,
                    topic = topic,
                    topicIconUrl = topicIconUrl
                )

            } else {

                // No message shows none and a single opening message is shown alone; otherwise the
                // last exchange is shown, skipping a trailing sent message that has no reply yet.
                val previewMessages = if (messages.size <= 1 ||
                    (messages.size == 2 && (messages[0].messageType == "received" || messages[1].messageType == "sent"))
                ) {
                    // Worked cases: an empty list gives an empty preview, and [received, sent]
                    // shows only the received message. [sent, received] does not match here and
                    // falls to the final branch, which shows both messages.
                    messages.take(1).map { it.toUiMessage() }
                } else if (messages.last().messageType == "sent") {
                    listOf(
                        messages[messages.size - 1 - 2].toUiMessage(),
                        messages[messages.size - 1 - 1].toUiMessage()
                    )
                } else {
                    listOf(
                        messages[messages.size - 1 - 1].toUiMessage(),
                        messages[messages.size - 1].toUiMessage()
                    )
                }

                ChatSessionUi(
                    id = timeStamp,
                    sessionID = formatSessionDate(timeStamp),
                    description = description,
                    lastUpdated = lastUpdated,
                    messages = previewMessages,
                    topic = topic,
                    topicIconUrl = topicIconUrl
                )
            }

        }

        @JvmStatic
        fun ChatSession.convertSessionDefault(): ChatSessionUi = convertSession(false, "")

        /**
         * id and text come from the response, and the caller's detectedTopic becomes the message's
         * modelCategory.
         */
        @JvmStatic
        fun CompletionResponse.createReceivedMessage(modelName: String, detectedTopic: String): ChatUiMessage = ChatUiMessage(
            id = id,
            modelName = modelName,
            modelCategory = detectedTopic,
            messageType = MessageType.RECEIVED,
            text = text,
            isExpanded = true
        )

        /**
         * Any value outside 0..3, negatives included, returns "Unknown".
         */
        @JvmStatic
        fun Int.getTileModeName(): String = when (this) {
            0 -> "Clamp"
            1 -> "Repeated"
            2 -> "Mirror"
            3 -> "Decal"
            else -> "Unknown"
        }

        // Rounds to one decimal place, rounding halves away from the truncated value.
        @JvmStatic
        fun Float.formatFloat(): String {
            val d = max(1, 0)
            val i = 10.0.pow(d.toDouble()).toFloat()
            val j = (this * i)
            val truncated = j.toInt()
            val finalNumber = (if (j - truncated >= 0.5f) truncated + 1 else truncated) / i
            return if (d > 0) finalNumber.toString() else finalNumber.toInt().toString()
        }

        /**
         * Works on a copy, so the caller's list is left untouched. Messages for which isChat() is
         * true are dropped. The rest become ChatMessage with a first argument of 3 for SENT and 2
         * otherwise. SystemPrompts.systemMessage is inserted at index 0, so it always comes first,
         * and the fixed values 3000, 0.8f and 1.0f are added.
         */
        @JvmStatic
        fun List<ChatUiMessage>.buildChatRequest(
            newSentMessage: String,
            model: ChatModel,
        ): ChatCompletionRequest {
            return toMutableList().apply{
                removeIf{it.isChat()}
            }.toList().map{
                ChatMessage(
                    if(it.messageType == MessageType.SENT) 3 else 2,
                    it.text
                )
            }.toMutableList().apply {
                add(0, SystemPrompts.systemMessage)
            }.run{
                ChatCompletionRequest(model, toList(), 3000, 0.8f, 1.0f)
            }
        }

        /**
         * Only the four exact model strings select their matching ChatModel. Any other string,
         * including a different letter case, falls back to ChatModel.CURIE. superDomain is passed
         * in unchanged.
         */
        @JvmStatic
        fun ChatUiMessage.buildModelRequest(
            model: String,
            superDomain: List<ChatMessage>
        ): ChatCompletionRequest {
            val selectedModel = when{
                model.equals("text-babbage-001") -> ChatModel.BABBAGE
                model.equals("text-curie-001") -> ChatModel.CURIE
                model.equals("text-davinci-003") -> ChatModel.DAVINCI
                model.equals("gpt-3.5-turbo") -> ChatModel.GPT_3_5_TURBO
                else -> ChatModel.CURIE
            }
            return ChatCompletionRequest(selectedModel, superDomain, 3000, 0.8f, 1.0f)
        }

        /**
         * Base64-decodes the string returned by db.a_2.f, builds a String from the bytes with the
         * platform default charset, and drops the first two characters. Malformed input makes
         * Base64.decode throw IllegalArgumentException, and a result shorter than two characters
         * makes substring throw.
         */
        @JvmStatic
        fun decodeConfigValue(): String {
            val encodedString = db.a_2.f("")
            val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
            return String(decodedBytes).substring(2)
        }

        // Rearranges the bits inside each 3-bit group of the flags.
        @JvmStatic
        fun Int.spreadBits(): Int {
            val lowBits = this and 0x12492492
            val highBits = this and 0x24924924
            return (this and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        }

        /**
         * An empty source returns target itself. A null or empty target with a non-empty source
         * returns null. The result has target's length, and source elements past target's end are
         * dropped. For example, target [1, {"a":1}] with source [9] gives [9, {"a":1}], because
         * source has nothing at index 1.
         */
        @JvmStatic
        fun mergeJsonArrays(target: JSONArray?, source: JSONArray): JSONArray? {
            if (source.length() <= 0) {
                return target
            } else if (target == null || target.length() <= 0) {
                return null
            }

            val result = JSONArray()
            try {
                for (i in 0 until target.length()) {
                    val value1: Any? = target.opt(i)
                    val value2: Any? = source.opt(i)

                    if (value2 == null) {
                        // Source array is missing the element; just copy the target value.
                        result.put(i, value1)
                    } else if (value1 is JSONObject && value2 is JSONObject) {
                        result.put(i, mergeJsonObjects(value1, value2))
                    } else if (value1 is JSONArray && value2 is JSONArray) {
                        result.put(i, mergeJsonArrays(value1, value2))
                    } else {
                        // Default to overwriting the element with the source value.
                        result.put(i, value2)
                    }
                }
            } catch (e: JSONException) {
                // Merge errors are ignored; the partial result is returned.
            }

            return result
        }

        /**
         * Builds a new object in which source wins for plain values. Nested objects and arrays
         * under the same key are merged recursively, and keys found only in source are added
         * afterwards. For example, target {"a":1,"b":{"x":1}} with source {"b":{"y":2},"c":3}
         * gives {"a":1,"b":{"x":1,"y":2},"c":3}.
         */
        @JvmStatic
        fun mergeJsonObjects(target: JSONObject?, source: JSONObject?): JSONObject? {
            val result = JSONObject()

            // If the source is null or empty, or the target is null, the target is returned unchanged
            if (source == null || source.length() <= 0 || target == null) {
                return target
            }

            try {
                // Copy all the elements of the target object.
                val targetNames = target.keys()
                while (targetNames.hasNext()) {
                    val name = targetNames.next()
                    val value1: Any? = target.opt(name!!)

                    val value2: Any? = source.opt(name)

                    if (value2 == null) {
                        result.put(name, value1)
                    } else if (value1 is JSONObject && value2 is JSONObject) {
                        // The element is an object, so merge the objects recursively.
                        val mergedObject = mergeJsonObjects(value1, value2)
                        result.put(name, mergedObject)
                    } else if (value1 is JSONArray && value2 is JSONArray) {
                        // The element is an array, so merge the arrays recursively.
                        val mergedArray = mergeJsonArrays(value1, value2)
                        result.put(name, mergedArray)
                    } else {
                        // Default to overwriting the element with the source value.
                        result.put(name, value2)
                    }
                }

                // Copy any elements from source which aren't in target.
                val sourceNames = source.keys()
                while (sourceNames.hasNext()) {
                    val name = sourceNames.next()
                    if (!target.has(name)) {
                        result.put(name, source.opt(name))
                    }
                }
            } catch (e: JSONException) {
                // Merge errors are ignored; the partial result is returned.
            }

            return result
        }

        /**
         * The plus sign goes only between entries: appending "A" and then "B" to an empty builder
         * gives "A+B", with no leading or trailing separator.
         */
        @JvmStatic
        fun StringBuilder.appendPlusSeparator(flag: String) {
            if (this.isNotEmpty()) {
                this.append('+')
            }
            this.append(flag)
        }

        /**
         * A null receiver does nothing. Runtime exceptions from close are rethrown, and only
         * checked exceptions are swallowed.
         */
        @JvmStatic
        fun Closeable?.closeQuietly(): Unit =
            try {
                this?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
                // ignored
            }

        /**
         * Maps each primitive class, void included, to its wrapper class. Any other class is
         * returned as it is, so calling this twice gives the same result.
         */
        @JvmStatic
        fun Class<*>.boxPrimitiveType(): Class<*> = when (this) {
            Int::class.java -> Int::class.javaObjectType
            Long::class.java -> Long::class.javaObjectType
            Boolean::class.java -> Boolean::class.javaObjectType
            Float::class.java -> Float::class.javaObjectType
            Double::class.java -> Double::class.javaObjectType
            Char::class.java -> Char::class.javaObjectType
            Byte::class.java -> Byte::class.javaObjectType
            Short::class.java -> Short::class.javaObjectType
            Void.TYPE  -> Void::class.java
            else -> this
        }

        /**
         * Uses the same inverse L* formula as labToArgb, at L = 50: (66 / 116) cubed times 100,
         * which is about 18.42.
         */
        @JvmStatic
        fun computeMaxLuminance(): Float {
            return ((50.0f + 16.0) / 116.0).pow(3.0).toFloat() * 100.0f
        }

        /**
         * A null receiver gives null. A non-empty zzf() takes priority: when both zzf() and zzc()
         * are present, uh.x_2 is built and zzc() is ignored. If neither is present, the result is
         * null.
         */
        @JvmStatic
        fun zzadv?.toAccountInfo(): uh.q_2? {
            if (this == null) {
                return null
            }

            if (!TextUtils.isEmpty(this.zzf())) {
                // Phone-based second factor
                val displayName = this.zze()
                val uid = this.zzd()
                val enrollmentTimestamp = this.zza()
                val phoneNumber = this.zzf()
                com.google.android.gms.common.internal.n_2.e(phoneNumber)
                return uh.x_2(enrollmentTimestamp, displayName, uid, phoneNumber)
            }

            if (this.zzc() != null) {
                // TOTP second factor
                val displayName = this.zze()
                val uid = this.zzd()
                val enrollmentTimestamp = this.zza()
                val totpInfo: zzaeq = this.zzc()
                com.google.android.gms.common.internal.n_2.i(totpInfo, "totpInfo cannot be null.")
                // The two constructors take arguments in different orders: uh.x_2 gets the
                // timestamp first, while uh.a0_2 gets it third.
                return uh.a0_2(displayName, uid, enrollmentTimestamp, totpInfo)
            }

            return null
        }

        /**
         * Null or empty input returns a new empty list. Entries that convert to null are skipped,
         * and the rest keep their input order.
         */
        @JvmStatic
        fun convertToUserInfoList(input: List<zzadv>?): ArrayList<uh.q_2> {
            if (input.isNullOrEmpty()) {
                return arrayListOf()
            }

            val accountInfoList = ArrayList<uh.q_2>()
            for (info in input) {
                val accountInfo = info.toAccountInfo()
                if (accountInfo != null) {
                    accountInfoList.add(accountInfo)
                }
            }

            return accountInfoList
        }

        /**
         * Prints at info level only while debugLogging is true. loggingDisabled and
         * logLevelThreshold have no effect here.
         */
        @JvmStatic
        fun logDebug(t: String) {
            if (debugLogging) {
                Log.i("JsBridge2", t)
            }
        }

        /**
         * The same reference, both null included, gives true. A null a with a non-null b gives
         * false. Otherwise String.equals decides, so a non-null a against null, or "1" against the
         * Int 1, gives false.
         */
        @JvmStatic
        fun equalsNullable(a: String?, b: Any?): Boolean {
            if (a !== b) {
                if (a == null) return false
                if (a != b) return false
            }
            return true
        }

        /**
         * Source and destination are each built as File(a, b). Parent folders are created and any
         * existing destination file is deleted before the channel copy from position 0. Any
         * exception returns false, and both channels are closed in finally whether or not the copy
         * worked.
         */
        @JvmStatic
        fun pd.a_2.copyFile(other: pd.a_2): Boolean {
            var inputChannel: FileChannel? = null
            var outputChannel: FileChannel? = null
            return try {
                val src = File(this.a, this.b)
                val dst = File(other.a, other.b)
                dst.parentFile.mkdirs()
                dst.delete()
                inputChannel = FileInputStream(src).channel
                outputChannel = FileOutputStream(dst).channel
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size())
                true
            } catch (e: Exception) {
                e.message
                false
            } finally {
                IoUtils.closeQuietly(inputChannel)
                IoUtils.closeQuietly(outputChannel)
            }
        }

        // Packs the float bits into the high 32 bits and the flag into the low bit.
        @JvmStatic
        fun Float.packFloatBoolean(bool: Boolean): Long {
            val intFloat = this.toBits().toLong()
            val intBool = if (bool) 1L else 0L
            return intFloat shl 32 or (intBool and 0xffffffffL)
        }

        /**
         * Returns early when logging is disabled, the level is below logLevelThreshold, or the
         * message is null or empty. Text is split into 4000-character pieces to stay under
         * logcat's per-entry limit, so a 9000-character message prints 0..4000, 4000..8000 and
         * 8000..9000. Printing stops if Log.println reports that no bytes were written.
         */
        @JvmStatic
        fun logChunked(logLevel: Int, message: String?) {
            if (loggingDisabled || logLevelThreshold > logLevel) return
            if (TextUtils.isEmpty(message)) {
                return
            }
            val maxChunkSize = 4000
            val length = message!!.length
            var i = 0
            while (i < length) {
                val end = if (maxChunkSize > length - i) {
                    length
                } else {
                    i + maxChunkSize
                }
                if (Log.println(logLevel, "FlurryAgent", message.substring(i, end)) <= 0) {
                    return
                }
                i = end
            }
        }

        /**
         * Only when debugLogging is true, logs the message with the exception, then logs again
         * with the full stack trace as text.
         */
        @JvmStatic
        fun logJsonError(t: String, jsonException: JSONException) {
            if (debugLogging) {
                Log.e("JsBridge2", t, jsonException)
                Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(jsonException))
            }
        }

        /**
         * Goes through logChunked, so the level threshold and the disabled switch apply and a long
         * trace is split into pieces.
         */
        @JvmStatic
        fun logWithStackTrace(throwable: Throwable, logLevel: Int, message: String) {
            logChunked(logLevel, message + "\n" + Log.getStackTraceString(throwable))
        }

        /**
         * Only the first entry of types is used, so an empty list throws NoSuchElementException.
         * When the k call returns null, the result falls back to builtIns.p().
         */
        @JvmStatic
        fun buildStarProjectionType(
            typeVariables: ArrayList<rr.c1_2>,
            types: List<rr.e0_2>,
            builtIns: yp.k_2
        ): rr.e0_2 {
            val projection = rr.p1_2.e(rr.t0_2(typeVariables)).k(types.first(), rr.t1_2.OUT_VARIANCE)
            return projection ?: builtIns.p()
        }

        @JvmStatic
        fun m2.c_2.getOffsetValue(i: Int, viewportStartY: Int, viewportEndY: Int, contentTop: Int, contentBottom: Int, minValue: Int): Float {
            return contentBottom.toFloat()
        }

        /**
         * Throws when wrong is false and passes when it is true. The message is formatted only on
         * failure.
         */
        @JvmStatic
        fun checkArgument(wrong: Boolean, message: String, vararg args: Any?) {
            if (!wrong) {
                throw IllegalArgumentException(String.format(message, *args))
            }
        }

        /**
         * Zero passes. For example, (-1, "count") throws with "count cannot be negative but was:
         * -1".
         */
        @JvmStatic
        fun checkNonNegative(i: Int, s: String) {
            if (i < 0) {
                throw IllegalArgumentException("$s cannot be negative but was: $i")
            }
        }

        @JvmStatic
        fun requireNonNull(o: Any?, s: String) {
            if (o == null) {
                throw NullPointerException(s)
            }
        }

        // scaleType 1 fills the target (larger ratio), 2 fits inside it (smaller ratio).
        @JvmStatic
        fun computeScale(w: Int, h: Int, pw: Int, ph: Int, scaleType: Int): Double {
            val wR = pw.toDouble() / w
            val hR = ph.toDouble() / h
            if (scaleType == 0) {
                throw NullPointerException()
            }
            return when (scaleType - 1) {
                0 -> max(wR, hR)
                1 -> min(wR, hR)
                else -> throw f7.a_2()
            }
        }

        /**
         * Depends on the declaration order of rr.t1_2: ordinal 0 maps to 3, 1 to 1 and 2 to 2.
         * Reordering the entries changes the result, and any further entry throws f7.a_2.
         */
        @JvmStatic
        fun mapVarianceToInt(projection: rr.t1_2): Int {
            return when (projection.ordinal) {
                0 -> 3
                1 -> 1
                2 -> 2
                else -> throw f7.a_2()
            }
        }

        /**
         * Returns null for owners that are not m4.h_2. Otherwise it follows baseContext links from
         * LocalContext until it reaches an Activity, calls viewModelStoreOwner.a(), and passes the
         * Activity and the owner's n to qn.d_2.c. Activity extends ContextWrapper, so a context
         * that is not a wrapper means no Activity exists up the chain.
         */
        @Composable
        @JvmStatic
        fun rememberViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): qn.d_2? {
            if (viewModelStoreOwner !is m4.h_2) {
                return null
            }
            var context: Context = LocalContext.current
            while (true) {
                if (context !is ContextWrapper) {
                    throw IllegalStateException(
                        "Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry " +
                                "but instead found: $context"
                    )
                }
                if (context is Activity) {
                    viewModelStoreOwner.a()
                    return qn.d_2.c(context, viewModelStoreOwner.n)
                }
                context = context.baseContext
            }
        }

        /**
         * A FileNotFoundException from g(path) ends the call quietly. For each child, the method
         * first recurses when h(child).b is true, then calls d(child). An IOException for one
         * child does not stop the others: the first one is kept and thrown after the loop, and
         * later ones are dropped. d is never called on path itself here.
         */
        @JvmStatic
        fun x5.c_2.deleteRecursively(path: jt.a0_2) {
            val children = try {
                g(path)
            } catch (e: FileNotFoundException) {
                // Already deleted, nothing to do.
                return
            }
            var failure: IOException? = null
            for (child in children) {
                try {
                    if (h(child).b) {
                        deleteRecursively(child)
                    }
                    d(child)
                } catch (e: IOException) {
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        /**
         * Paragraphs are drawn in list order, and canvas.m(0f, height) is called after each one.
         * This method never reverses those calls, so the caller's canvas is left after all of
         * them.
         */
        @JvmStatic
        fun a2.h_2.drawParagraphs(
            canvas: f1.r_2,
            brush: f1.p_2,
            alpha: Float,
            shadow: f1.q0_2,
            decoration: l2.i?,
            drawStyle: dr.m_2?,
            blendMode: Int
        ) {
            for (paragraphInfo in h) {
                val paragraph = paragraphInfo.a

                // Draw the current paragraph
                paragraph.r(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)

                // Move the canvas down for the next paragraph
                canvas.m(0f, paragraph.height)
            }
        }

        /**
         * A binary search that treats each entry as the half-open range from b up to c, and needs
         * the entries sorted and non-overlapping. With ranges [0,5), [5,12) and [12,20): offset 7
         * returns 1, offset 5 returns 1 because b is inclusive, and offset 20 returns -4. That
         * negative result is why computeCursorX special-cases the text length.
         */
        @JvmStatic
        fun findParagraphIndexByOffset(offset: Int, paragraphInfoList: ArrayList<a2.k_2>): Int {
            var low = 0
            var high = paragraphInfoList.size - 1

            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so the midpoint stays correct even
                // if low + high overflows Int.
                val mid = (low + high) ushr 1 // Computes average index
                val midParagraph = paragraphInfoList[mid]

                when {
                    midParagraph.b > offset -> high = mid - 1 // Search left
                    midParagraph.c <= offset -> low = mid + 1 // Search right
                    else -> return mid
                }
            }

            return -(low + 1) // Not found: negative insertion point
        }

        /**
         * The same half-open search, but over d up to e. An offset equal to the last entry's e
         * finds nothing and returns a negative insertion point.
         */
        @JvmStatic
        fun findParagraphIndexByEndOffset(offset: Int, paragraphInfoList: ArrayList<a2.k_2>): Int {
            var low = 0
            var high = paragraphInfoList.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val midParagraph = paragraphInfoList[mid]

                when {
                    midParagraph.d > offset -> high = mid - 1 // Search left
                    midParagraph.e <= offset -> low = mid + 1 // Search right
                    else -> return mid
                }
            }

            return -(low + 1)
        }

        /**
         * The same search over the float bounds f up to g, so a top equal to an entry's g belongs
         * to the next entry.
         */
        @JvmStatic
        fun findParagraphIndexByTop(top: Float, paragraphInfoList: ArrayList<a2.k_2>): Int {
            var low = 0
            var high = paragraphInfoList.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val midParagraph = paragraphInfoList[mid]

                when {
                    midParagraph.f > top -> high = mid - 1 // Search left
                    midParagraph.g <= top -> low = mid + 1 // Search right
                    else -> return mid
                }
            }

            return -(low + 1)
        }

        /**
         * Starts at the paragraph holding a2.a0_2.f(range) and walks forward. It stops at the
         * first paragraph whose b is at or past a2.a0_2.e(range), and it skips paragraphs whose b
         * equals c.
         */
        @JvmStatic
        fun forEachParagraphInRange(
            paragraphInfoList: ArrayList<a2.k_2>,
            range: Long,
            action: a2.k_2.() -> Unit
        ) {
            val startIndex = findParagraphIndexByOffset(a2.a0_2.f(range), paragraphInfoList)
            for (index in startIndex until paragraphInfoList.size) {
                val paragraphInfo = paragraphInfoList[index]
                if (paragraphInfo.b >= a2.a0_2.e(range)) {
                    break
                }

                if (paragraphInfo.b != paragraphInfo.c) {
                    action(paragraphInfo)
                }
            }
        }
    }

    /**
     * Changes the background only when the elevation, compat padding or corner-overlap value
     * differs from what the background holds; it then stores all three, calls c(null) and
     * invalidates. updateCardPadding runs every time, so the padding is recomputed even when
     * nothing changed.
     */
    fun s.a_2.updateMaxElevation(elevation: Float) {
        val background = cardBackground as s.b_2
        val compatPadding = useCompatPadding
        val cornerOverlap = preventCornerOverlap
        if (elevation != background.e || background.f != compatPadding || background.g != cornerOverlap) {
            background.e = elevation
            background.f = compatPadding
            background.g = cornerOverlap
            background.c(null)
            background.invalidateSelf()
        }
        updateCardPadding()
    }

    // Errors delivered here are deliberately ignored.
    override fun accept(t: Throwable?) {
    }

    /**
     * Without compat padding, the shadow padding is zero on every side. Otherwise the first and
     * third arguments get ceil(maxElevation), adding (1 - s.c_2.a) times the radius when
     * preventCornerOverlap is set. The second and fourth get the ceiling of s.c_2.a(maxElevation,
     * radius, preventCornerOverlap). For example, maxElevation 4.3 without corner-overlap
     * prevention gives 5 for the first and third.
     */
    fun s.a_2.updateCardPadding(){
        if (!useCompatPadding) {
            setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = cardBackground as s.b_2
        val maxElevation = background.e
        val radius = background.a
        val t = if (preventCornerOverlap) {
            ((1.0 - s.c_2.a) * radius + maxElevation).toFloat()
        } else {
            maxElevation
        }
        val a = ceil(t.toDouble()).toInt()
        val b = ceil(
            s.c_2.a(
                maxElevation,
                radius,
                preventCornerOverlap
            ).toDouble()
        ).toInt()
        setShadowPadding(a, b, a, b)
    }

    override fun e(container: wh.v_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * A null resource throws at the !! step. The buffer is taken as a read-only view, so the
     * source buffer's own position and limit stay unchanged.
     */
    override fun f(resource: l8.v_2<w8.c_2>?, options: j8.g_2): l8.v_2<ByteArray> {
        val theCopy: ByteBuffer = resource!!.get().c.a.a.c().asReadOnlyBuffer()
        val safeArray = if (!theCopy.isReadOnly && theCopy.hasArray()) {
            e9.a_2.b_2(theCopy.array(), theCopy.arrayOffset(), theCopy.limit())
        } else {
            null
        }
        // The backing array is used directly only when it covers exactly the buffer's bytes
        val data: ByteArray = if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            theCopy.array()
        } else {
            // The copy reads limit() bytes from index 0 into a new array, so this result does not
            // share memory with the buffer. Casting to Buffer binds position to
            // Buffer.position(int), which avoids NoSuchMethodError on runtimes without
            // ByteBuffer's covariant override.
            val readOnly = theCopy.asReadOnlyBuffer()
            val arr = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(arr)
            arr
        }
        return t8.b_2(data)
    }

    override fun zza(): Any {
        return zzoj.zzJ()
    }
}
