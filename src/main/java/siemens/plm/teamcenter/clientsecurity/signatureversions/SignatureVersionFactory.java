/*
 * Maps each SigningAlgorithms value to a newly created signature version object, so no instance is
 * shared between calls.
 */
package siemens.plm.teamcenter.clientsecurity.signatureversions;

/**
 * The Factory to return the signing algorithms based on passed version
 */
public class SignatureVersionFactory implements ISignatureVersionFactory {

    /**
     * @see ISignatureVersionFactory#getSignatureVersion(SigningAlgorithms)
     */
    @Override
    public ISignatureVersion getSignatureVersion(SigningAlgorithms version) {

        ISignatureVersion signatureVersion = null;

        switch (version) {

            case S2:
                signatureVersion = new S2();
            break;
            case S2S:
                signatureVersion = new S2S();
            break;
            case S3:
                signatureVersion = new S3();
            break;
            case S3S:
                signatureVersion = new S3S();
            break;

            // NULL, and any value not listed, falls back to S2, even though S2 is marked
            // deprecated in SigningAlgorithms. A null argument throws NullPointerException at the
            // switch.
            default:
                signatureVersion = new S2();
            break;
        }
        return signatureVersion;
    }
}
