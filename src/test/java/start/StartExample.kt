// The start example (README, "Start"): does the host's part and no more. It starts the app's
// stand-in servers on local ports, points the app's settings at them, launches the app through
// the manifest's launcher intent, prints the text the screen shows and, where Robolectric's native
// graphics load, saves a screenshot under target/screenshots. Left out of the default test run.
package start

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assume
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.ChatCompletionsServer
import stubs.server.ImageGenerationServer
import stubs.server.RemoteImageServer
import stubs.server.SlackServer
import stubs.server.StandInServer

/**
 * Fixes the screen at 360 by 640 dp at xhdpi, a factor of 2, so the decor view and the screenshot
 * are laid out at that size, 720 by 1280 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    companion object {
        /**
         * Kept for the whole class so stopServers can stop every server that startServers started.
         */
        private val servers = mutableListOf<StandInServer>()

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Maps each system property the app reads to the server that will answer at that URL.
            // RemoteImageServer serves from a fresh temporary directory.
            val settings = mapOf(
                "chat.completions.baseUrl" to ChatCompletionsServer(),
                "image.generation.baseUrl" to ImageGenerationServer(),
                "slack.api.baseUrl" to SlackServer(),
                "remote.images.baseUrl" to RemoteImageServer(Files.createTempDirectory("remote-images")),
            )
            // Each server is started before its URL is read, and every property is set before the
            // test launches the app.
            settings.forEach { (setting, server) ->
                servers += server.start()
                System.setProperty(setting, server.url())
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.forEach { it.stop() }
            // Clears the global Koin context left by the launched app, so a later class in the
            // same run can start its own.
            stopKoin()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The launcher intent the manifest declares; the !! fails the test if the package has
        // none.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<Activity>(launcher).use { scenario ->
            compose.waitForIdle()
            // Texts of classic views are printed first, then the Compose semantics tree, unmerged
            // so that each node's text appears separately.
            scenario.onActivity { activity -> println("Views: " + viewTexts(activity.window.decorView)) }
            println(compose.onRoot(useUnmergedTree = true).printToString())
            // A failed assumption skips the rest of the test instead of failing it, so the printed
            // texts above are kept even where no screenshot can be taken.
            Assume.assumeTrue("no native graphics for this OS/CPU: no screenshot", nativeGraphicsAvailable())
            scenario.onActivity { activity -> save(draw(activity.window.decorView)) }
        }
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, including
     * subclasses such as Button; other leaf views add nothing.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** nativeruntime-dist-compat has no library for some OS/CPU pairs (e.g. linux/aarch64). */
    private fun nativeGraphicsAvailable(): Boolean {
        // Any OS name without mac is treated as linux, and amd64 is renamed to x86_64. On a linux
        // amd64 JVM, for example, the path looked up is
        // native/linux/x86_64/librobolectric-nativeruntime.so.
        val mac = System.getProperty("os.name").lowercase().contains("mac")
        val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
        val lib = "native/${if (mac) "mac" else "linux"}/$arch/librobolectric-nativeruntime.${if (mac) "dylib" else "so"}"
        return javaClass.classLoader!!.getResource(lib) != null
    }

    private fun draw(view: View): Bitmap {
        // The bitmap takes the view's laid-out size, and createBitmap throws if the width or
        // height is zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun save(bitmap: Bitmap) {
        // The screenshot.dir property overrides the folder, and mkdirs creates the folder when it
        // is missing.
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        // The file name carries the raw os.arch, for example start-amd64.png, so runs on different
        // CPUs do not overwrite each other.
        val out = File(dir, "start-${System.getProperty("os.arch")}.png")
        // PNG is lossless, so the quality value 100 has no effect on the output.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${bitmap.width}x${bitmap.height} -> $out")
    }
}
