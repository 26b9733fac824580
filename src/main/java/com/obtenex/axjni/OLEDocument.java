/*
 * Heavyweight AWT Canvas that hosts a native document control and passes nearly all work to its
 * m_d helper, which is built with this component. AWT lifecycle calls and every move or resize go
 * to m_d so the native control follows the Canvas. Document commands go to m_d.m_doc and do
 * nothing while that object is absent. Events are offered to m_d first, and only those it does not
 * handle reach normal Canvas processing.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.event.AxEventListener;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.PrintStream;

public class OLEDocument extends Canvas{
private static final long serialVersionUID = -7426156723811474165L;

public OLEDocument()
{
}

public OLEDocument(String strDocServer)
{
	m_d.m_strDocServer = strDocServer;
}

public int getUnmarshalledControlPtr(){
	return m_d.getUnmarshalledControlPtr();
}

public IUnknown getDocument()
{
	return m_d.getDocument();
}

public void addNotify()
{
	// super runs first so the peer exists before m_d attaches the native control.
	super.addNotify();
	m_d.onAddNotify();
}

public void setLocation(int x,
		                int y)
{
	super.setLocation(x,y);
	// Each position or size setter calls the superclass first and then resizeControl, so the
	// native control is resized after the Canvas bounds have changed.
	m_d.resizeControl();
}

public void setLocation(Point p)
{
	super.setLocation(p);
	m_d.resizeControl();
}

public void setSize(int w,
	                int h)
{
	super.setSize(w,h);
	m_d.resizeControl();
}

public void setSize(Dimension d)
{
	super.setSize(d);
	m_d.resizeControl();
}

public void setBounds(int x,
		              int y,
		              int w,
		              int h)
{
	super.setBounds(x,y,w,h);
	m_d.resizeControl();
}

public void setBounds(Rectangle r)
{
	super.setBounds(r);
	m_d.resizeControl();
}

public void removeNotify()
{
	// Runs before super.removeNotify so m_d still has the native peer while it detaches or
	// releases the control.
	m_d.onRemoveNotify();
	super.removeNotify();
}

public boolean isFocusTraversable()
{
	return true;
}

public boolean isLightweight()
{
	// Reported as heavyweight, as the Canvas has its own native peer.
	return false;
}

public void release()
{
	m_d.release();
}

public boolean getReparenting(){
	return m_d.m_bAllowReparenting; 
}

public void setReparenting(boolean bAllowReparenting)
{
	m_d.m_bAllowReparenting = bAllowReparenting;
}

public void close()
	throws ComJniException
{
	// Document commands are no-ops while m_d.m_doc is null.
	if(m_d.m_doc!=null)
		m_d.m_doc.close();
}

public void activate()
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.activate();
}

public boolean getToolbars()
	throws ComJniException
{
	// With no document, toolbars are reported as off.
	if(m_d.m_doc==null)
		return false;
	return m_d.m_doc.getToolbars();
}

public void setToolbars(boolean b)
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.setToolbars(b);
}

public void save()
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.save();
}

public void save(String destination)
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.save(destination);
}

public void save(String destination,boolean destinationsavedas)
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.save(destination,destinationsavedas);
}

public void open(String filepath,boolean readonly)
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.open(filepath, readonly);
}

public void open(String filepath,boolean readonly,String storagemodel)
	throws ComJniException
{
	if(m_d.m_doc!=null)
		m_d.m_doc.open(filepath, readonly,storagemodel);
}

public void create(String model)
	throws ComJniException
{
	m_d.create(model);
}

public void setExceptionTraceStream(PrintStream ps)
{
	// Null is rejected with IllegalArgumentException; otherwise the stream replaces m_d.m_ps for
	// exception traces.
	if(ps==null)
		throw new IllegalArgumentException("");
	m_d.m_ps = ps;
}

public void staCall(Runnable r)
{
	m_d.call(r);
}

public void addAxEventListener(AxEventListener listener)
{
	// AxEvents reach processEvent only once events are enabled, as a posted INIT may come first
	enableEvents(0);
	m_d.getListenerHelper().addListener(listener);
}

public void removeAxEventListener(AxEventListener listener)
{	
	m_d.getListenerHelper().removeListener(listener);
}

protected void processEvent(AWTEvent e)
{
	// m_d gets first look, and only events it reports as unhandled fall through to Canvas
	// processing.
	if(!m_d.processEvent(e))
		super.processEvent(e);
}

public void useRegistry(boolean bDefaultReg,String dllPath)
	throws ComJniException
{
	// true sets m_d's creator to null; false builds one from the library at dllPath, which may
	// throw ComJniException.
	if(bDefaultReg==true)
		m_d.setAxCreator(null);
	else
		m_d.setAxCreatorFromPath(dllPath);
}

ODWrap m_d = new ODWrap(this);

}
