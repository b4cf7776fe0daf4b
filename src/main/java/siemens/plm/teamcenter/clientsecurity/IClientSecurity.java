package siemens.plm.teamcenter.clientsecurity;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

/**
 * The public interface for signing the requests and getting the signed string.
 */
public interface IClientSecurity {

    /**
     * @param requestAdapter
     *            adapters for the request containing method, body and headers etc.
     * @param accessKeyId
     *            AccessKeyId received from Teamcenter Authentication Service
     * @param secretAccessKey
     *            SecretAccessKey received from Teamcenter Authentication Service
     * @param version
     *            version of the signing algorithm
     */
    void signRequest(IRequestAdapter requestAdapter, String accessKeyId, String secretAccessKey,
            SigningAlgorithms version);

    /**
     * @param requestAdapter
     *            adapters for the request containing method, body and headers etc.
     * @param version
     *            version of the signing algorithm
     * @return the canonical string to sign that should be processed by HMAC-SHA256.
     */
    String getSignedString(IRequestAdapter requestAdapter, SigningAlgorithms version);

    /**
     * The single public API for calculating the HMAC-SHA256 and the output Base 64 encoded string.
     *
     * @param secretAccessKey
     *            the secret key used to sign the output string.
     * @param stringToSign
     *            the processed string that needs to be signed.
     * @return Base-64 encoded string which contains the signed value of the input string.
     */
    String computeHMAC(String secretAccessKey, String stringToSign);

    /**
     *
     * @param requestAdapter
     *            adapters for the request containing method, body and headers etc.
     * @param version
     *            version of the signing algorithm
     * @return the signature components object which contains the details of the request used in the
     *         signing process.
     */
    SignatureComponents getSignatureComponents(IRequestAdapter requestAdapter, SigningAlgorithms version);

    /**
     *
     * @param signatureComponents
     *            the signature components object
     * @param version
     *            version of the signing algorithm
     * @return the canonical string to sign that should be processed by HMAC-SHA256.
     */
    String getSignedString(SignatureComponents signatureComponents, SigningAlgorithms version);
}
