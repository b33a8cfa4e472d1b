/*
 * Decompresses gzip-encoded HTTP responses inside an OkHttp interceptor chain. intercept lets the
 * request proceed and reads the response's Content-Encoding header. Only when that header is
 * exactly gzip does it pass the response to unzip, which wraps the body in a gzip decoder and
 * rebuilds the response without the encoding and length headers.
 */
package zalroria.ikara.ikarasdk.core.api;

import okio.GzipSource;
import okio.Okio;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

public final class GzipInterceptor implements Interceptor {

    private Response unzip(final Response response) throws IOException {
        ResponseBody body = response.body();
        // A response without a body is returned untouched, since there is nothing to decode.
        if (body == null) {
            return response;
        }

        GzipSource gzippedResponse = new GzipSource(body.source());
        Headers headers = response.headers();
        Headers.Builder headersBuilder = headers.newBuilder();
        // Both headers describe the compressed bytes. Left in place, a downstream reader could
        // decode again or rely on a byte count that does not match the decoded stream.
        headersBuilder.removeAll("Content-Encoding");
        headersBuilder.removeAll("Content-Length");
        Headers newHeaders = headersBuilder.build();
        String contentType = headers.get("Content-Type");
        String contentTypeString = contentType == null ? null : contentType;
        // The decompressed size is not known in advance, so the length is reported as unknown.
        long length = -1L;

        Response.Builder builder = response.newBuilder();
        builder.headers(newHeaders);
        builder.body(new RealResponseBody(contentTypeString, length, Okio.buffer(gzippedResponse)));
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        String enc = originalResponse.header("Content-Encoding", null);
        // The match is exact and case-sensitive. A value such as GZIP or "gzip, deflate" takes the
        // else branch, and the body is returned still compressed.
        if (enc != null && enc.equals("gzip")) {
            return unzip(originalResponse);
        } else
            return originalResponse;
    }
}
