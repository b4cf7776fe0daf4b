package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.strategies.ISigningStrategy;
import siemens.plm.teamcenter.clientsecurity.strategies.RequestContentStrategy3;

/**
 * Signature version S3S: signs what S3 signs and the request body.
 */
public class S3S extends AbstractSignatureVersion {

    /**
     * @see ISignatureVersion#getName()
     */
    @Override
    public SigningAlgorithms getName() {
        return SigningAlgorithms.S3S;
    }

    /**
     * @see AbstractSignatureVersion#getSigningStrategy(IRequestAdapter)
     */
    @Override
    protected ISigningStrategy getSigningStrategy(IRequestAdapter requestAdapter) {
        // The string is the S3 string, then a newline and the body, so a request with no body adds
        // an empty last line.
        return new RequestContentStrategy3(requestAdapter);
    }
}
