/*
 * Holds the logic shared by signature versions. A subclass only chooses the signing strategy for a
 * request, and both public operations ask it for a fresh strategy on every call and forward to
 * that strategy.
 */
package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;
import siemens.plm.teamcenter.clientsecurity.strategies.ISigningStrategy;

/**
 * The implementation abstract class of the <code>ISignatureVersion</code>
 */
public abstract class AbstractSignatureVersion implements ISignatureVersion {

    /**
     * Abstract method to get the <code>ISigningStrategy</code> for the request
     * @param requestAdapter
     *            the client request
     */
    abstract protected ISigningStrategy getSigningStrategy(IRequestAdapter requestAdapter);

    @Override
    public String getStringToSign(IRequestAdapter requestAdapter) {
        ISigningStrategy signingStrategy = this.getSigningStrategy(requestAdapter);
        // A subclass may return no strategy for a request. Callers then get null rather than an
        // exception, and ClientSecurity.computeHMAC rejects that null with
        // IllegalArgumentException.
        if (signingStrategy != null) {
            return signingStrategy.computeStringToSign();
        }
        return null;
    }

    @Override
    public SignatureComponents getSignatureComponents(IRequestAdapter requestAdapter) {
        ISigningStrategy signingStrategy = this.getSigningStrategy(requestAdapter);
        if (signingStrategy != null) {
            return signingStrategy.getSignatureComponents();
        }
        return null;
    }

}
