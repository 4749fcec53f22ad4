package buildinfo;

public final class BuildConfig {

	public static final boolean DEBUG;

	public static final String LIBRARY_PACKAGE_NAME;

	public static final String BUILD_TYPE;

	public static final String FLAVOR;

	public static final int VERSION_CODE;

	public static final String VERSION_NAME;

	static {
		DEBUG = false;

		LIBRARY_PACKAGE_NAME = "org.jetbrains.anko.generated.sdk27";

		BUILD_TYPE = "release";

		FLAVOR = "";

		VERSION_CODE = 106;

		VERSION_NAME = "0.10.8";

	}

}
