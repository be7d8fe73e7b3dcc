package nz.qualario

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stand-in backend, then the app as Android does
 * (Application, then MainActivity) pointed at it, prints the screen it shows and saves a PNG of it.
 * Not a test: Maven runs it only when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTestCase() {

    @Test
    fun start() {
        startApp()
        Thread.sleep(1000)
        idle()
        val root = activity.window.decorView
        println("Backend: http://127.0.0.1:${backend.port()}/")
        println("Screen of ${activity.javaClass.name}:")
        shownViews(root).filterIsInstance<TextView>().forEach { view ->
            val kind = when (view) {
                is EditText -> "field"
                is Button -> "button"
                else -> if (view.isClickable) "button" else "text"
            }
            val text = view.text?.toString()?.takeIf(String::isNotBlank) ?: view.hint?.toString() ?: return@forEach
            println("  [$kind] $text")
        }
        val png = File(System.getProperty("app.png", "target/app-start.png"))
        png.parentFile?.mkdirs()
        png.outputStream().use { render(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    private fun render(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
