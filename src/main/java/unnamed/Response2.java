/*
 * Immutable HTTP response record. It holds the request, protocol, status, handshake, headers and
 * body, the linked network, cache and prior responses, send and receive times, and the exchange.
 * newBuilder copies every field into a ResponseBuilder so that a changed response can be made
 * without altering this one. close() releases the body, and toString gives a short summary.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.Protocol;

public final class Response2 implements Closeable {
    public final HttpRequest request;
    public final Protocol protocol;
    public final String message;
    public final int code;
    public final okhttp3.c handshake;
    public final NameValueHeaders headers;
    public final ResponseContent body;
    /**
     * Links to other responses from the network, the cache and the preceding step, stored as
     * passed in.
     */
    public final Response2 networkResponse;
    public final Response2 cacheResponse;
    public final Response2 priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final ExchangeState exchange;

    public Response2(HttpRequest request, Protocol protocol, String message, int code, okhttp3.c handshake,
            NameValueHeaders headers, ResponseContent body, Response2 networkResponse, Response2 cacheResponse,
            Response2 priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis,
            ExchangeState exchange) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
    }

    /**
     * Returns whatever the headers give for the name, or null; the check adds no default value.
     */
    public static String header(Response2 response, String str) {
        String str2 = response.headers.get(str);
        if (str2 != null) {
            return str2;
        }
        return null;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ResponseContent responseBody = this.body;
        // A response without a body cannot be closed; the failure helper is called instead.
        if (responseBody != null) {
            responseBody.close();
        } else {
            PreconditionUtil.fail("response is not eligible for a body and must not be closed");
        }
    }

    public final ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder(0);
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // Headers are turned into a builder of their own, while the body, linked responses and
        // exchange are passed as the same references.
        builder.headers = this.headers.newBuilder();
        builder.body = this.body;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        return builder;
    }

    public final String toString() {
        // Headers and body are left out of the text, and the URL comes from the request.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
