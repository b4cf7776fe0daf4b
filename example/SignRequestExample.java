import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.adapters.impl.HttpRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.impl.ClientSecurity;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

/**
 * Signs a sample POST request with S3S and prints the string to sign and the authorization header.
 * Arguments: the access key id and the Base64 secret access key (32 bytes decoded).
 */
public class SignRequestExample {

    /**
     * Signs with S3S, so the string covers the query string, the X-Siemens-SIG- header values and
     * the body.
     */
    public static void main(String[] args) throws Exception {
        IClientSecurity clientSecurity = new ClientSecurity(new SignatureVersionFactory());

        HttpPost post = new HttpPost("http://localhost/tc/Example/getItem?id=42");
        post.setHeader("Content-Type", "application/json");
        post.setHeader("Date", "Sat, 12 Dec 2026 08:00:00 GMT");
        post.setHeader("X-Siemens-SIG-Client", "example");
        post.setEntity(new StringEntity("{\"item\":\"42\"}"));
        HttpRequestAdapter request = new HttpRequestAdapter(post);

        System.out.println("String to sign:");
        // This only builds the string; no header is added to the request until signRequest below.
        System.out.println(clientSecurity.getSignedString(request, SigningAlgorithms.S3S));
        // args[0] is the access key id and args[1] the Base64 secret; fewer than two arguments
        // throws ArrayIndexOutOfBoundsException.
        clientSecurity.signRequest(request, args[0], args[1], SigningAlgorithms.S3S);
        System.out.println();
        System.out.println("X-Siemens-Authorization: " + post.getFirstHeader("X-Siemens-Authorization").getValue());
    }
}
