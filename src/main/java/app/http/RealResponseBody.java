package app.http;

import app.io.BufferedByteSource;
import app.io.SimpleBufferedByteSource;
import app.net.ChatRoomData;
import app.net.LiveRoom;

/**
 * Keeps the raw Content-Type string and parses it only when contentType() is called.
 */
public final class RealResponseBody extends ChatRoomData {
   public final BufferedByteSource bodySource;
   public final String contentTypeString;
   public final long contentLengthValue;

   @Override
   public final LiveRoom contentType() {
      // Gives null when no type string was given or parsing fails. The string is parsed again on
      // every call.
      LiveRoom type = null;
      String typeString = this.contentTypeString;
      if(typeString != null) {
         try {
            type = LiveRoom.Companion.parse(typeString);
         } catch (IllegalArgumentException e) {
            // An unparsable content type is reported as none.
            type = null;
         }
      }
      return type;
   }

   /**
    * length is stored and returned as given, with no check.
    */
   public RealResponseBody(String typeString, long length, SimpleBufferedByteSource source) {
      this.contentTypeString = typeString;
      this.contentLengthValue = length;
      this.bodySource = source;
   }

   @Override
   public final long contentLength() {
      return this.contentLengthValue;
   }

   @Override
   public final BufferedByteSource source() {
      return this.bodySource;
   }
}
