/*
 * Checks ClientSecurity against fixed HttpPost and HttpGet requests wrapped in HttpRequestAdapter:
 * the string to sign under each version, the authorization header that signRequest writes, HMAC
 * output and key checks, and rebuilding strings from SignatureComponents. The post() fixture
 * carries every part that any version may sign, plus an unsigned Accept header. So the expected
 * strings differ only in which parts appear. S2_STRING and S3_STRING are the bases that the
 * body-signing versions extend with a newline and BODY.
 */
package siemens.plm.teamcenter.clientsecurity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.junit.Test;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.adapters.impl.HttpRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

/**
 * Expected strings are written out by hand, and expected HMACs were computed with
 * {@code openssl dgst -sha256 -hmac 0123456789abcdef0123456789abcdef -binary | base64}.
 */
public class ClientSecurityTest {
    /** Base64 of the 32 ASCII bytes "0123456789abcdef0123456789abcdef". */
    private static final String SECRET = "MDVwSqX3Smd4QFVyR4UkKvOzCfO5EHW1BKtgQvIoDXV=";
    private static final String DATE = "Sat, 12 Dec 2026 08:00:00 GMT";
    private static final String MD5 = "mUF1mZhu6SnYnMxSmQb1ag==";
    private static final String BODY = "{\"name\":\"part\"}";
    /**
     * S2 joins method, path, Content-MD5, Content-Type and Date with newlines, with no trailing
     * newline; the URL's query string "?b=2&a=1" is left out.
     */
    private static final String S2_STRING = "POST\n/tc/svc/op\n" + MD5 + "\napplication/json\n" + DATE;
    /**
     * S3 puts the query string after the path, in URL order (b before a, not sorted), and ends
     * with each X-Siemens-SIG- header value, here only t1.
     */
    private static final String S3_STRING = "POST\n/tc/svc/op\n?b=2&a=1\n" + MD5 + "\napplication/json\n" + DATE
            + "\nt1";

    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * ClientSecurity.
     */
    private final IClientSecurity clientSecurity = new ClientSecurity(new SignatureVersionFactory());

    /**
     * Each call gives a new request, so a header that signRequest adds in one test never reaches
     * another.
     */
    private static HttpPost post() throws Exception {
        HttpPost post = new HttpPost("http://localhost/tc/svc/op?b=2&a=1");
        post.setHeader("Content-Type", "application/json");
        post.setHeader("Date", DATE);
        post.setHeader("Content-MD5", MD5);
        post.setHeader("X-Siemens-SIG-Tenant", "t1");
        post.setHeader("Accept", "*/*");
        post.setEntity(new StringEntity(BODY));
        return post;
    }

    @Test
    public void signRequestSetsAuthorizationHeader() throws Exception {
        HttpPost post = post();
        // The header is set on the wrapped HttpPost itself, so it is read back from post; its
        // value is the version name, a space, the key id, a colon and the Base64 HMAC.
        clientSecurity.signRequest(new HttpRequestAdapter(post), "myKeyId", SECRET, SigningAlgorithms.S3S);
        assertEquals("S3S myKeyId:oIb2X853QSrskl2bmQMbXo7STgTjn5nTdzGtc2RxX+Q=",
                post.getFirstHeader("X-Siemens-Authorization").getValue());
    }

    @Test
    public void signedStringOfEachVersion() throws Exception {
        HttpRequestAdapter request = new HttpRequestAdapter(post());
        assertEquals(S2_STRING, clientSecurity.getSignedString(request, SigningAlgorithms.S2));
        assertEquals(S2_STRING + "\n" + BODY, clientSecurity.getSignedString(request, SigningAlgorithms.S2S));
        assertEquals(S3_STRING, clientSecurity.getSignedString(request, SigningAlgorithms.S3));
        assertEquals(S3_STRING + "\n" + BODY, clientSecurity.getSignedString(request, SigningAlgorithms.S3S));
        // A streamed body whose available() counts only its first part is still read whole.
        HttpPost streamed = post();
        // SequenceInputStream.available() reports only the current part (4 bytes here), so a read
        // sized by it would stop early; the expected string needs the whole body.
        streamed.setEntity(new InputStreamEntity(new SequenceInputStream(new ByteArrayInputStream(
                BODY.substring(0, 4).getBytes(StandardCharsets.UTF_8)), new ByteArrayInputStream(
                        BODY.substring(4).getBytes(StandardCharsets.UTF_8)))));
        assertEquals(S2_STRING + "\n" + BODY,
                clientSecurity.getSignedString(new HttpRequestAdapter(streamed), SigningAlgorithms.S2S));
    }

