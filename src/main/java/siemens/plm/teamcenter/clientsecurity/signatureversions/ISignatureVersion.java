package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

/**
 * The interface that handles different signature versions and provides the canonical string to sign.
 */
public interface ISignatureVersion {
    /**
     * Name of the signature version
     */
    SigningAlgorithms getName();

    /**
     * Gets canonical string to sign
     * @param requestAdapter
     *            the client request
     */
    String getStringToSign(IRequestAdapter requestAdapter);

    /**
     * Gets signature components
     * @param requestAdapter
     *            the client request
     */
    SignatureComponents getSignatureComponents(IRequestAdapter requestAdapter);
}
