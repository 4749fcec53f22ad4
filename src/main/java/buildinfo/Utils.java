/*
 * Holds no members; the private constructor stops any outside instantiation.
 */
package buildinfo;

public final class Utils {

	private Utils() {
	}

}
