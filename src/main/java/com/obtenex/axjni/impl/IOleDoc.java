/*
 * Extends the window-surface interface to control an embedded OLE document. Through it a caller
 * can create a document of a given object class, or open a file read-only or writable with an
 * optional format. It also saves in place, to a named file, or with a save-as flag, and closes the
 * document. Other methods activate and deactivate the document or the application, toggle
 * toolbars, get and set the menu mode, and reach the document's dispatch object and an attached
 * command target.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.util.Guid;

public interface IOleDoc
  extends IWinSurface
{
	public IOleCommandTarget getOleCommandTarget()
		throws ComJniException;


	public void setOleCommandTarget(IOleCommandTarget newVal)
		throws ComJniException;



	public void createNew(String inObjectClass)
		throws ComJniException;

	public void deactivate()
		throws ComJniException;

	public void open(String inFile, boolean inReadOnly)
		throws ComJniException;

	public void open(String inFile, boolean inReadOnly, String inFormat)
		throws ComJniException;

	public void close()
		throws ComJniException;

	public void setToolbars(boolean val)
		throws ComJniException;

	public boolean getToolbars()
		throws ComJniException;

	public void activate()
		throws ComJniException;

	public IDispatch getDocument()
		throws ComJniException;

	public void save()
		throws ComJniException;

	public void save(String inFile)
		throws ComJniException;

	public void save(String inFile, boolean inSaveAs)
		throws ComJniException;

	public int getMenuMode()
		throws ComJniException;

	public void setMenuMode(int inMode)
		throws ComJniException;

	public void appActivate(boolean inActivate)
		throws ComJniException;

	int getUnmarshalledRawContainer()
		throws ComJniException;

	public static Guid IID = new Guid(-1958491125,(short)-19229,(short)16560,new char[]{});


}
