package siemens.plm.teamcenter.clientsecurity.strategies;

import siemens.plm.teamcenter.clientsecurity.common.SignatureComponents;

/**
 * a strategy is responsible with generating the string to sign for a given
 * request
 * 
 *
 */
public interface ISigningStrategy {
	
	/**
	 * @return a String representation of a request to be signed
	 */
	public String computeStringToSign();
	/**
	 * @return a POJO representation of the signature parameters
	 */
	public SignatureComponents getSignatureComponents();
}
