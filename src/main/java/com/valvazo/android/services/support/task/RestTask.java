/*
 * Adds HTTP plumbing to Task for REST calls made through Spring's RestTemplate. It builds URLs
 * from the stored service URL, sets default JSON headers with the session id, and makes a template
 * with 20-second timeouts. handleError is the one place that turns any call failure into result 2,
 * a statusCode and, for connection failures, a user-facing errorMessage. GenericRestTaskHandler
 * later reads statusCode and errorMessage, so what handleError sets decides whether the user is
 * logged out or shown a message. Some failures also ask DeviceManager to recheck the service URL,
 * or AuthenticationManager to log out.
 */
package com.valvazo.android.services.support.task;

import android.content.Context;
import android.system.ErrnoException;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.io.IOException;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Collections;

import javax.net.ssl.SSLException;

import org.springframework.http.ContentCodingType;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

import unnamed.Logger;
import unnamed.AppSettings;

public abstract class RestTask extends Task {
    /**
     * HTTP status of the last response or client error, with 401 also set for missing
     * authentication challenges; it stays 0 if nothing sets it.
     */
    public int statusCode;
    /**
     * Set only for connection failures when showError is true; GenericRestTaskHandler forwards it
     * when non-empty.
     */
    public String errorMessage;
    
    public static String buildUrl(String serviceUrl, String endpointUrl) {
        try {
            URI location = new URI(serviceUrl + endpointUrl);
            String scheme = location.getScheme();

            if (scheme == null) {
                scheme = "https";
                if (serviceUrl.contains("devserver.example")) {
                    scheme = "http";
                }
                if (location.isAbsolute()) {
                    location = new URI(scheme, serviceUrl.concat(endpointUrl), (String) null);
                } else {
                    location = new URI(scheme, "//" + serviceUrl + endpointUrl, null);
                }
            }

            // normalize removes . and .. segments, so /x/../y becomes /y.
            return location.normalize().toString();
        } catch (Exception e) {
            // Any failure is wrapped in an IllegalArgumentException, including a
            // URISyntaxException or the NullPointerException from a null serviceUrl reaching
            // contains.
            throw new IllegalArgumentException("Illegal url or method", e);
        }
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public final HttpHeaders createHeaders() {
        // prepare runs before each helper as a subclass hook; GenericRestTask makes it a no-op.
        this.prepare();
        String loginSessionId = AppSettings.getInstance().getLoggedInSessionId();
        HttpHeaders headers = new HttpHeaders();
        
        if (loginSessionId != null) {
            // The session id goes under the Authority header only while a login session is stored,
            // so calls before login are sent without it.
            headers.add("Authority", loginSessionId);
        }

        // Asks for gzip and declares JSON in both directions, matching the Gson converter that
        // GenericRestTask adds.
        headers.setAcceptEncoding(ContentCodingType.GZIP);
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));

