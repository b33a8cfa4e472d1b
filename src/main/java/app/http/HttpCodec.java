package app.http;

import java.io.IOException;

import app.connection.Connection;
import app.io.ByteSink;
import app.io.ByteSource;
import app.net.HttpRequest;
import app.net.HttpResponse;

/**
 * Writes requests and reads responses for one HTTP exchange over connection().
 */
public interface HttpCodec {
   ByteSink openRequestSink(HttpRequest request, long contentLength) throws IOException;

   ByteSource openResponseSource(HttpResponse response) throws IOException;

   HttpResponse.Builder readResponse(boolean allowInterim) throws IOException;

   void createRequestBody() throws IOException;

   void cancel();

   long responseLength(HttpResponse response) throws IOException;

   void writeRequest(HttpRequest request) throws IOException;

   Connection connection();

   void flush() throws IOException;
}
