package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import app.context.AppContextProvider
import java.io.File

/**
 * Photo file helpers: scaled decoding and file paths of picked images.
 */
object MediaHelper {

    /** The longest side a decoded photo keeps at most. */
    private const val MAX_SIZE = 1024

    /** The photo decoded at a power-of-two scale that keeps its longest side near MAX_SIZE; null without a readable file. */
    @JvmStatic
    fun decodeScaledBitmap(file: File?): Bitmap? {
        if (file == null || !file.exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= MAX_SIZE || bounds.outHeight / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    /**
     * The file path of a picked image: the path of a file address, or the media store's path of a
     * content address; null when none is known.
     */
    @JvmStatic
    fun getPathFromUri(uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == "file") return uri.path
        val resolver = AppContextProvider.getContext()?.contentResolver ?: return null
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }
}
