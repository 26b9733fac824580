/*
 * Loads a native library once and keeps the result in the static dll field, so later start calls
 * do nothing.
 */
package com.obtenex.winreg;

public class Dll {	
	static String dllName = "";
	static Object dll;
	final String Path;

	
	public static synchronized void start() throws SecurityException, UnsatisfiedLinkError	{
		if(dll == null) {
			try {
				// Reflection first tries the static start method of another class; any exception
				// falls back to loading dllName directly.
				Class dllType = Class.forName("");
				dllType.getMethod("start").invoke(null);
				dll = dllType;
			}
			catch (Exception e) {
				dll = new Dll(dllName, false);
			}
		}
	}

	public static synchronized void start(String name) throws SecurityException, UnsatisfiedLinkError	{
		if(dll == null)	{
			dll = new Dll(name, true);
		}
	}

	Dll(String name, boolean absolutePath) throws SecurityException, UnsatisfiedLinkError
	{
		Path = name;
		if(absolutePath)
			System.load(Path);
		else
		{
			try {
				System.loadLibrary(Path); 
			}
			catch (UnsatisfiedLinkError e) {
				// If the library is not on the search path, a fixed install directory is tried; if
				// that also fails, the first error is rethrown.
				try {
					System.load("c:\\program files\\infozoom\\"+name+"");
				}
				catch (UnsatisfiedLinkError e1)	{
					throw e;	
				}
			}
		}
	}
	
	public static boolean isLoaded() {
		return dll != null;
	}
}
