/*
 * Surface wrap for an OLE document: it names a document server, creates by type, exposes the
 * document's IDispatch and IOleDoc, follows addNotify and removeNotify, and routes AWT events
 * through its listener helper.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.ICallbackSupport;
import com.obtenex.axjni.impl.IOleDoc;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

interface IODWrap extends IWinSurfaceWrap, ICallbackSupport, AWTEventListener {
	
	void setDocumentServer(String servername);
	
	IDispatch getDocument();
	
	void onAddNotify();
	
	void onRemoveNotify();
	public IOleDoc getOleDoc();
	
	void create(String type) throws ComJniException;
	
	IAxEventHelp getListenerHelper();
	
	boolean processEvent(final AWTEvent event);
	
}
