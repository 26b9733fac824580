/*
 * Gets and sets the ambient properties the container offers the hosted control, such as colors,
 * font, locale, user mode, message reflection and document host flags. Instances come from
 * ActiveX.getAmbients, and every call can throw ComJniException. The grab-handle and hatching
 * queries have no setters; they return void and take a boolean array to receive the value.
 */
package com.obtenex.axjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Font;
import com.obtenex.util.Guid;

public interface IAmbients{

	void setAllowWindowlessActivation(boolean value) throws ComJniException;
	boolean getAllowWindowlessActivation() throws ComJniException;
	
	void setBackColor(int value) throws ComJniException;
	int getBackColor() throws ComJniException;
	
	void setForeColor(int value) throws ComJniException;
	int getForeColor() throws ComJniException;
	
	void setLocaleID(int value) throws ComJniException;
	int getLocaleID() throws ComJniException;
	
	void setUserMode(boolean value) throws ComJniException;
	boolean getUserMode() throws ComJniException;
	
	void setDisplayAsDefault(boolean value) throws ComJniException;
	boolean getDisplayAsDefault() throws ComJniException;
	
	void setFont(Font value) throws ComJniException;
	Font getFont() throws ComJniException;
	
	void setMessageReflect(boolean value) throws ComJniException;
	boolean getMessageReflect() throws ComJniException;
	
	void getShowGrabHandles(boolean[] value) throws ComJniException;
	void getShowHatching(boolean[] value) throws ComJniException;
	
	void setDocHostFlags(int value) throws ComJniException;
	int getDocHostFlags() throws ComJniException;
	
	void setDocHostDoubleClickFlags(int value) throws ComJniException;
	int getDocHostDoubleClickFlags() throws ComJniException;
	
	void setAllowContextMenu(boolean value) throws ComJniException;
	boolean getAllowContextMenu() throws ComJniException;
	
	void setAllowShowUI(boolean value) throws ComJniException;
	boolean getAllowShowUI() throws ComJniException;
	
	void setOptionKeyPath(String value) throws ComJniException;
	String getOptionKeyPath() throws ComJniException;
	
	public static final Guid DIID = new Guid(0xB6EA2051, (short)0x048A, (short)0x11D1, new char[]{});
}
