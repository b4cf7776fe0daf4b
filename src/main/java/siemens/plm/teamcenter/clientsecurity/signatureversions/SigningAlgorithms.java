package siemens.plm.teamcenter.clientsecurity.signatureversions;

/**
 * Enumeration of different signature versions
 */
public enum SigningAlgorithms {

    @Deprecated
    S2,
    @Deprecated
    S2S,
    S3,
    S3S,
    /**
     * The factory and the header prefix both treat NULL as S2.
     */
    NULL

}
