/*
 * Gathers unrelated static helpers in a companion object, next to four small interface overrides
 * on the class itself. The helpers fall into groups: assertions and comparisons; reflection
 * helpers, where unboxValue calls getReceiverType, getJavaClassForType and getUnboxMethod in that
 * order and stops early when any step finds nothing; tracking-URL macro substitution, where both
 * list variants finish every URL through replaceRandomAndTimestamp; mapping between stored session
 * entities and domain chat sessions; and assorted UI, animation and formatting helpers. The
 * companion's flags and mainThread are mutable globals that this file never synchronises.
 */
package analytics.session

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.google.android.gms.internal.measurement.zzoj
import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity
import com.open.chat.gbt.ai.data.model.SessionEntity
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.ai.Feedback
import util.DateFormatter
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Locale

/**
 * Instances hold no state of their own, so INSTANCE, SHARED and DEFAULT are separate objects that
 * behave the same.
 */
open class CommonUtils : zr.a_2.c_2<Any?>, tf.s2_2<Any>, x8.b_2<Any?, Any?>, xj.n_2<Any> {

    /**
     * Both casts are unchecked, so a node of another type, or a chained result that is not
     * Iterable, throws ClassCastException here.
     */
    override fun b(node: Any?): Iterable<Any?> {
        @Suppress("UNCHECKED_CAST")
        return (node as bq.b_2).a().s() as Iterable<Any?>
    }

    /**
     * Returns the resource unchanged and ignores options.
     */
    override fun f(resource: l8.v_2<Any?>, options: j8.g_2): l8.v_2<Any?> {
        return resource
    }

    /**
     * Each call builds a fresh empty ArrayDeque, so callers never share one.
     */
    override fun l(): Any {
        return ArrayDeque<Any?>()
    }

    override fun zza(): Any {
        return zzoj.zzr()
    }

