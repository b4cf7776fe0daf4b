package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.strategies.ISigningStrategy;
import siemens.plm.teamcenter.clientsecurity.strategies.RequestStrategy3;

/**
 * Signature version S3: signs what S2 signs, the query string and the X-Siemens-SIG- header values.
 */
public class S3 extends AbstractSignatureVersion {

    /**
     * @see ISignatureVersion#getName()
     */
    @Override
    public SigningAlgorithms getName() {
        return SigningAlgorithms.S3;
    }

    /**
     * @see AbstractSignatureVersion#getSigningStrategy(IRequestAdapter)
     */
    @Override
    protected ISigningStrategy getSigningStrategy(IRequestAdapter requestAdapter) {
        // Order is the S2 parts with the query string after the path, then header values sorted by
        // name ignoring case.
        return new RequestStrategy3(requestAdapter);
    }
}
