/*
 * Stores byte arrays in files whose path is the cache key, handing the actual reading and writing
 * to the injected FileIo; any exception is logged and swallowed rather than thrown.
 */
package app.filecache

import app.logging.Logger
import app.storage.FileIo
import app.util.CollectionUtils
import java.io.File

/**
 * Reads and writes permanent cache.
 */
open class PermanentFileCache(val io: FileIo) : FileCache {

  /**
   * Returns null both when no file exists at the key path and when the read throws.
   */
  override fun readBytes(key: String): ByteArray? {
    val file = File(key)
    if (!file.exists()) {
      return null
    }

    try {
      return io.read(file)
    } catch (e: Exception) {
      Logger.log(8L, "FilePermanentCache") { "loadBytes(): Failed to load bytes from a file due to ${e.message}!" }
    }

    return null
  }

  override fun writeBytes(key: String, bytes: ByteArray) {
    val file = File(key)
    try {
      CollectionUtils.prepareForWrite(file)
      io.write(file, bytes)
    } catch (e: Exception) {
      Logger.log(8L, "FilePermanentCache") { "saveBytes(): Failed to save bytes due to ${e.message}!" }
    }
  }
}
