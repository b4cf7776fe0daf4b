package siemens.plm.teamcenter.clientsecurity.adapters;

import java.util.Map;

/**
 * This is an abstraction for different HTTP client requests such that the HMAC signing logic can
 * operate on request data without knowing the internals of the HTTP request object for different HTTP
 * client libraries.
 */
public interface IRequestAdapter {
    /**
     * @return the HTTP method. Ex: GET/POST
     */
    String getMethod();

    /**
     * @return the request relative resource path on the server. Ex:
     *         "/tc/<teamcenterServiceCollection>/<OperationName>"
     */
    String getPath();

    /**
     * @return the HTTP request body as a string, or null if it is not available.
     */
    String getBody();

    /**
     * @return the value of the header identified by the key
     */
    String getHeader(String key);

    /**
     * Sets a header on the HTTP request object
     *
     * @param key
     *            the header key
     * @param value
     *            the header value
     */
    void setHeader(String key, String value);

    /**
     * @return the query string should be in the form of "?param1=value1&param2=value2..."
     */
    String getQueryString();

    /**
     * @return all the headers in the HTTP request
     */
    public Map<String, String> getHeaders();
}
