/*
 * Pairs the S2 algorithm name with RequestStrategy2, which is handed each request adapter this
 * version is asked to sign.
 */
package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.strategies.ISigningStrategy;
import siemens.plm.teamcenter.clientsecurity.strategies.RequestStrategy2;

/**
 * Signature version S2: signs the method, path, Content-MD5, Content-Type and Date.
 */
public class S2 extends AbstractSignatureVersion {

    /**
     * @see ISignatureVersion#getName()
     */
    @Override
    public SigningAlgorithms getName() {
        return SigningAlgorithms.S2;
    }

    /**
     * @see AbstractSignatureVersion#getSigningStrategy(IRequestAdapter)
     */
    @Override
    protected ISigningStrategy getSigningStrategy(IRequestAdapter requestAdapter) {
        // A new strategy is built on every call and this class keeps no fields, so nothing from
        // one request carries over to the next.
        return new RequestStrategy2(requestAdapter);
    }
}
