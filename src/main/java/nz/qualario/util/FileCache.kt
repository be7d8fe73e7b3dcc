package nz.qualario.util

import android.content.Context
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import nz.qualario.injection.ForApplication

/**
 * Files under cacheDir/FileCache, one per name. The system may delete them when space runs low.
 */
@Singleton
class FileCache @Inject constructor(@ForApplication context: Context) {
    private val directory = File(context.cacheDir, "FileCache")

    /**
     * The name is URL-encoded, so any string (a card number, a URL) makes one safe file name. The
     * file may not exist yet.
     */
    fun getFile(name: String): File {
        directory.mkdirs()
        return File(directory, URLEncoder.encode(name, "UTF-8"))
    }

    fun clear() {
        directory.listFiles()?.forEach { it.delete() }
    }
}
