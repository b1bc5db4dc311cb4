package util

import java.io.File

object FileUtils {
    /** Deletes [file], and for a folder everything in it; true when all of it is gone. */
    fun delete(file: File): Boolean = file.deleteRecursively()
}