    companion object {

        @JvmField
        var sFlagC = false

        @JvmField
        var sFlagD = false

        @JvmField
        var mainThread: Thread? = null

        @JvmField
        val INSTANCE = CommonUtils()

        /**
         * One zero-length array can be reused everywhere because it has no elements to change.
         */
        @JvmField
        val EMPTY_INTS: IntArray = IntArray(0)

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val SHARED = CommonUtils()

        /**
         * A public array of fifteen names whose elements any caller can reassign, so treat its
         * contents as read-only.
         */
        @JvmField
        val RESERVED_EVENT_NAMES: Array<String> = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        @JvmField
        val EMPTY_STRINGS: Array<String> = arrayOf(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
        )

        @JvmField
        val DEFAULT = CommonUtils()

        /**
         * Writes the method name, then each parameter type's string from vp.w0_2.c joined with no
         * separator inside parentheses, then the return type's string from hq.d_2.b; a method with
         * no parameters gives its name followed by "()" and the return string.
         */
        @JvmStatic
        fun getMethodSignature(method: Method): String {
            val returnType = method.getReturnType()
            return buildString {
                append(method.getName())
                method
                    .getParameterTypes()
                    .joinTo(this, separator = "", prefix = "(", postfix = ")") { vp.w0_2.c(it) }
                append(hq.d_2.b(returnType))
            }
        }

        /**
         * The message is formatted only on failure, so passing args costs nothing when value
         * holds.
         */
        @JvmStatic
        fun assertTrue(
            value: Boolean,
            message: String,
            vararg args: Any?
        ) {
            if (!value) {
                assertionFailed(message, *args)
            }
        }

        @JvmStatic
        fun assertNotNull(
            value: Any?,
            message: String,
            vararg args: Any?
        ) {
            if (value == null) {
                assertionFailed(message, *args)
            }
        }

        /**
         * Returns Nothing, so callers' flow analysis treats the call as ending the path; a message
         * that does not match args makes String.format throw its own format exception instead of
         * the AssertionError.
         */
        @JvmStatic
        fun assertionFailed(message: String, vararg args: Any?): Nothing {
            throw AssertionError("INTERNAL ASSERTION FAILED: ${String.format(message, *args)}")
        }

        /**
         * Every ordered comparison with NaN is false, so NaN cases reach the last two branches and
         * NaN sorts below every number: (NaN, 1.0) gives -1, (1.0, NaN) gives 1 and (NaN, NaN)
         * gives 0; 0.0 and -0.0 compare equal.
         */
        @JvmStatic
        fun compareDoubles(x: Double, y: Double): Int {
            return when {
                x < y -> -1
                x > y -> 1
                x == y -> 0
                y.isNaN() -> if (x.isNaN()) 0 else 1
                else -> -1
            }
        }

        /**
         * A dispatch receiver wins. With only an extension receiver, a bq.i descriptor gives that
         * receiver's type; any other descriptor gives x() of its containing declaration, or null
         * when that is not a bq.e_2. No receiver at all gives null.
         */
        @JvmStatic
        fun getReceiverType(descriptor: bq.b_2): rr.e0_2? {
            val dispatchReceiver = descriptor.o0()
            val extensionReceiver = descriptor.i0()

            if (dispatchReceiver != null) return dispatchReceiver.type
            if (extensionReceiver != null) {
                if (descriptor is bq.i) return extensionReceiver.type

                val containingDeclaration = descriptor.f_5()
                return (containingDeclaration as? bq.e_2)?.x()
            }

            return null
        }

        /**
         * Returns null when the type's descriptor maps to no class; when rr.q1_2.g rejects the
         * type, the class is returned directly; otherwise the class is kept only when the value
         * from dr.j_2.f fails both of the final checks.
         */
        @JvmStatic
        fun getJavaClassForType(kotlinType: rr.e0_2): Class<*>? {
            val javaClass = toJavaClass(
                kotlinType.V0().e()
            ) ?: return null

            if (!rr.q1_2.g(kotlinType)) return javaClass

            val underlyingType = dr.j_2.f(kotlinType) ?: return null

            return if (!rr.q1_2.g(underlyingType) && !yp.k_2.H(underlyingType)) javaClass else null
        }

        /**
         * Only a bq.e_2 descriptor that passes dr.j_2.b is looked up, and a failed lookup throws
         * jp.a_2 rather than returning null; every other descriptor gives null.
         */
        @JvmStatic
        fun toJavaClass(descriptor: bq.j_2?): Class<*>? {
            if (descriptor is bq.e_2 && dr.j_2.b(descriptor)) {
                return vp.x0_2.j(descriptor) ?: throw jp.a_2(
                    "Class object for the class " + descriptor.name + " cannot be found (classId=" +
                        hr.a_2.f(descriptor as bq.g_2) + ")"
                )
            }
            return null
        }

        /**
         * Looks only for a declared, parameterless "unbox-impl" and turns its absence into jp.a_2
         * naming the class and the descriptor.
         */
        @JvmStatic
        fun getUnboxMethod(c: Class<*>, descriptor: bq.b_2): Method {
            return try {
                c.getDeclaredMethod("unbox-impl")
            } catch (_: NoSuchMethodException) {
                throw jp.a_2("No unbox method found in inline class: $c (calling $descriptor)")
            }
        }

        /**
         * The first size entries must be sorted ascending. ushr(1) keeps mid correct even if low +
         * high overflows. Example: [1, 3, 5], value 4: mid 1 moves low to 2, mid 2 moves high to
         * 1, and the loop exits returning -(2 + 1) = -3, encoding insertion point 2. With
         * duplicates any matching index may come back.
         */
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val midVal = array[mid]

                when {
                    midVal < value -> low = mid + 1
                    midVal > value -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * The identity check also covers both being null; otherwise null sorts before any value.
         */
        @JvmStatic
        fun compareNullable(comparable1: Comparable<Any?>?, comparable2: Comparable<Any?>?): Int {
            return when {
                comparable1 === comparable2 -> 0
                comparable1 == null -> -1
                comparable2 == null -> 1
                else -> comparable1.compareTo(comparable2)
            }
        }

        /**
         * Old TIMESTAMP entries are dropped and new headers are built. groupBy keeps groups in
         * order of each date's first appearance, not sorted by date. Example: dates A, B, A give
         * header A (timeStamp 0), both A entries, then header B (timeStamp 1) and the B entry.
         * Each header's timeStamp is its group index, not a time. Empty input gives an empty list.
         */
        @JvmStatic
        fun groupEntriesByKey(
            rawEntries: List<ShownChatBubble>
        ): List<ShownChatBubble> {
            val allEntries = rawEntries
                .filter { it.messageType != MessageType.TIMESTAMP }

            val entriesByTimestampDate = allEntries
                .groupBy { it.convertedDate }

            val groupedItems = mutableListOf<ShownChatBubble>()

            var itemCount = 0L
            for (date in entriesByTimestampDate.keys) {
                // A timestamp header precedes each group of entries
                groupedItems += ShownChatBubble().copy(
                    timeStamp = itemCount,
                    text = DateFormatter.format(date),
                    messageType = MessageType.TIMESTAMP,
                )

                // The lookup always finds a list because date comes from this map's own keys.
                groupedItems += entriesByTimestampDate[date]!!

                itemCount++
            }

            return groupedItems.toList()
        }

        // Maps a zero-based ordinal to its value (1..3); unknown ordinals give 1
        @JvmStatic
        fun fromOrdinal(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                // Ordinal 2 matches value 3 because 3 - 1 == 2.
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        // Returns the entry of values at the position where key occurs in keys
        @JvmStatic
        fun lookupMapped(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Only the first min(keys.size, values.size) positions are searched, so a key past the
            // end of values is never found. The first match wins, and a null key matches a null
            // entry: key "b" in keys ["a", "b"] returns values[1].
            val count = Math.min(keys.size, values.size)
            for (index in 0 until count) {
                val candidate = keys[index]
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[index]
                }
            }
            return null
        }

        /**
         * Looks up the "google_app_id" string resource, using str as the default package for
         * getIdentifier, or the package from tf.f4_2.a when str is null or empty. A zero
         * identifier or a NotFoundException both give null.
         */
        @JvmStatic
        fun getGoogleAppId(context: Context, str: String?): String? {
            com.google.android.gms.common.internal.n_2.h(context)
            val resources: Resources = context.resources

            val identifier = resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(str)) tf.f4_2.a(context) else str
            )

            if (identifier != 0) {
                try {
                    return resources.getString(identifier)
                } catch (unused: Resources.NotFoundException) {
                }
            }

            return null
        }