        return headers;
    }

    public final RestTemplate createRestTemplate() {
        this.prepare();
        
        SimpleClientHttpRequestFactory requestFactory =
                new SimpleClientHttpRequestFactory();
        // Connect and read limits are 20,000 ms each. Exceeding either usually surfaces as a
        // ResourceAccessException caused by SocketTimeoutException, which handleError answers with
        // a service URL check.
        requestFactory.setConnectTimeout(20000);
        requestFactory.setReadTimeout(20000);
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.setRequestFactory(requestFactory);
        
        return restTemplate;
    }

    public final String buildEndpointUrl(String endpointUrl) {
        this.prepare();

        // The endpoint is prefixed with the service URL stored in AppSettings.
        String serviceUrl = AppSettings.getInstance().getServiceUrl();
        return buildUrl(serviceUrl, endpointUrl);
    }

    /**
     * Records a failed call: result becomes 2 at once, then the exception type decides on logging,
     * a logout, a service URL check, a statusCode and an errorMessage. tag labels the log lines;
     * showError decides whether a connection failure also sets errorMessage.
     */
    public final void handleError(Exception exception, String tag, boolean showError
    ) {
        this.prepare();
        // Set before anything that could throw, so the task fails even if the handling below
        // breaks.
        this.result = 2;

        try {
            Context context = this.context;
            final String message;
        
            if (exception instanceof HttpClientErrorException) {
                HttpClientErrorException hce = (HttpClientErrorException) exception;
                int code = hce.getStatusCode().value();

                switch (code) {
                    case 401:
                    case 403:
                        Log.w(tag, "Unauthorized/Forbidden service call");
                        break;
                    default:
                        // For codes other than 401 and 403, a 410 whose body marks the instance
                        // Removed calls sendLogout(1); other 410s fall through to the generic log.
                        if (isGoneResponse(hce)) {
                            AuthenticationManager am = new AuthenticationManager(context);
                            am.sendLogout(1);
                        } else if (code == 404) {
                            Log.w(tag, "Endpoint not found with error code: " + code + " and message: " + exception.getMessage());
                            DeviceManager dm = new DeviceManager(context);

                            String url = AppSettings.getInstance().getServiceUrl();
                            String tenant = AppSettings.getInstance().getString("InstanceName");

                            dm.checkServiceUrl(url, tenant);
                        } else {
                            Log.w(tag, "Call failed with error code: " + code + " and message: " + exception.getMessage());
                        }
                        break;
                }

                // Every client error, including 401 and 403, ends with statusCode set, which is
                // how GenericRestTaskHandler later sees a 401 and logs out.
                this.statusCode = code;
        
            } else if (exception instanceof ResourceAccessException) {
                // Connection-level failures are sorted by cause. A missing cause or an unknown one
                // gets a full error log; the known network causes get only a warning.
                if (exception.getCause() == null) {
                    Logger.logError(tag, exception);
                } else if (exception.getCause() instanceof UnknownHostException) {
                    Log.w(tag, "UnknownHostException. Message: " + exception.getCause().getMessage());
                    
                } else if (exception.getCause() instanceof SocketTimeoutException) {
                    // A timeout triggers the same service URL recheck as a 404 or a 503.
                    Log.w(tag, "Checking SocketTimeoutException. Message: " + exception.getCause().getMessage());
                    DeviceManager dm = new DeviceManager(context);
                    String url = AppSettings.getInstance().getServiceUrl();
                    String tenant = AppSettings.getInstance().getString("InstanceName");
                    dm.checkServiceUrl(url, tenant);
                    
                } else if (exception.getCause() instanceof SSLException && (exception.getCause().getMessage().contains("timed out") || exception.getCause().getMessage().contains("Connection reset"))) {
                    Log.w(tag, "SSLException. Message: " + exception.getCause().getMessage());
                    
                } else if (exception.getCause() instanceof ErrnoException) {
                    Log.w(tag, "ErrnoException. Message: " + exception.getCause().getMessage());
                } else if (exception.getCause() instanceof IOException) { // covers SocketException and other I/O failures
                    Log.w(tag, "IOException. Message: " + exception.getCause().getMessage());
                } else {
                    Logger.logError(tag, exception);
                }
                // Missing authentication challenges are treated as unauthorized
                if (exception.getMessage() != null && exception.getMessage().contains("No authentication challenges found")) {
                    // The check reads the wrapper's own message, not the cause's; a 401 here lets
                    // GenericRestTaskHandler log the user out if a session exists.
                    this.statusCode = 401;
                }
                if (showError) {
                    try {
                        // The resource lookup is guarded on its own, so a failure there is only
                        // logged and statusCode stays as already set.
                        message = context.getResources().getString(R.string.error_connection_failure);
                        this.errorMessage = message;
                    } catch (Exception e) {
                        Logger.logError("RestTask", e);
                    }
                }
                
            } else if (exception instanceof HttpServerErrorException) {
                // Server errors leave statusCode as it was. Only a 503 triggers the service URL
                // recheck; other codes are just logged.
                HttpServerErrorException hce = (HttpServerErrorException) exception;
                int code = hce.getStatusCode().value();
                switch (code) {
                    case 503:
                        Log.w(tag, "Checking 503 Service unavailable with error code: " + code + " and message: " + exception.getMessage());
                        DeviceManager dm = new DeviceManager(context);
                        String url = AppSettings.getInstance().getServiceUrl();
                        String tenant = AppSettings.getInstance().getString("InstanceName");
                        dm.checkServiceUrl(url, tenant);
                        break;
                    default:
                        Log.w(tag, "Call failed with server error code: " + code + " and message: " + exception.getMessage());
                }
            } else {
                // Any other exception, such as one thrown by onResponse, is only logged; result is
                // already 2.
                Logger.logError(tag, exception);
        
            }
        } catch (NoClassDefFoundError | Exception error) {
            // Errors raised during the handling itself, including NoClassDefFoundError, are logged
            // here instead of propagating into execute.
            Logger.logError("RestTask", error);
        }

    }

    public RestTask(int taskId, Context context, TaskCallback callback) {
        super(taskId, context, callback);
    }

    /**
     * Tells whether a client error is a 410 whose JSON body has InstanceStatus equal to Removed.
     * The body {"InstanceStatus":"Removed"} gives true; any other status code, any other or
     * missing InstanceStatus, or malformed JSON gives false.
     */
    public static boolean isGoneResponse(HttpClientErrorException httpGoneResponseException) {
        try {
            int code = httpGoneResponseException.getStatusCode().value();
            if (code == 410) {
                Gson mapper = new Gson();
                String responseBody = httpGoneResponseException.getResponseBodyAsString();
                TypeToken token = TypeToken.get(HttpGoneResponse.class);
                // A null body yields null and Gson returns null for an empty one, so both end as
                // false through the null check below.
                Object parsed = responseBody == null ? null : mapper.fromJson(new StringReader(responseBody), token);
                // The wrap-and-cast only retypes the parsed object and leaves its value unchanged.
                HttpGoneResponse json = (HttpGoneResponse) Primitives.wrap(HttpGoneResponse.class).cast(parsed);
                if (json != null && json.isRemoved()) {
                    return true;
                }
            }
            return false;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * Gson fills InstanceStatus by its field name, so the JSON key must match it exactly.
     */
    public class HttpGoneResponse {
        private String InstanceStatus;

        public final boolean isRemoved() {
            // The comparison is exact and case-sensitive, so removed in lower case does not count.
            return this.InstanceStatus != null && this.InstanceStatus.contentEquals("Removed");
        }
    }
}
