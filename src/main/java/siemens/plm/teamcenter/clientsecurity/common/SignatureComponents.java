package siemens.plm.teamcenter.clientsecurity.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The parts of a request that a signing strategy used to build its string to sign. A receiver can
 * hand them back to rebuild that string and check a signature.
 */
public class SignatureComponents {
    /**
     * Fields left unset rebuild as empty lines in the string to sign, as in "GET\n/p\n\n\n\n\n"
     * under S3.
     */
    private String method;
    private String path;
    /**
     * Kept as sent, with its leading "?" and its parameter order, e.g. "?b=2&a=1" is not sorted.
     */
    private String queryString;
    private String contentMD5;
    private String contentType;
    private String date;
    private String body;
    /**
     * Starts empty, so components set by hand without internal headers still rebuild.
     */
    private Map<String, String> internalHeaders = new HashMap<>();

    /**
     * @return the upper-cased HTTP method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @param method
     *            the upper-cased HTTP method
     */
    public void setMethod(final String method) {
        this.method = method;
    }

    /**
     * @return the request relative resource path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param path
     *            the request relative resource path
     */
    public void setPath(final String path) {
        this.path = path;
    }

    /**
     * @return the query string in the form "?param1=value1&amp;param2=value2"
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * @param queryString
     *            the query string in the form "?param1=value1&amp;param2=value2"
     */
    public void setQueryString(final String queryString) {
        this.queryString = queryString;
    }

    /**
     * @return the value of the Content-MD5 header
     */
    public String getContentMD5() {
        return contentMD5;
    }

    /**
     * @param contentMD5
     *            the value of the Content-MD5 header
     */
    public void setContentMD5(final String contentMD5) {
        this.contentMD5 = contentMD5;
    }

    /**
     * @return the value of the Content-Type header
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType
     *            the value of the Content-Type header
     */
    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the value of the Date header
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date
     *            the value of the Date header
     */
    public void setDate(final String date) {
        this.date = date;
    }

    /**
     * @return the request body
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body
     *            the request body
     */
    public void setBody(final String body) {
        this.body = body;
    }

    /**
     * @return the X-Siemens-SIG- headers by name
     */
    public Map<String, String> getInternalHeaders() {
        // Returns the held map itself, so changes made through it change these components.
        return internalHeaders;
    }

    /**
     * @param internalHeaders
     *            the X-Siemens-SIG- headers by name
     */
    public void setInternalHeaders(final Map<String, String> internalHeaders) {
        // Stores the given map itself, not a copy, so later changes by the caller show through
        // here.
        this.internalHeaders = internalHeaders;
    }
}