    @Test
    public void computeHmacGivesKnownValue() {
        assertEquals("22k7v8JFKH2ijNJpnmuJJJqkwSeZrpEap1MyXXHDpFM=", clientSecurity.computeHMAC(SECRET, "hello"));
    }

    @Test
    public void signatureComponentsHoldRequestParts() throws Exception {
        SignatureComponents components = clientSecurity.getSignatureComponents(new HttpRequestAdapter(post()),
                SigningAlgorithms.S3S);
        assertEquals("POST", components.getMethod());
        assertEquals("/tc/svc/op", components.getPath());
        assertEquals("?b=2&a=1", components.getQueryString());
        assertEquals(MD5, components.getContentMD5());
        assertEquals("application/json", components.getContentType());
        assertEquals(DATE, components.getDate());
        assertEquals(BODY, components.getBody());
        // Only X-Siemens-SIG- headers go in this map, keyed by full header name; Content-Type,
        // Date and Content-MD5 have their own fields and Accept is dropped.
        assertEquals(Map.of("X-Siemens-SIG-Tenant", "t1"), components.getInternalHeaders());
    }

    @Test
    public void componentsRebuildTheRequestString() throws Exception {
        HttpRequestAdapter request = new HttpRequestAdapter(post());
        // Every version, NULL included, must rebuild from its components the exact string it
        // builds from the request; version.name() is the failure message, so a failure shows which
        // version broke.
        for (SigningAlgorithms version : SigningAlgorithms.values()) {
            SignatureComponents components = clientSecurity.getSignatureComponents(request, version);
            assertEquals(version.name(), clientSecurity.getSignedString(request, version),
                    clientSecurity.getSignedString(components, version));
        }
        // Components set by hand, with no internal headers, still rebuild under S3.
        SignatureComponents byHand = new SignatureComponents();
        byHand.setMethod("GET");
        byHand.setPath("/p");
        // Unset fields come out as empty lines rather than "null": GET, /p, then empty query, MD5,
        // type and date; an empty header map adds no line.
        assertEquals("GET\n/p\n\n\n\n\n", clientSecurity.getSignedString(byHand, SigningAlgorithms.S3));
    }

    @Test
    public void nullFallsBackToS2() throws Exception {
        HttpPost post = post();
        HttpRequestAdapter request = new HttpRequestAdapter(post);
        // NULL builds the S2 string, and the header that signRequest then writes is prefixed "S2",
        // not "NULL".
        assertEquals(S2_STRING, clientSecurity.getSignedString(request, SigningAlgorithms.NULL));
        clientSecurity.signRequest(request, "myKeyId", SECRET, SigningAlgorithms.NULL);
        assertEquals("S2 myKeyId:yYvERtb25e6TOf+QGKWzhmj0R9gYMpivGPT9Dv3nH1c=",
                post.getFirstHeader("X-Siemens-Authorization").getValue());
    }

    @Test
    public void onlySigHeadersCountOrderedByNameIgnoringCase() {
        HttpGet get = new HttpGet("http://localhost/tc/x");
        get.setHeader("X-Siemens-SIG-C", "c");
        get.setHeader("X-Siemens-SIG-b", "b");
        get.setHeader("x-siemens-sig-z", "lower-case prefix");
        get.setHeader("X-Siemens-SIG-A", "a");
        get.setHeader("Accept", "*/*");
        // The prefix match is case-sensitive, so the lower-case header is dropped, and values are
        // ordered by name ignoring case: C, b, A sort to A, b, C, giving a, b, c; a case-sensitive
        // sort would give a, c, b.
        assertEquals("GET\n/tc/x\n\n\n\n\na\nb\nc",
                clientSecurity.getSignedString(new HttpRequestAdapter(get), SigningAlgorithms.S3));
    }

    @Test
    public void bodilessRequestSignsAnEmptyBody() {
        HttpRequestAdapter get = new HttpRequestAdapter(new HttpGet("http://localhost/tc/x?q=1"));
        // With no entity, S3S still adds a last line for an empty body after the empty MD5, type
        // and date lines, and no header lines appear.
        assertEquals("GET\n/tc/x\n?q=1\n\n\n\n\n", clientSecurity.getSignedString(get, SigningAlgorithms.S3S));
    }

    @Test
    public void computeHmacRefusesBlankOrBadKey() {
        // Whitespace-only key or data both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> clientSecurity.computeHMAC("  ", "hello"));
        assertThrows(IllegalArgumentException.class, () -> clientSecurity.computeHMAC(SECRET, " "));
        // Base64 of 16 bytes: a key must decode to exactly 32.
        assertThrows(IllegalArgumentException.class,
                () -> clientSecurity.computeHMAC("MDEyMzQ1Njc4OWFiY2RlZg==", "hello"));
    }
}
