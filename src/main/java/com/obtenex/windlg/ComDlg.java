/*
 * Shows a native open-file dialog whose owner is the window of an AWT component.
 */
package com.obtenex.windlg;

import com.obtenex.comjni.Dll;
import com.obtenex.win.Util;

import java.awt.Component;

public class ComDlg {
	public static String getOpenFileName(Component parent, String initDir, String filterTitle, String filterList, String filePattern) {
		// The pattern is appended to the filter label, so "Text files" with "*.txt" is displayed
		// as "Text files(*.txt)".
		return jniGetOpenFileName1(Util.getHWND(parent), initDir, filterTitle, filterList+"("+filePattern+")", filePattern);
	}

	native static String jniGetOpenFileName1(int parent, String initDir,String filterTitle, String filterList,String filterPattern);

	static {
		Dll.start();
	}
}
