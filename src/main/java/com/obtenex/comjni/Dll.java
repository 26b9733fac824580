/*
 * Loads the native comjni library once per process and gates its license registration. The flag
 * loaded is the shared state: register and runRoyaltyFree must run before any load, because they
 * reject an already loaded library, while start tries the library search path, then two fixed
 * install locations, and records in Path where the library came from. Every other public entry
 * point calls start first when needed, then hands its work to a native method. Keys passed in
 * carry a trailing check digit that checkPKZ verifies and that is stripped before native code sees
 * the key.
 */
package com.obtenex.comjni;

import com.obtenex.axjni.impl.AxCreator;
import com.obtenex.comjni.enums.HResult;

/**
* The com.obtenex.comjni.Dll class provides
* the means to load a C++ implementation DLL.
*/
public class Dll {
	static String libName = "";
	/**
	 * Absolute fallback locations tried in order by start(); Path is overwritten with whichever
	 * source actually loaded, so getPath reports it.
	 */
	static String Path = "c:\\program files\\infozoom\\" + libName
			+ "";
	static String Path2 = "c:\\program files\\infozoom\\jacoZoom\\" + libName
			+ "";
	/**
	 * Set only after a load succeeds; register resets it to false when jniReg throws, so isLoaded
	 * then reports false.
	 */
	static boolean loaded = false;

	/**
	 * Validates both keys, loads the library from the default locations, then passes each key
	 * without its check digit, narrowed to int, to jniReg.
	 */
	synchronized static void register(long deppId, long deppId2) {
		if (loaded)
			throw new java.lang.RuntimeException(
					"Must run register before loading " + libName + "");
		// Both keys are checked before start(), so a rejected key leaves the library unloaded.
		if (!checkPKZ(deppId))
			throw new IllegalArgumentException("");
		if (!checkPKZ(deppId2))
			throw new IllegalArgumentException("Bad Password");
		start();
		// Integer division drops the trailing check digit, so 123 becomes 12.
		deppId = (int) (deppId / 10);
		deppId2 = (int) (deppId2 / 10);
		boolean aOK = false;
		try {
			jniReg((int) deppId, (int) deppId2);
			aOK = true;
		} finally {
			// Runs whether or not jniReg throws: on failure loaded becomes false even though
			// start() did load the library.
			loaded = aOK;
		}
	}

	synchronized static void register(String path, long deppId, long deppId2) {
		if (loaded)
			throw new java.lang.RuntimeException(
					"Must run register before loading " + libName + "");
		if (!checkPKZ(deppId))
			throw new IllegalArgumentException("");
		if (!checkPKZ(deppId2))
			throw new IllegalArgumentException("Bad Password");
		start(path);
		deppId = (int) (deppId / 10);
		deppId2 = (int) (deppId2 / 10);
		boolean aOK = false;
		try {
			jniReg((int) deppId, (int) deppId2);
			aOK = true;
		} finally {
			loaded = aOK;
		}
	}

	/**
	 * Validates one key, loads the library and passes the key without its check digit to jniRunRF;
	 * unlike register it leaves loaded as start() set it.
	 */
	synchronized static public void runRoyaltyFree(long id) {
		if (loaded)
			throw new java.lang.RuntimeException(
					"Must run runRoyaltyFree before loading " + libName + "");
		if (!checkPKZ(id))
			throw new IllegalArgumentException("");
		start();
		jniRunRF((int)(id / 10));
	}

	synchronized static public void runRoyaltyFree(String path, long id) {
		if (loaded)
			throw new java.lang.RuntimeException(
					"Must run runRoyaltyFree before loading " + libName + "");
		if (!checkPKZ(id))
			throw new IllegalArgumentException("");
		start(path);
		jniRunRF((int)(id / 10));
	}

	/**
	 * Tries three sources in turn: the library search path by name, then Path, then Path2. If all
	 * three fail, the error from loading Path2 propagates and loaded stays false; once loaded, a
	 * later call returns at once.
	 */
	synchronized static public void start() {
		if (loaded)
			return;
		try {
			System.loadLibrary(libName);
			Path = libName;
			loaded = true;
		} catch (Throwable e) {
			try {
				System.load(Path);
				loaded = true;
			} catch (Throwable e2) {
				System.load(Path2);
				Path = Path2;
				loaded = true;
			}
		}
	}

