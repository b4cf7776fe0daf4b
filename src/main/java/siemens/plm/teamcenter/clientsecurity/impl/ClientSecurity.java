/*
 * Signs requests with HMAC-SHA256. Each public call asks the injected factory for the signature
 * version that matches the algorithm, and that version builds the canonical string from a request
 * adapter. For signRequest, the string is then hashed with the Base64-decoded secret and written
 * into the X-Siemens-Authorization header. The factory is the only state, so calls do not depend
 * on one another. The SignatureComponents overload reuses the same path by wrapping the components
 * in a SignatureComponentsAdapter.
 */
package siemens.plm.teamcenter.clientsecurity.impl;

import jakarta.inject.Inject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.adapters.impl.SignatureComponentsAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;
import siemens.plm.teamcenter.clientsecurity.signatureversions.ISignatureVersion;
import siemens.plm.teamcenter.clientsecurity.signatureversions.ISignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

/**
 * The concrete class for signing the requests and returning the string signature components
 */
public class ClientSecurity implements IClientSecurity {

    private ISignatureVersionFactory factory;

    /**
     * Every public method except computeHMAC goes through this injected factory.
     */
    @Inject
    public ClientSecurity(ISignatureVersionFactory factory) {
        this.factory = factory;
    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.IClientSecurity#signRequest(siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter,
     *  java.lang.String, java.lang.String, siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms)
     */
    @Override
    public void signRequest(IRequestAdapter requestAdapter, String accessKeyId, String secretAccessKey,
            SigningAlgorithms version) {

        // The string to sign is built before the header is set, so the new X-Siemens-Authorization
        // value is never part of what gets signed.
        ISignatureVersion signatureVersion = factory.getSignatureVersion(version);
        String stringTosign = signatureVersion.getStringToSign(requestAdapter);
        String hmac = computeHMAC(secretAccessKey, stringTosign);
        updateRequest(requestAdapter, accessKeyId, hmac, version);

    }

    /**
     * @see siemens.plm.teamcenter.clientsecurity.IClientSecurity#getSignedString(siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter,
     *  siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms)
     */
    @Override
    public String getSignedString(IRequestAdapter requestAdapter, SigningAlgorithms version) {

        ISignatureVersion signatureVersion = factory.getSignatureVersion(version);
        return signatureVersion.getStringToSign(requestAdapter);

    }

    /**
     * Calculates the HMAC-SHA256 of the string and returns it Base 64 encoded.
     *
     * @see siemens.plm.teamcenter.clientsecurity.IClientSecurity#computeHMAC(java.lang.String,
     *  java.lang.String)
     */
    @Override
    public String computeHMAC(String secretAccessKey, String stringToSign) {
        // Whitespace-only input counts as empty, so a key of "   " is rejected with
        // IllegalArgumentException before any decoding.
        if (isNullOrEmptyString(secretAccessKey) || isNullOrEmptyString(stringToSign)) {
            throw new IllegalArgumentException("secretAccessKey and stringToSign are required");
        }

        try {
            // The secret is Base64 text that must decode to exactly 32 bytes; text with any other
            // decoded length is refused as invalid.
            byte[] secretKeyBytes = Base64.decodeBase64(secretAccessKey);
            if (secretKeyBytes.length != 32) {
                throw new IllegalArgumentException("secretAccessKey is not valid");
            }

            SecretKeySpec hmacshaSpec = new SecretKeySpec(secretKeyBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(hmacshaSpec);

            // Encoding the text as UTF-8 makes non-ASCII characters hash the same on every
            // platform. The 32-byte MAC becomes a 44-character Base64 string.
            byte[] messageBytes = stringToSign.getBytes(StandardCharsets.UTF_8);
            byte[] hashMessage = mac.doFinal(messageBytes);
            return new String(Base64.encodeBase64(hashMessage));
        } catch (IllegalStateException macInitEx) {
            // Problems with the Mac's initialisation state surface as a new IllegalStateException
            // with a fixed message.
            throw new IllegalStateException("HMAC could not be initialized");
        }
        catch(NoSuchAlgorithmException | InvalidKeyException ex) {
            // A missing HmacSHA256 provider or a rejected key returns null instead of throwing.
            return null;
        }
    }

    @Override
    public SignatureComponents getSignatureComponents(IRequestAdapter requestAdapter, SigningAlgorithms version) {
        ISignatureVersion signatureVersion = factory.getSignatureVersion(version);
        return signatureVersion.getSignatureComponents(requestAdapter);
    }

    @Override
    public String getSignedString(SignatureComponents signatureComponents, SigningAlgorithms version) {
        // Wrapping the components lets the adapter-based overload and its signature version do all
        // the work. Nothing is written back, because the wrapper ignores setHeader.
        return this.getSignedString(new SignatureComponentsAdapter(signatureComponents), version);
    }

    /**
     * Updates the HTTP request with the final signed string
     * @param request
     *             the client request
     * @param accessKeyId
     *             AccessKeyId received from Teamcenter Authentication Service
     * @param hmac
     *             signed string to send to Teamcenter
     * @param version
     *             version of the signing algorithm
     */
    private void updateRequest (IRequestAdapter request,String accessKeyId,String hmac,SigningAlgorithms version)
    {
        // For version S3, access key "AK1" and hmac "abc=", the header value is "S3 AK1:abc=".
        String authorization = String.format("%s %s:%s", getVersion(version), accessKeyId, hmac);
        request.setHeader("X-Siemens-Authorization", authorization);
    }

    /**
     * Converts the algorithm enumeration value to string
     * @param version
     *             version of the signing algorithm
     */
    private String getVersion(SigningAlgorithms version)
    {
        // The names match the enum constants. NULL, and any value not listed, falls back to "S2",
        // the same fallback SignatureVersionFactory uses.
        switch (version) {
        case S2:
            return "S2";
        case S2S:
            return "S2S";
        case S3:
            return "S3";
        case S3S:
            return "S3S";
        default:
            return "S2";
        }
    }

    /**
     * Trimming first means a string made only of spaces counts as empty.
     */
    private boolean isNullOrEmptyString(String value) {
        return value == null || value.trim().length() == 0;
    }
}
