/*
 * Unchecked exception raised when a circuit, component or pin lookup fails.
 */
package cs316;

class TesterException extends RuntimeException {
	TesterException(String s) {
		super(s);
	}
}
