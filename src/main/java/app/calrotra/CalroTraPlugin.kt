/*
 * Answers three Flutter method-channel calls by querying content provider uris and replying with
 * the rows as a JSON array string. The uri is picked from the app id passed as the argument.
 * onAttachedToEngine must run first, because it sets the lateinit context and channel that
 * onMethodCall uses. Songs drop rows by their column-11 value, lyrics copy every column as a
 * string, and recordings go through queryToJson, which can leave out private rows.
 */
package app.calrotra

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.example.inmobi_read_sqlite.db.IkaraContentProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** CalroTraPlugin */
class CalroTraPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set in onAttachedToEngine; reading it before then throws, because it is lateinit.
   */
  private lateinit var context: Context

  /**
   * Reset to false before each song row and set when column 11 is null or already seen, which
   * leaves the row out of the reply.
   */
  private var skipCurrent: Boolean = false
  /** The column-11 values already returned by the current getAllSong call. */
  private val seenStrings = ArrayList<String>()

  companion object {
    // Builds one JSON object per row, keyed by column name. Columns 0, 2, 7, 8 and 13 are read as
    // ints. With a null cursor it replies with an empty JSON array.
    private fun queryToJson(resolver: ContentResolver, uri: Uri, result: MethodChannel.Result, appId: String) {
      // No projection, selection or arguments are passed, so every column of every row is read.
      val cursor = resolver.query(uri, null, null, null, "")
      cursor ?: return result.success(JSONArray().toString())

      val json = JSONArray()
      // Values are read by column position, not by name, so the provider's column order must match
      // the indexes tested below.
      val columnsCount = cursor.getColumnCount()
      while (cursor.moveToNext()) {
        val item = JSONObject()
        // Only column 2 sets this; any nonzero value there marks the row.
        var isPrivate = false

        for (index in 0 until columnsCount) {
          if (index == 0 || index == 2 || index == 13 || index == 7 || index == 8) {
            if (index == 2 && cursor.getInt(index) != 0) {
              isPrivate = true
            }

            item.put(cursor.getColumnName(index), cursor.getInt(index))
          } else if (index == 5) {
            // Column 5 holds epoch milliseconds, sent as a UTC date.
            val tz = TimeZone.getTimeZone("UTC")
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            df.timeZone = tz
            // Example: a stored value of 0 becomes "1970-01-01T00:00:00". The string carries no
            // zone suffix even though it is UTC.
            val asUTC = df.format(Date(cursor.getLong(index)))
            item.put(cursor.getColumnName(index), asUTC)
          } else {
            item.put(cursor.getColumnName(index), cursor.getString(index))
          }
        }

        // private recordings are left out for this app
        if (appId == "com.selvoza.v3" && isPrivate)
          continue

        json.put(item)
      }

      cursor.close()
      result.success(json.toString())
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // A null method name gets no reply at all, not even notImplemented.
    val method = call.method ?: return
    // The argument is used in its string form, so a null argument becomes "null" and takes the
    // fallback or empty-string branch.
    val arg = call.arguments
    when (method) {
      "getAllSong" -> {
        val resolver = context.contentResolver
        // Unknown ids fall back to the selvoza songs uri, whereas getAllRecording replies with ""
        // for them.
        val uri = when(arg.toString()) {
          "co.ikara.v2" -> IkaraContentProvider.v2SongsUri
          "tl.telemor.okara" -> IkaraContentProvider.timorSongsUri
          "la.unitel.okara" -> IkaraContentProvider.laosSongsUri
          "com.selvoza.dev.v1" -> IkaraContentProvider.devSongsUri
          else -> IkaraContentProvider.v3SongsUri
        }
        val cursor = resolver.query(uri, null, null, null, "")
        cursor?: return result.success(JSONArray().toString())
        // Cleared on each call, so duplicates are only found within one reply. A null cursor
        // returns before this line and leaves the previous list in place.
        seenStrings.clear()

        val json = JSONArray()
        val count = cursor.getColumnCount()
        while (cursor.moveToNext()) {
          skipCurrent = false;
          val item = JSONObject()
          for (index in 0 until count) {
            // Columns 0, 10, 18 and 19 are read as ints. Every other column except 11 is read as a
            // string.
            if (index == 0 || index == 10) {
              item.put(cursor.getColumnName(index), cursor.getInt(index))
            } else if (index == 11) {
              val value = cursor.getString(index)
              if (value != null) {
                item.put(cursor.getColumnName(index), value)
                // The first row with a given value is kept and the value is recorded; the continue
                // skips the skip flag. Example: values "a", "b", "a" keep rows one and two and
                // drop row three. A null value always drops the row.
                if (!seenStrings.contains(value)) {
                  seenStrings.add(value)
                  continue
                }
              }
              skipCurrent = true
            } else if (index == 18 || index == 19) {
              item.put(cursor.getColumnName(index), cursor.getInt(index))
            } else {
              item.put(cursor.getColumnName(index), cursor.getString(index))
            }
          }

          if(!skipCurrent) {
            json.put(item)
          }
        }

        cursor.close()
        result.success(json.toString())
      }
      "getAllLyric" -> {
        // Lyrics use one fixed uri whatever the argument.
        val cursor = context.contentResolver.query(IkaraContentProvider.v2LyricsUri, null, null, null, "")
        val json = JSONArray()
        // A null cursor skips the loop, so the reply is an empty array rather than an early
        // return.
        while (cursor != null && cursor.moveToNext()) {
          json.put(JSONObject().apply { for (i in 0 until cursor.columnCount) put(cursor.getColumnName(i), cursor.getString(i)) })
        }
        cursor?.close()
        result.success(json.toString())
      }
      "getAllRecording" -> {
        val resolver = context.contentResolver
        val appId = arg.toString()

        when(appId) {
          "co.ikara.v2" -> queryToJson(resolver, IkaraContentProvider.v2RecordingsUri, result, appId)
          "com.selvoza.v3" -> queryToJson(resolver, IkaraContentProvider.v3RecordingsUri, result, appId)
          "tl.telemor.okara" -> queryToJson(resolver, IkaraContentProvider.timorRecordingsUri, result, appId)
          "la.unitel.okara" -> queryToJson(resolver, IkaraContentProvider.laosRecordingsUri, result, appId)
          "com.selvoza.dev.v1" -> queryToJson(resolver, IkaraContentProvider.devRecordingsUri, result, appId)
          else -> result.success("")
        }
      }
      else -> result.notImplemented()
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "inmobi_read_sqlite")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is removed; context and channel stay set.
    channel.setMethodCallHandler(null)
  }
}
