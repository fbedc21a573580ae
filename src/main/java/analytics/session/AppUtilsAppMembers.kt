// The app's own members of AppUtils.kt, which can't be built (it calls library internals): only these are built.
package analytics.session

import android.content.Context
import app.ai.QuateVik
import com.open.smart.ai.chatbot.R
import feedback.FeedbackConfiguration
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.UnsupportedEncodingException

class AppUtils {

    constructor()

    // The original also starts a library's internal singleton here, which can't be built.
    constructor(@Suppress("UNUSED_PARAMETER") context: Context)

    companion object{
        // @JvmField exposes this to Java as a plain static field of AppUtils, with no getter. It
        // starts null, and none of the code here assigns it.
        @JvmField
        internal var loggerSink: FeedbackConfiguration? = null

        // Returns the whole asset as UTF-8 text, or "" when the name is null or empty. Failures
        // are printed, not thrown. If open throws, writer stays null and the result is "". If a
        // read throws midway, the text read so far is returned.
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
                    // read fills up to 1024 chars and returns the count, or -1 at the end. also()
                    // stores that count in n first, so only the filled part of the buffer is
                    // written. For example, a 2500-char asset is copied as 1024, then 1024, then
                    // 452 chars.
                    while (reader.read(buffer).also { n = it } != -1) {
                        writer.write(buffer, 0, n)
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // This runs on success and failure alike, so the asset stream is released
                        // even when a read threw.
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (writer != null) {
                    fileContent = writer.toString()
                }
                return fileContent
            }
            return ""
        }

        // Maps each of the 17 styles to its preview drawable, and else gives the placeholder for
        // any value without a branch. TEXTURE uses img_tile_texture, which matches its
        // tile-texture label.
        @JvmStatic
        fun getStyleIcon(styleCate: QuateVik): Int {
            return when (styleCate) {

                QuateVik.PHOTOGRAPHIC -> R.drawable.img_photographic

                QuateVik.FANTASY_ART -> R.drawable.img_fantasy_art

                QuateVik.ENHANCE -> R.drawable.img_enhance

                QuateVik.LINE_ART -> R.drawable.img_line_art

                QuateVik.CINEMATIC -> R.drawable.img_cinematic

                QuateVik.ANALOG_FILM -> R.drawable.img_analog_film

                QuateVik.MODELING_COMPOUND -> R.drawable.img_modeling_compound

                QuateVik.NEON_PUNK -> R.drawable.img_neon_punk

                QuateVik.ANIME -> R.drawable.img_anime

                QuateVik.LOW_POLY -> R.drawable.img_low_poly

                QuateVik.ORIGAMI -> R.drawable.img_origami

                QuateVik.THREE_D_MODEL -> R.drawable.img_3d_model

                QuateVik.TEXTURE -> R.drawable.img_tile_texture

                QuateVik.ISOMETRIC -> R.drawable.img_isometric

                QuateVik.COMIC_BOOK -> R.drawable.img_comic_book

                QuateVik.PIXEL_ART -> R.drawable.img_pixel_art

                QuateVik.DIGITAL_ART -> R.drawable.img_digital_art

                else -> R.drawable.img_style_placeholder
            }
        }

        // Returns a string resource id, not text, for the style's display name, with branches in
        // the same order as getStyleIcon. else gives R.string.none.
        @JvmStatic
        fun getStyleName(styleCate: QuateVik): Int {
            return when (styleCate) {

                QuateVik.PHOTOGRAPHIC -> R.string.photographic

                QuateVik.FANTASY_ART -> R.string.fantasy_art

                QuateVik.ENHANCE -> R.string.enhance

                QuateVik.LINE_ART -> R.string.line_art

                QuateVik.CINEMATIC -> R.string.cinematic

                QuateVik.ANALOG_FILM -> R.string.analog_film

                QuateVik.MODELING_COMPOUND -> R.string.modeling_compound

                QuateVik.NEON_PUNK -> R.string.neon_punk

                QuateVik.ANIME -> R.string.anime

                QuateVik.LOW_POLY -> R.string.low_poly

                QuateVik.ORIGAMI -> R.string.origami

                QuateVik.THREE_D_MODEL -> R.string.three_d_model

                QuateVik.TEXTURE -> R.string.title_texture

                QuateVik.ISOMETRIC -> R.string.isometric

                QuateVik.COMIC_BOOK -> R.string.comic_book

                QuateVik.PIXEL_ART -> R.string.pixel_art

                QuateVik.DIGITAL_ART -> R.string.digital_art

                else -> R.string.none
            }
        }
    }
}
