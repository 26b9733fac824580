/*
 * Lifecycle contract for a wrap around a native surface: init and done bracket it, activate and
 * deactivate follow focus, resizeSurface and onPaint keep it in step with its component, and call
 * runs work through it.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.IWinSurface;

import java.io.PrintStream;

/**
 * Interface for non public extension.
 */
interface IWinSurfaceWrap {

	void activate();

	void deactivate();

	boolean init();

	void done();

	void resizeSurface();

	void onPaint();

	int getUnmarshalledControlPtr();
	
	IWinSurface getWinSurface();
	
	public PrintStream getDebugOutStream();

	public void setDebugOutStream(final PrintStream ps);

	public java.awt.Component getParent();

	public void setVisible(final boolean bVisible);

	boolean getAllowReparenting();

	void setAllowReparenting(boolean b);

	public void call(Runnable r);
}