        /**
         * A null WebView or an empty user agent gives ""; otherwise version 5 yields the agent
         * followed by " open_news open_news_u_s/5".
         */
        @JvmStatic
        fun buildUserAgentWithVersion(webView: WebView?, version: Int): String {
            if (webView == null) {
                return ""
            }

            val userAgentString = webView.settings.userAgentString

            if (TextUtils.isEmpty(userAgentString)) {
                return ""
            }

            val stringBuilder = StringBuilder(userAgentString)
            stringBuilder.append(" open_news open_news_u_s/")
            return stringBuilder.append(version).toString()
        }

        /**
         * Null stays null and an empty string comes back as is. Every "[ss_random]" in one call
         * gets the same random long. If an exception occurs, its trace is printed and whatever was
         * substituted so far is returned.
         */
        @JvmStatic
        fun replaceRandomAndTimestamp(url: String?): String? {
            var trackUrl = url ?: return null

            if (!TextUtils.isEmpty(trackUrl)) {
                try {
                    val random: SecureRandom = SecureRandom()
                    trackUrl = trackUrl.replace("[ss_random]", random.nextLong().toString())
                    trackUrl = trackUrl.replace("[ss_timestamp]", System.currentTimeMillis().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return trackUrl
        }

        /**
         * The UID string is read before the null check, even when the list is null. A null list
         * gives a new empty list; otherwise the output keeps the input's order and size.
         */
        @JvmStatic
        fun replaceUidAndTimestamp(trackUrls: ArrayList<String>?): ArrayList<String> {
            val str = com.bytedance.sdk.openadsdk.core.i.b(com.bytedance.sdk.openadsdk.core.m_2.a())
            if (trackUrls == null) {
                return java.util.ArrayList()
            }

            val list = java.util.ArrayList<String>()
            for (k in trackUrls) {
                var k2 = k
                if (k2.contains("") || k2.contains("")) {
                    val currentTimeMillis = System.currentTimeMillis()
                    k2 = k2.replace("", currentTimeMillis.toString()).replace(
                        "",
                        currentTimeMillis.toString()
                    )
                }
                // Both placeholder spellings are replaced, but only when the UID is non-empty;
                // otherwise they stay in the URL.
                if ((k2.contains("{UID}") || k2.contains("__UID__")) && !TextUtils.isEmpty(
                        str
                    )
                ) {
                    k2 = k2.replace("{UID}", str).replace("__UID__", str)
                }
                // A non-null input always gives a non-null result, so the cast succeeds.
                list.add(replaceRandomAndTimestamp(k2) as String)
            }

            return list
        }

        /**
         * Applies the same UID and random/timestamp steps as replaceUidAndTimestamp, plus
         * ad-specific macros drawn from adInfo and other sources.
         */
        @JvmStatic
        fun replaceTrackingMacros(
            trackUrls: ArrayList<String>?,
            adInfo: mc.u_2?
        ): ArrayList<String> {
            val str = com.bytedance.sdk.openadsdk.core.i.b(com.bytedance.sdk.openadsdk.core.m_2.a())
            if (trackUrls == null) {
                return java.util.ArrayList()
            }

            val list = java.util.ArrayList<String>()
            for (k in trackUrls) {
                var k2 = k
                if (k2.contains("") || k2.contains("")) {
                    val currentTimeMillis = System.currentTimeMillis()
                    k2 = k2.replace("", currentTimeMillis.toString()).replace(
                        "",
                        currentTimeMillis.toString()
                    )
                }
                if ((k2.contains("{UID}") || k2.contains("__UID__")) && !TextUtils.isEmpty(
                        str
                    )
                ) {
                    k2 = k2.replace("{UID}", str).replace("__UID__", str)
                }
                if (k2.contains("") && adInfo != null && !TextUtils.isEmpty(adInfo.p)) {
                    k2 = k2.replace("", adInfo.p)
                }
                // Skipped when adInfo is null, leaving the macro in place. s values 2, 3 and 4 map
                // to themselves, 5 and 15 both map to "5", and any other value maps to "-1"; for
                // example s = 15 writes "5".
                if (k2.contains("__CTYPE__") && adInfo != null) {
                    val i = adInfo.s
                    k2 = if (i == 2) {
                        k2.replace("__CTYPE__", "2")
                    } else if (i == 3) {
                        k2.replace("__CTYPE__", "3")
                    } else if (i == 4) {
                        k2.replace("__CTYPE__", "4")
                    } else if (i == 5 || i == 15) {
                        k2.replace("__CTYPE__", "5")
                    } else {
                        k2.replace("__CTYPE__", "-1")
                    }
                }
                // Replaced whether or not adInfo is present.
                if (k2.contains("__GAID__")) {
                    k2 = k2.replace("__GAID__", ee.a_2.a().c())
                }
                if (k2.contains("")) {
                    k2 = k2.replace("", "0")
                }
                if (k2.contains("")) {
                    k2 = k2.replace("", URLEncoder.encode(be.s_2.l()))
                }

                list.add(replaceRandomAndTimestamp(k2) as String)
            }
            return list
        }

        /**
         * Does nothing without a handler. A null uri throws inside the try and counts as not
         * handled. A uri is handled only when its scheme equals db.h_2.d's result and its host is
         * a key of w_2.K; exceptions from handler.f are logged under the tag "WebView".
         */
        @JvmStatic
        fun handleDeepLinkUri(uri: Uri?, handler: com.bytedance.sdk.openadsdk.core.w_2?) {
            if (handler != null) {
                val handled = try {
                    if (db.h_2.d("") == uri!!.scheme) {
                        com.bytedance.sdk.openadsdk.core.w_2.K.containsKey(uri.host)
                    } else {
                        false
                    }
                } catch (exception: Exception) {
                    false
                }

                if (handled) {
                    try {
                        handler.f(uri)
                    } catch (exception: Exception) {
                        vn.w_2.w("WebView", "TTAndroidObj handleUri exception: $exception")
                    }
                }
            }
        }

        @JvmStatic
        fun hasPermission(permission: String): Boolean {
            val context: Context? = ae.a_2.d
            // False until ae.a_2.d holds a context; 0 is PackageManager.PERMISSION_GRANTED.
            return context != null && context.checkCallingOrSelfPermission(permission) == 0
        }

        /**
         * Each early exit returns receiver unchanged. invoke runs the instance method on receiver,
         * so receiver must be an instance of receiverJvmType, or reflection throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun unboxValue(receiver: Any?, descriptor: bq.b_2): Any? {
            if (descriptor is bq.l0_2 && dr.j_2.d(descriptor as bq.b1_2)) return receiver

            val receiverType = getReceiverType(descriptor) ?: return receiver
            val receiverJvmType = getJavaClassForType(receiverType) ?: return receiver
            val unboxMethod = getUnboxMethod(receiverJvmType, descriptor)

            return unboxMethod.invoke(receiver)
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<hq.e_2> {
            // Presized to the input, and keeps the annotations' order.
            val list = ArrayList<hq.e_2>(annotations.size)
            for (annotation in annotations) {
                list.add(hq.e_2(annotation))
            }
            return list
        }

        @JvmStatic
        fun wrapValueIfNeeded(
            caller: wp.f_2<*>,
            descriptor: bq.u_2,
            isDefaultImpls: Boolean
        ): wp.f_2<*> {
            // Any one of four checks forces wrapping; the receiver check is skipped when caller is
            // a wp.e_2. When none hold, the same caller object is returned.
            val needsWrapping = dr.j_2.a(descriptor) ||
                    descriptor.i().any { dr.j_2.c(it.type) } ||
                    descriptor.k()?.let { dr.j_2.c(it) } == true ||
                    (caller !is wp.e_2 && getReceiverType(descriptor)?.let { dr.j_2.c(it) } == true)

            return if (needsWrapping) wp.h_2(caller, descriptor, isDefaultImpls) else caller
        }

        @JvmStatic
        fun asArrayIterable(objects: Array<Any?>) = zo.f0_2(objects)

        @JvmStatic
        fun addIfNotNull(
            collection: AbstractCollection<Any?>,
            element: Any?
        ) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun addSuppressedException(
            t1: Throwable,
            t2: Throwable
        ) {
            // The identity check stops a throwable from being recorded as suppressed by itself.
            if (t1 !== t2) {
                fp.b_2.a.a(t1, t2)
            }
        }

        @JvmStatic
        fun toChatSession(
            sessionEntity: SessionEntity,
            savedMessages: List<SessionChatMessageEntity>,
        ): ChatSession {
            // Only the exact strings "like" and "dislike" map to feedback; anything else,
            // including null, becomes UNDETERMINED. Entity info becomes the session's description,
            // and messages keep their order.
            return ChatSession(
                sessionEntity.timeStamp,
                sessionEntity.info,
                savedMessages.map { message ->
                    SavedSessionMessage(
                        timeStamp = message.timeStamp,
                        messageType = message.messageType,
                        text = message.text,
                        likeness = when (message.likeness) {
                            "like" -> Feedback.LIKE
                            "dislike" -> Feedback.DISLIKE
                            else -> Feedback.UNDETERMINED
                        },
                    )
                },
                sessionEntity.lastUpdated,
                sessionEntity.topic,
            )
        }

        @JvmStatic
        fun toSessionChatMessageEntity(
            sessionMessage: SavedSessionMessage,
            sessionTimeStamp: Long
        ): SessionChatMessageEntity {
            // Links the message to its session through sessionTimeStamp. Storing likeness.label
            // reads back correctly only if the labels match the strings toChatSession checks.
            return SessionChatMessageEntity(
                sessionMessage.timeStamp,
                sessionTimeStamp,
                sessionMessage.messageType,
                sessionMessage.text,
                sessionMessage.likeness.label,
            )
        }

        @JvmStatic
        fun toSessionEntity(session: ChatSession): SessionEntity {
            // The reverse of toChatSession's field mapping: description is stored as info.
            return SessionEntity(
                timeStamp = session.timeStamp,
                info = session.description,
                lastUpdated = session.lastUpdated,
                topic = session.topic,
            )
        }

        @JvmStatic
        fun createLoggerImpl(): xn.o1_2 = if (xn.s2_2.g != null) {
            h.s_2(17)
        } else {
            xn.s2_2()
        }

        @JvmStatic
        fun asFlexibleType(kotlinType: rr.e0_2): rr.y_2 {
            // Unchecked cast that throws ClassCastException for a non-flexible type;
            // isFlexibleType tests this first.
            return kotlinType.Y0() as rr.y_2
        }

        @JvmStatic
        fun getLowerBound(kotlinType: rr.e0_2): rr.m0_2 {
            val unwrap = kotlinType.Y0()
            // A flexible type gives its d bound and a plain rr.m0_2 is its own bound, so for
            // non-flexible types getLowerBound and getUpperBound return the same object; any other
            // form throws f7.a_2.
            return when (unwrap) {
                is rr.y_2 -> unwrap.d
                is rr.m0_2 -> unwrap
                else -> throw f7.a_2()
            }
        }

        @JvmStatic
        fun getUpperBound(kotlinType: rr.e0_2): rr.m0_2 {
            val unwrap = kotlinType.Y0()
            // Mirrors getLowerBound but takes the e bound.
            return when (unwrap) {
                is rr.y_2 -> unwrap.e
                is rr.m0_2 -> unwrap
                else -> throw f7.a_2()
            }
        }

        @JvmStatic
        fun isFlexibleType(kotlinType: rr.e0_2): Boolean {
            return kotlinType.Y0() is rr.y_2
        }

        @JvmStatic
        fun isWithoutDispatchReceiver(descriptor: bq.l0_2): Boolean {
            return descriptor.c() == null
        }

        @JvmStatic
        fun stackTraceToString(e: Exception): String {
            val output = StringWriter()
            val pw = PrintWriter(output)
            e.printStackTrace(pw)

            // The flush moves the PrintWriter's buffered text into the StringWriter before it is
            // read.
            pw.flush()
            return output.toString()
        }

        // Bits of mask select defaults: 2 shape, 4 clip, 8 ambient colour, 16 spot colour
        @JvmStatic
        fun applyShadow(
            modifier: androidx.compose.ui.e_2,
            elevation: Float,
            shape: f1.r0_2,
            mask: Int,
        ): androidx.compose.ui.e_2 {
            val resolvedShape = if ((mask and 2) != 0) f1.m0_2.a else shape
            // Clipping needs both mask bit 4 and positive elevation, so with elevation at or below
            // zero the branch below is skipped and modifier returns unchanged. Example: mask 6
            // uses the default shape and clips at elevation 4f, while both colours stay 0L because
            // bits 8 and 16 are clear.
            val clip = (mask and 4) != 0 && elevation.compareTo(0f) > 0
            val ambientColor = if ((mask and 8) != 0) f1.d0_2.a else 0L
            val spotColor = if ((mask and 0x10) != 0) f1.d0_2.a else 0L
            return if (elevation.compareTo(0f) > 0 || clip) {
                androidx.compose.ui.platform.f2_2.a(
                    modifier,
                    androidx.compose.ui.platform.f2_2.a_5,
                    androidx.compose.ui.graphics.a_2.a(
                        androidx.compose.ui.e_2.a_2.c,
                        c1.n_2(elevation, resolvedShape, clip, ambientColor, spotColor)
                    )
                )
            } else {
                modifier
            }
        }

        @JvmStatic
        fun playTogetherWithDelay(
            animatorSet: AnimatorSet,
            animators: ArrayList<Animator>
        ) {
            // The longest startDelay + duration sets the total: (100 ms delay, 300 ms) and (0, 500
            // ms) give 500 ms; an empty list gives 0.
            var duration = 0L
            for (i in 0 until animators.size) {
                val anim = animators[i]
                val delay = anim.startDelay
                val dur = anim.duration
                val total = delay + dur
                duration = Math.max(duration, total)
            }
            val totalDuration = ValueAnimator.ofInt(0, 0)
            totalDuration.duration = duration
            // Adds a no-op animator of that length at index 0 of the caller's list, so the list
            // grows by one and the set runs at least as long as its longest child.
            animators.add(0, totalDuration)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun findAnnotation(
            annotations: Array<Annotation>,
            fqName: ar.c_2,
        ): hq.e_2? {
            // Returns the first annotation whose class name from hq.d_2 equals fqName, or null.
            for (annotation in annotations) {
                if (hq.d_2.a(annotation.annotationClass.java).b() == fqName) {
                    return hq.e_2(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun compactList(list: ArrayList<Any?>): List<Any?> {
            // An empty list becomes the shared empty list and one element a new read-only list;
            // larger lists are trimmed and returned as the same mutable object.
            return when (list.size) {
                0 -> emptyList()
                1 -> listOf(list.first())
                else -> {
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun asJsonDecoder(decoder: ps.b_2): rs.f_2 {
            // Any decoder that is not an rs.f_2 throws IllegalStateException naming its actual
            // class.
            return decoder as? rs.f_2
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        decoder::class
                )
        }

        @JvmStatic
        fun isSdkSupported(): Boolean {
            // Below level 16 it logs the minimum and returns false.
            if (!SdkVersions.isAtLeast(16)) {
                LogUtils.log(6, String.format(Locale.getDefault(), "Device SDK Version older than %d", Integer.valueOf(16)))
                return false
            }
            return true
        }
    }
}
