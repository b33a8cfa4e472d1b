package zalroria.ikara.ikarasdk.core.api;

import ex.q_2;
import ex.w_2;

import java.io.IOException;

import rw.b0_2;
import rw.c0_2;
import rw.s_2;

import app.http.g_2;

/**
 * Applied to each response. Only a Content-Encoding of exactly "gzip" (case-sensitive) changes the
 * response; every other response passes through untouched.
 */
public final class GzipInterceptor implements s_2 {

    /**
     * Rebuilds the response with a new body over the original body's source. The status, request
     * and other headers are copied from the original response.
     */
    private b0_2 unzip(final b0_2 response) throws IOException {
        c0_2 body = response.g;
        // A response with no body has nothing to wrap, so it is returned as is.
        if (body == null) {
            return response;
        }

        q_2 gzippedResponse = new q_2(body.source());
        rw.q_2 headers = response.f;
        rw.q_2.a_2 headersBuilder = headers.e();
        // The encoding header is dropped so that later readers do not treat the rewrapped body as
        // still gzip-encoded.
        headersBuilder.d("Content-Encoding");
        headersBuilder.d("Content-Length");
        rw.q_2 newHeaders = headersBuilder.c();
        String contentType = headers.c("Content-Type");
        String contentTypeString = contentType == null ? null : contentType;
        // Reads the same body object as body above, so it cannot be null here.
        long length = response.g.contentLength();

        b0_2.a_2 builder = new b0_2.a_2(response);
        builder.c(newHeaders);
        builder.g = new g_2(contentTypeString, length, w_2.b(gzippedResponse));
        return builder.a();
    }

    @Override
    public b0_2 intercept(s_2.a_2 chain) throws IOException {
        b0_2 originalResponse = chain.b(chain.request());
        String enc = originalResponse.a("Content-Encoding", null);
        if (enc != null && enc.equals("gzip")) {
            return unzip(originalResponse);
        } else
            return originalResponse;
    }
}
