/*
 * Wraps an already open BufferedSource as an OkHttp ResponseBody with a fixed length. The content
 * type is parsed again from the stored string on each contentType call.
 */
package app.http;

import okio.BufferedSource;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class RealResponseBody extends ResponseBody {
   public final BufferedSource bodySource;
   public final String contentTypeString;
   public final long contentLengthValue;

   @Override
   public final MediaType contentType() {
      MediaType type = null;
      String typeString = this.contentTypeString;
      // A null string gives a null MediaType without any parse attempt.
      if(typeString != null) {
         try {
            type = MediaType.Companion.parse(typeString);
         } catch (IllegalArgumentException e) {
            // An unparsable content type is reported as none.
            type = null;
         }
      }
      return type;
   }

   /**
    * The length is returned exactly as given, and nothing here checks it against the bytes the
    * source holds.
    */
   public RealResponseBody(String typeString, long length, BufferedSource source) {
      this.contentTypeString = typeString;
      this.contentLengthValue = length;
      this.bodySource = source;
   }

   @Override
   public final long contentLength() {
      return this.contentLengthValue;
   }

   @Override
   public final BufferedSource source() {
      return this.bodySource;
   }
}
