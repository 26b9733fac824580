/*
 * Wraps a registry key handle held as an int and passes each operation to native code. Keys form a
 * chain: a root is built from a predefined HKey constant, and each child made by openKey records
 * its parent and its relative name, so full paths can be rebuilt by walking up the chain. Values
 * are read as Objects, with their registry type returned through a one-element int array, and
 * written with a type that getObjType infers when none is given. Root handles are never closed
 * natively.
 */
package com.obtenex.winreg;

import com.obtenex.util.EnumToString;
import com.obtenex.winreg.enums.HKey;
import com.obtenex.winreg.enums.KeyType;
import com.obtenex.winreg.enums.SAM;

public class RegKey
{
	/**
	 * Immutable triple of name, value and registry type, printed like a line of a registry export.
	 */
	public static class ValueInfo
	{
		ValueInfo(String name, Object value, int type)
		{
			this.name  = name;
			this.value = value;
			this.type  = type;
		}
		
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append('"');
			sb.append(name);
			sb.append('"');
			sb.append("=");
			// Example: a value named Port holding DWORD 80 prints "Port"=dword:00000050, and
			// BINARY {1,-1} prints hex:01,FF.
			switch(type)
			{
			case KeyType.SZ:
				sb.append('"');
				sb.append(value);
				sb.append('"');
				break;
			case KeyType.BINARY:
				sb.append("hex:");
				for(int i = 0; i < ((byte[])value).length; ++i)
				{
					if(i > 0) sb.append(',');
					sb.append(byteToHex(((byte[])value)[i]));
				}
				break;
			case KeyType.DWORD:
				sb.append("dword:");
				sb.append(intToHex(((Integer)value).intValue()));
				break;
			// Other types print the EnumToString name in parentheses, followed by the value's own
			// toString.
			default:
				sb.append('(');
				sb.append(EnumToString.toString(KeyType.class, type));
				sb.append(')');
				sb.append(':');
				sb.append(value);
			}
			return sb.toString();
		}
		
