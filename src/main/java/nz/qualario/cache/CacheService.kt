/*
 * Stores objects as JSON files in an ApiCache folder under the app's files directory, with one
 * file per cache key. Each file holds a CacheInfo wrapper: the object's own JSON text plus its
 * runtime class, so a read can rebuild the right type without the caller naming it. saveData
 * writes on an AsyncTask, while saveDataSync writes on the calling thread. getData reads at once,
 * and getObservable waits to read until it is subscribed. Reads catch every exception and return
 * null. Writes catch only IOException.
 */
package nz.qualario.cache

import android.content.Context
import android.os.AsyncTask
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.inject.Inject
import javax.inject.Singleton
import nz.qualario.injection.ForApplication
import rx.Observable
import timber.log.Timber

@Singleton
class CacheService @Inject constructor(@ForApplication val context: Context) {
    /**
     * The init block creates this folder if it is missing, and each cache key becomes a file name
     * directly inside it.
     */
    private val directory: File = File(context.filesDir, "ApiCache")
    private val gson = GsonBuilder().registerTypeAdapterFactory(ClassTypeAdapterFactory()).create()

    /**
     * On-disk wrapper. data holds the payload's JSON as a string inside the outer JSON, and type
     * records the class it was serialized from.
     */
    data class CacheInfo(val data: String, val type: Class<*>)

    init {
        if (! directory.exists())
            directory.mkdirs()
    }

    private fun getFile(cacheKey: String): File {
        return File(directory, cacheKey)
    }

    /**
     * Returns null when the file is missing, cannot be parsed or throws any other exception. A
     * JSON syntax error also deletes the file, so the next read sees no file and returns null.
     */
    private fun <T> read(fileName: String): T? {
        val file = getFile(fileName)
        var jsonData: T? = null
        Timber.d("Read from ${file.path}")

        if (! file.exists()) {
            Timber.d("File does not exist")
            return null
        }

        // read a 'schema' so we will know what we're deserializing to
        try {
            FileInputStream(file).use { fileInputStream ->
                InputStreamReader(fileInputStream, "UTF-8").use {
                    JsonReader(it).use { reader ->
                        try {
                            // Decoding takes two steps: first the wrapper, then its data string
                            // into the recorded class. The result is the saved subclass, such as a
                            // CardCache, and the unchecked cast means a wrong T only fails where
                            // the value is used.
                            val info: CacheInfo = gson.fromJson(reader, CacheInfo::class.java)

                            @Suppress("UNCHECKED_CAST")
                            jsonData = gson.fromJson(info.data, info.type) as T?
                            Timber.d("Finished reading $fileName")
                        } catch (e: JsonSyntaxException) {
                            Timber.e(e, "Json syntax error. File: $fileName")
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return jsonData
    }

    /**
     * The call returns before the file is written, so a read made right away may still see the
     * older content.
     */
    private fun writeAsync(data: Any, file: File) {
        @Suppress("UNCHECKED_CAST")
        val t = object : AsyncTask<Any, Unit, Unit>() {
            override fun doInBackground(vararg params: Any) {
                write(params[0], params[1] as File)
            }
        }
        t.execute(data, file)
    }

    /**
     * Overwrites the whole file each time. The payload is turned into a string first so its
     * runtime class can be stored beside it. Exceptions other than IOException are not caught
     * here.
     */
    private fun write(data: Any, file: File) {
        try {
            var json: String
            Timber.d("Save to ${file.path}")

            FileOutputStream(file).use { fileOutputStream ->
                OutputStreamWriter(fileOutputStream, "UTF-8").use {
                    JsonWriter(it).use { writer ->
                        // create a 'schema' for the response
                        json = gson.toJson(data)
                        val info = CacheInfo(json, data::class.java)

                        //write the schema
                        gson.toJson(info, CacheInfo::class.java, writer)
                        Timber.d("finished saving")
                    }
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Error writing to file")
        }
    }

    fun <T> getData(cacheKey: String): T? {
        return read<T>(cacheKey)
    }

    /**
     * Deletes the key's file, so a later getData for that key returns null.
     */
    fun clearData(cacheKey: String) {
        val file = getFile(cacheKey)
        file.delete()
    }

    fun <T: Any> saveData(cacheKey: String, data: T) {
        val file = getFile(cacheKey)
        writeAsync(data, file)
    }

    fun <T: Any> saveDataSync(cacheKey: String, data: T) {
        val file = getFile(cacheKey)
        write(data, file)
    }

    /**
     * fromCallable runs the disk read on subscription and repeats it for each subscriber.
     */
    fun <T> getObservable(key: String): Observable<T?> {
        return Observable.fromCallable { getData<T>(key) }
    }

    /**
     * Deletes every file in the cache folder but keeps the folder itself.
     */
    fun clear() {
        directory.listFiles().forEach{ file ->
            file.delete()
        }
    }
}
