/*
 * Tracks one sound's name id, local and server paths, download flag and progress, converts it to
 * and from a map, and replaces its values with another model's only when they differ.
 */
package app.model

data class SoundForMCModel(
    var id: String,
    var nameSound: Int,
    var localPathSound: String?,
    var serverPathSound: String?,
    var isDownload: Boolean = false,
    var progress: Int?,
) {


    /**
     * The id, nameSound and isDownload keys must be present with the right type or the cast
     * throws, so the false default for isDownload never applies here; the paths and progress may
     * be missing and then become null.
     */
    constructor(json: Map<String, Any>) : this(
        id = json["id"] as String,
        nameSound = (json["nameSound"] as Int),
        localPathSound = json["localPathSound"] as String?,
        serverPathSound = json["serverPathSound"] as String?,
        isDownload = json["isDownload"] as Boolean,
        progress = json["progress"] as Int?,
    )

    /**
     * Writes all six fields, including nulls, under the names the map constructor reads.
     */
    fun toJson(): Map<String, Any?> = mapOf(
        "id" to id,
        "nameSound" to nameSound,
        "localPathSound" to localPathSound,
        "serverPathSound" to serverPathSound,
        "isDownload" to isDownload,
        "progress" to progress,
    )


    override fun toString(): String {
        return "SoundForMCModel(id=$id, nameSound=$nameSound, localPathSound=$localPathSound, serverPathSound=$serverPathSound, isDownload=$isDownload, progress=$progress)"
    }

    /**
     * When every field matches, the same instance comes back; otherwise the copy takes all six of
     * the other model's values.
     */
    fun updateIfNeeded(other: SoundForMCModel): SoundForMCModel {
        return if (isDifferent(other)) copy(
            id = other.id,
            nameSound = other.nameSound,
            localPathSound = other.localPathSound,
            serverPathSound = other.serverPathSound,
            isDownload =other.isDownload,
            progress = other.progress,
        ) else this
    }

    /**
     * Any one field differing, including progress alone, makes the models count as different.
     */
    fun isDifferent(other: SoundForMCModel): Boolean {
        return id != other.id ||
                nameSound != other.nameSound ||
                localPathSound != other.localPathSound ||
                serverPathSound != other.serverPathSound||
                isDownload != other.isDownload ||
                progress != other.progress
    }


}
