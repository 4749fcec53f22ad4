/*
 * Holds string values produced by StringDecoder when the class first loads, plus two fixed values
 * for billing events, and offers a check that the running app's package name matches either of two
 * decoded names. All state is static, so every caller shares the same values.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class PackageChecks {
	/**
	 * Final fields, each assigned exactly once in the static block from its own byte array.
	 */
	public static final String stringA;
	public static final String stringB;
	public static final String stringC;
	public static final String stringD;
	public static final String stringE;
	public static final String stringF;

	/**
	 * Field initializers run before the static block, so these start as empty strings and are then
	 * replaced by decoded values; being public and non-final, any code may reassign them later.
	 */
	public static String stringG = "";
	public static String stringH = "";
	public static String stringI = "";
	public static String stringJ = "";
	public static String stringK = "";
	public static String stringL = "";
	public static String stringM = "";
	public static String stringN = "";
	public static String stringO = "";
	public static String stringP = "";

	// put into every billing event, and the event type whose price is also given converted
	public static final String commonValue = BillingConstants.BASE;
	public static final String convertedType = EventNames.purchaseConsumed;

	// Decodes the obfuscated string constants once when the class loads.
	static {
		byte[] byteA = new byte[] { };
		byte[] byteB = new byte[] {  };
		byte[] byteC = new byte[] { };
		byte[] byteD = new byte[] { };
		byte[] byteE = new byte[] { };
		byte[] byteF = new byte[] { };

		stringA = StringDecoder.decode(byteA, "");
		stringB = StringDecoder.decode(byteB, "");
		stringC = StringDecoder.decode(byteC, "");
		stringD = StringDecoder.decode(byteD, "");
		stringE = StringDecoder.decode(byteE, "");
		stringF = StringDecoder.decode(byteF, "");
		
		byte[] byteG = new byte[] { };
		byte[] byteH = new byte[] { };
		byte[] byteI = new byte[] { };
		byte[] byteJ = new byte[] { };
		byte[] byteK = new byte[] { };
		byte[] byteL = new byte[] { };
		byte[] byteM = new byte[] { };
		byte[] byteN = new byte[] { };
		byte[] byteO = new byte[] { };
		byte[] byteP = new byte[] { };

		stringG = StringDecoder.decode(byteG, "");
		stringH = StringDecoder.decode(byteH, "");
		stringI = StringDecoder.decode(byteI, "");
		stringJ = StringDecoder.decode(byteJ, "");
		stringK = StringDecoder.decode(byteK, "");
		stringL = StringDecoder.decode(byteL, "");
		stringM = StringDecoder.decode(byteM, "");
		stringN = StringDecoder.decode(byteN, "");
		stringO = StringDecoder.decode(byteO, "");
		stringP = StringDecoder.decode(byteP, "");
	}


	
	// True when the app runs under one of the two expected package names.
	public static boolean isKnownPackage(Context context) {
		// Context must be non-null; both names are decoded anew on each call, and the second
		// comparison runs only if the first fails.
		return TextUtils.equals(StringDecoder.decode(new byte[] { }, ""), context.getPackageName()) ||
				TextUtils.equals(StringDecoder.decode(new byte[] { }, ""), context.getPackageName());
	}
}
