package app.filecache

import app.storage.FileIo
import java.io.File

/**
 * A [PermanentFileCache] that keeps the absolute path of its file.
 */
class AbsolutePathCache : PermanentFileCache {

  val absolutePath: String

  constructor(file: File, io: FileIo) : super(io) {
    // Resolved once here, so later changes to the working directory do not change it.
    this.absolutePath = file.absolutePath
  }
}
