package siemens.plm.teamcenter.clientsecurity.adapters.impl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;

/**
 * This class is the implementation of the adapter for the HttpRequest from the
 * <code>org.apache.http</code> library. It implements the Data Access Methods required for
 * accessing/setting the request attributes in the Http Request.
 */
public class HttpRequestAdapter implements IRequestAdapter {
    /**
     * The wrapped request is not copied, so headers set through this adapter change the caller's
     * request object.
     */
    private final HttpUriRequest httpRequest;

    public HttpRequestAdapter(final HttpUriRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public String getMethod() {
        return httpRequest.getMethod();
    }

    @Override
    public String getPath() {
        // URI.getPath returns the decoded path without the query string, so the query is supplied
        // separately by getQueryString.
        return httpRequest.getURI().getPath();
    }

    @Override
    public String getBody() {
        String requestBody = null;
        try {
            // Only requests that carry an entity, such as POST or PUT, can provide a body here;
            // any other request, such as GET or DELETE, fails the cast and gives null.
            final HttpEntityEnclosingRequest httpRequestWithEntity = (HttpEntityEnclosingRequest) httpRequest;
            final HttpEntity requestEntity = httpRequestWithEntity.getEntity();
            if (requestEntity != null) {
                final InputStream requestBodyIn = requestEntity.getContent();
                requestBody = new String(requestBodyIn.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (UnsupportedOperationException | IOException | ClassCastException ex) {
            requestBody = null;
        }
        return requestBody;
    }

    @Override
    public String getHeader(final String key) {
        String headerValue = null;
        // When a header name repeats, only the first value is returned.
        final Header[] headers = httpRequest.getHeaders(key);
        if (headers.length > 0) {
            headerValue = headers[0].getValue();
        }
        return headerValue;
    }

    /*
     * Sets the given key-value pair in the request header.
     */
    @Override
    public void setHeader(final String key, final String value) {
        httpRequest.setHeader(key, value);
    }

    public HttpUriRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public String getQueryString() {
        // Query parameters are read back from the request URI in the order they appear.
        final URIBuilder uriBuilder = new URIBuilder(httpRequest.getURI());
        final List<NameValuePair> queryParams = uriBuilder.getQueryParams();
        final StringBuilder sb = new StringBuilder();
        for (NameValuePair paramNameValuePair : queryParams) {
            sb.append(paramNameValuePair.getName() + "=" + paramNameValuePair.getValue());
            if (queryParams.indexOf(paramNameValuePair) < queryParams.size()) {
                sb.append("&");
            }
        }
        // A request with no query parameters yields an empty string, without a leading question
        // mark.
        if (sb.length() > 0) {
            sb.insert(0, "?"); // Add the question mark.
            sb.deleteCharAt(sb.length() - 1); // delete the last ampersand.
        }
        return sb.toString();
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter#getHeaders()
     */
    @Override
    public Map<String, String> getHeaders() {
        // LinkedHashMap keeps the request's header order, but a repeated header name keeps only
        // its last value.
        final Map<String, String> headerMap = new LinkedHashMap<>();
        final HeaderIterator headerIt = httpRequest.headerIterator();
        Header header = null;
        if (headerIt != null) {
            while (headerIt.hasNext()) {
                header = headerIt.nextHeader();
                headerMap.put(header.getName(), header.getValue());
            }
        }
        return headerMap;
    }

}