	/**
	 * If a library is already loaded this loads nothing and only reports whether it came from this
	 * path, compared ignoring case; after a load by name Path holds the bare name, so a full path
	 * will not match. A failed load returns false rather than throwing.
	 */
	synchronized static public boolean start(String path) {
		if (loaded)
			return path.equalsIgnoreCase(Path);
		try {
			System.load(path);
			Path = path;
			loaded = true;
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	static public String getPath() {
		return Path;
	}

	static public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Checks that the last digit is proper checksum of digits
	 */
	private static boolean checkPKZ(long id) {
		String s = Long.toString(id);
		// Keys must be positive and have at least two digits: the digits before the last form the
		// body and the last is the check digit, so 123 passes while 124 fails.
		if (id > 0 && s.length() >= 2) {
			int chk = calcPKZ(Long.parseLong(s.substring(0, s.length() - 1)));

			if (chk == (s.charAt(s.length() - 1) - '0'))
				return true;
		}
		return false;
	}

	/**
	 * Creates the proper last digit checksum of the <b>digits</b>
	 */
	private static int calcPKZ(long id) {
		String s = Long.toString(id);
		int sum0 = 0, sum1 = 0;
		// Counting digits from the left, those at even positions count once and those at odd
		// positions three times.
		for (int i = 0; i < s.length(); ++i) {
			if (0 == i % 2)
				sum0 += s.charAt(i) - '0';
			else
				sum1 += s.charAt(i) - '0';
		}

		sum0 = 3 * sum1 + sum0;
		// For body 12: sum0 = 1, sum1 = 2, total 3 * 2 + 1 = 7, check (10 - 7) % 10 = 3. The outer
		// % 10 maps a total already divisible by ten to 0 instead of 10.
		return (10 - sum0 % 10) % 10;
	}

	private static native void jniReg(int a, int b);

	private static native void jniRunRF(int id);

	/**
	 * Registers the ActiveX DLL with the given name.
	 */
	public static void RegisterActiveXDll(String name) {
		RegisterActiveXDll(name, false);
	}

	/**
	 * Registers the ActiveX DLL with the given name.
	 */
	public static void RegisterActiveXDll(String name, boolean useApartment) {
		// Loads the library on demand, so registration works without an explicit start() call.
		if (!isLoaded())
			start();
		jniRegisterActiveXDll(name, useApartment);
	}

	/**
	 * Returns whether the "izm.jniComAx" ActiveX DLL is registered or not.
	 */
	public static boolean isRegisteredIzmJniComAx() throws ComJniException {
		if (!isLoaded())
			start();
		try {
			// The class counts as registered when its CLSID resolves to a ProgID; only the
			// not-registered error becomes false, any other COM failure reaches the caller.
			ComLib.progIdFromClsId(AxCreator.ClassID);
			return true;
		} catch (ComJniException ex) {
			if (ex.ErrorCode == HResult.REGDB_E_CLASSNOTREG)
				// REGDB_E_CLASSNOTREG: A specified class is not registered in
				// the registration database.
				return false;
			throw ex;
		}
	}

	/**
	 * Registers the "izm.jniComAx" ActiveX DLL.
	 */
	public static void RegisterActiveXDll() {
		RegisterActiveXDll(false);
	}

	/**
	 * Registers the "izm.jniComAx" ActiveX DLL.
	 */
	public static void RegisterActiveXDll(boolean useApartment) {
		if (!isLoaded())
			start();
		// A null name is what separates this overload from the one taking a DLL name.
		jniRegisterActiveXDll(null, useApartment);
	}

	private static native void jniRegisterActiveXDll(String name,
			boolean useApartment);

	/**
	 * Selects the apartment threading model in the native library.
	 */
	public static void useApartmentThreadingModel() {
		if (!isLoaded())
			start();
		jniSetTM(2);
	}

	private static native void jniSetTM(int tm);

	static native void jniLoadLibrary(String name) throws ComJniException;

	public static void loadLibrary(String name) throws ComJniException {
		if (!isLoaded())
			start();
		// A native failure to load the named library arrives as ComJniException.
		jniLoadLibrary(name);
	}

}
