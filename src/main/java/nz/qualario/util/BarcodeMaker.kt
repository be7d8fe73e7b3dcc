/*
 * Produces barcode bitmaps for card data and keeps a PNG copy of each on disk for reuse.
 * getBarcode builds a cache path from the format and the data, and tries to decode that file
 * first. Only on a miss does it render a new bitmap with createBarcode and write it back through
 * save. Write failures are only printed, so the caller still gets the fresh bitmap.
 */
package nz.qualario.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.zxing.common.BitMatrix
import nz.qualario.model.CardFormat
import timber.log.Timber
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BarcodeMaker @Inject constructor(private val fileCache: FileCache) {

    /**
     * The cache file is chosen by data together with the card format's symbology and size.
     */
    fun getBarcode(data: String, cardFormat: CardFormat): Bitmap? {
        // Example: barcodeFormat QR_CODE, width 300, height 100 and data "123" give the name
        // QR_CODE_300x100_123, so the same data at another size gets its own file.
        val filePath = fileCache.getFile(
                "${cardFormat.barcodeFormat}_${cardFormat.width}x${cardFormat.height}_$data").path

        // BitmapFactory.decodeFile returns null when the file is absent or can't be decoded, and
        // that null is what counts as a cache miss.
        val cached = getCached(filePath)

        if (cached != null)
            return cached

        val generated = createBarcode(data, cardFormat)

        if (generated != null)
            save(generated, filePath)

        return generated
    }

    private fun save(bitmap: Bitmap, filePath: String) {
        var os: FileOutputStream? = null

        try {
            os = FileOutputStream(filePath)

            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun getCached(filePath: String): Bitmap? =
            BitmapFactory.decodeFile(filePath)

    companion object {
        // Encoding errors are logged and no barcode is returned
        @SuppressLint("TimberExceptionLogging")
        @JvmStatic
        fun createBarcode(data: String, cardFormat: CardFormat): Bitmap? {
            val matrix: BitMatrix

            // Any exception from the writer is logged and turned into a null result, so callers
            // must handle a missing barcode.
            try {
                matrix = cardFormat
                        .writer()
                        .encode(data, cardFormat.barcodeFormat, cardFormat.width, cardFormat.height)
            } catch (e: Exception) {
                Timber.e(e, "Error encoding barcode")
                return null
            }

            // RGB_565 has no alpha channel, which is enough for pixels that are only black or
            // white.
            val bitmap = Bitmap.createBitmap(cardFormat.width, cardFormat.height, Bitmap.Config.RGB_565)
            for (x in 0 until cardFormat.width)
                for (y in 0 until cardFormat.height)
                    // Each set cell of the matrix becomes a black pixel. Pixels are written one at
                    // a time, so the cost grows with width times height.
                    bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)

            return bitmap
        }
    }
}
