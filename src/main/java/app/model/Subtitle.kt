/*
 * A serializable subtitle line that pairs its text with a time kept as a string and, optionally,
 * as a float. Assigning a float startTime stores it and replaces stringTime with its decimal text,
 * so 12.5f gives "12.5".
 */
package app.model

import java.io.Serializable
import zalroria.ikara.ikarasdk.utils.TimeParser

class Subtitle : Serializable {

    var stringTime: String = ""
    var text: String = ""

    // Parsed from stringTime on each read while no value has been set
    var startTime: Float? = null
        get() {
            var startTime = field
            if (startTime == null) {
                startTime = if (stringTime.length > 0) {
                    TimeParser.convertTimeFromTextToNumber(stringTime)
                } else {
                    null
                }
            }
            return startTime
        }
        set(value) {
            field = value
            stringTime = startTime.toString()
        }
}