		public final String	name;
		public final Object value;
		public final int	type;
	}

	public RegKey(int hkey)
	{
		// Only predefined root constants are accepted here; subkeys come from openKey.
		if(!EnumToString.hasValue(HKey.class, hkey))	
			throw new IllegalArgumentException("arg must be one of the predefined constants in com.obtenex.winreg.enums.HKey");
		this.hkey = hkey;
		parent    = null;
		name      = null;
	}
	
	RegKey(String name, int hkey, RegKey parent)
	{
		this.name = name;
		this.hkey = hkey;
		this.parent = parent;
	}
	
	public RegKey getParent()
	{
		return parent;
	}
	
	public RegKey getRoot()
	{
		// Recurses up the parent chain, one step for each openKey level.
		return parent == null ? this : parent.getRoot();
	}
	
	public boolean isRoot()
	{
		return parent == null;
	}
	

	/**
	 * Setting hkey to zero after closing stops a second close, including the one from finalize,
	 * from closing the handle again.
	 */
	public void   close()					throws WinRegException	{ if(!isRoot() && hkey != 0) jniClose(hkey); hkey = 0; }
	public void   finalize()								{ try { close(); } catch(Exception e) {} }
	public RegKey openKey(String name, boolean bModify)	throws WinRegException	{ return openKey(name, bModify, SAM.ALL_ACCESS); }
	public RegKey openKey(String name, boolean bModify, int access)
														throws WinRegException	{ return new RegKey(name, jniOpen(hkey, name, bModify, access), this); }
	public boolean hasKey    (String name)				throws WinRegException	{ return jniHasKey   (hkey, name); }
	public void    deleteKey (String name)				throws WinRegException	{ jniDeleteKey(hkey, name); }
	public int     getKeyCount()						throws WinRegException	{ return jniGetKeyCount(hkey); }
	public String  getKeyName(int index)				throws WinRegException	{ return jniGetKeyName(hkey, index); }
	public boolean hasValue  (String name)				throws WinRegException	{ return jniHasValue (hkey, name); }
	public void    deleteValue(String name)				throws WinRegException	{ jniDeleteValue(hkey, name); }

	public int		getValueCount()						throws WinRegException	{ return jniGetValueCount(hkey); }
	public ValueInfo getValueInfo()						throws WinRegException	{ return getValueInfo(null); }
	/**
	 * The native call fills type[0] with the value's registry type.
	 */
	public ValueInfo getValueInfo(String name)			throws WinRegException	{ int[]  type  = new int[1];
																				  Object obj = jniGetValueS(hkey, name, type); 
																				  return new ValueInfo(name, obj, type[0]); }
	/**
	 * Enumerates by position: besides returning the value, the native call fills name[0] and
	 * type[0].
	 */
	public ValueInfo getValueInfo(int index)			throws WinRegException	{ int[] type   = new int[1];
																				  String[] name = new String[1]; 
																				  Object obj = jniGetValueI(hkey, index, name, type); 
																				  return new ValueInfo(name[0], obj, type[0]); }

	public Object   getValue()							throws WinRegException	{ return getValue(null); }
	/**
	 * Passes no type array, so no type is returned.
	 */
	public Object   getValue(String name)				throws WinRegException	{ return jniGetValueS(hkey, name, null); }
	public void	    setValue(Object obj)				throws WinRegException	{ setValue(null, obj); }
	public void	    setValue(Object obj, int type)		throws WinRegException	{ setValue(null, obj, type); }
	/**
	 * The type is inferred, so an unsupported object class throws IllegalArgumentException before
	 * any native call.
	 */
	public void	    setValue(String name, Object obj)	throws WinRegException	{ setValue(name, obj, getObjType(obj)); }
	public void	    setValue(String name, Object obj, int type)
														throws WinRegException	{ jniSetValue(hkey, name, obj, type); }

	public String    getName()
	{
		// A root prints as "HKEY_" plus the constant's name. A child keeps only the text after its
		// last backslash, so "Software\App" gives "App"; a backslash only at index 0 leaves the
		// name whole.
		return isRoot() ? "HKEY_" + EnumToString.toString(HKey.class, hkey, false, false) :
			(name.lastIndexOf('\\') > 0 ? name.substring(name.lastIndexOf('\\') + 1) : this.name);
	}

	public String    getFullName()
	{
		// Joins the root's name and each opened name, top to bottom, with single backslashes.
		return isRoot() ? getName() : getParent().getFullName() + '\\' + name;
	}

	private static char[] intToHex(int i)
	{
		// Fills from the right, one nibble per character: 255 gives "000000FF" and -1 gives
		// "FFFFFFFF".
		char[] buf = new char[8];
		for(int h = 0; h < 8; ++h)
		buf[7 - h] = hexToChar((char)((i >> (4 * h)) & 0xf));
		return buf;
	}

	private static char hexToChar(char c)
	{
		// Maps 0 to 9 onto '0' to '9', and 10 to 15 onto 'A' to 'F'.
		return c < 10 ? (char)('0' + c) : (char)('A' + c - 10);
	}

	private static char[] byteToHex(byte i)
	{
		char[] buf = new char[2];
		// Masking with 0xf after the shift drops the sign extension, so byte -1 yields "FF".
		for(int h = 0; h < 2; ++h)
		buf[1 - h] = hexToChar((char)((i >> (4 * h)) & 0xf));
		return buf;
	}

	// maps Java types to registry value types: REG_NONE, REG_DWORD, REG_SZ, REG_MULTI_SZ, REG_BINARY
	public static int getObjType(Object o)
	{
		if(o == null)						return KeyType.NONE;
		if(o instanceof Integer)			return KeyType.DWORD;
		if(o instanceof String)				return KeyType.SZ;
		if(o instanceof String[])			return KeyType.MULTI_SZ;
		if(o instanceof byte[])				return KeyType.BINARY;
		// Any other class, such as Long or Boolean, is rejected.
		throw new IllegalArgumentException("Object type can't be automatically mapped to Registry type");
	}	
	
	/**
	 * Null only for roots; isRoot and getFullName rely on this.
	 */
	RegKey	parent;
	int		hkey;
	String	name;

	/**
	 * Each native method takes the raw handle and reports failure as WinRegException.
	 */
	private static native void			jniClose(int hkey)	throws WinRegException;
	private static native int			jniOpen         (int hkey, String subKey, boolean writable, int access) throws WinRegException;
	private static native Object		jniGetValueS (int hkey, String valName,int[] type)	throws WinRegException;
	private static native Object		jniGetValueI(int hkey, int index, String[] name, int[] type) throws WinRegException;
	private static native int			jniGetValueCount(int hkey) throws WinRegException;
	private static native void			jniSetValue     (int hkey, String valName, Object obj, int type) throws WinRegException;
	private static native void			jniDeleteValue  (int hkey, String valName) throws WinRegException;
	private static native boolean		jniHasValue     (int hkey, String valName) throws WinRegException;
	private static native boolean		jniHasKey       (int hkey, String subKey) throws WinRegException;
	private static native void			jniDeleteKey	(int hkey, String subKey) throws WinRegException;
	private static native int			jniGetKeyCount	(int hkey)				 throws WinRegException;
	private static native String			jniGetKeyName	(int hkey, int index)  throws WinRegException;
	
	static
	{
		Dll.start();
	}
}
