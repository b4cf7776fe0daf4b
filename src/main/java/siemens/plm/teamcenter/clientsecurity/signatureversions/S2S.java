package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.strategies.ISigningStrategy;
import siemens.plm.teamcenter.clientsecurity.strategies.RequestContentStrategy2;

/**
 * Signature version S2S: signs what S2 signs and the request body.
 */
public class S2S extends AbstractSignatureVersion {

    /**
     * @see ISignatureVersion#getName()
     */
    @Override
    public SigningAlgorithms getName() {
        return SigningAlgorithms.S2S;
    }

    /**
     * @see AbstractSignatureVersion#getSigningStrategy(IRequestAdapter)
     */
    @Override
    protected ISigningStrategy getSigningStrategy(IRequestAdapter requestAdapter) {
        // The string is the S2 string, then a newline and the body; a request with no body ends
        // with an empty line.
        return new RequestContentStrategy2(requestAdapter);
    }
}
