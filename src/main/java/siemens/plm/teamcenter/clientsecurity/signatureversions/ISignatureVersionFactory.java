package siemens.plm.teamcenter.clientsecurity.signatureversions;

/**
 * The base interface for the factory class that provides the signature versions
 */
public interface ISignatureVersionFactory {

    /**
     * Get the respective signature version based on the <code>SigningAlgorithms</code> parameter
     * @param version
     *            version of the signing algorithm
     */
    public ISignatureVersion getSignatureVersion(SigningAlgorithms version);
}
