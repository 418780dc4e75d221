/*
 * A Robolectric test used as a start command rather than a check: it launches LoginActivity as
 * Android would, prints every text in Compose's semantics tree and saves a screenshot of the
 * window. Reading AppTestSupport.server first starts the test server and sets the qa.server
 * property before the app reads it. It does not call freshApp, so it sees the state of a new JVM.
 */
package pro.runde.qa

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pro.runde.qa.activity.LoginActivity

/**
 * The start command (README: `bash build/start.sh`), not part of the test run: starts the stand-in
 * server, launches the app as Android would (MyApplication, then the launcher activity), prints the
 * texts on the first screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        println("stand-in server: " + AppTestSupport.server.baseUrl)
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // Walks each root depth first: a node's Text values, then its EditableText if not
            // empty, then its children, so texts print in tree order and empty fields are skipped.
            val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
                fun walk(node: SemanticsNode): List<String> =
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.ifEmpty { null }) +
                        node.children.flatMap { walk(it) }
                walk(root)
            }
            println("== screen texts ==")
            texts.forEach { println(it) }
            // A relative path, resolved against the JVM's working directory.
            val file = File("target/start-screen.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // With GraphicsMode NATIVE Robolectric draws real pixels; the bitmap takes the
                // decor view's measured size.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value 100 has no effect.
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("screenshot: " + file.absolutePath)
        }
    }
}
