/*
 * Declares, without implementing, request and response operations over an okhttp3 Connection, with
 * okio Sink and Source for body data. Most methods may throw IOException; cancel and connection
 * declare none.
 */
package app.http;

import java.io.IOException;

import okhttp3.Connection;
import okio.Sink;
import okio.Source;
import okhttp3.Request;
import okhttp3.Response;

public interface HttpCodec {
   Sink openRequestSink(Request request, long contentLength) throws IOException;

   Source openResponseSource(Response response) throws IOException;

   Response.Builder readResponse(boolean allowInterim) throws IOException;

   void createRequestBody() throws IOException;

   void cancel();

   long responseLength(Response response) throws IOException;

   void writeRequest(Request request) throws IOException;

   Connection connection();

   void flush() throws IOException;
}
