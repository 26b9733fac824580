/*
 * Hosts an OLE document server inside an AWT component's native window and keeps it in step with
 * AWT. The document server can be named early through setDocumentServer or create; init then
 * builds the document with the component's handle and size, opens that server, and registers for
 * document callbacks and window events. done undoes those steps and releases both native objects.
 * Most methods check m_doc, so calls made before init or after done do nothing or return null.
 * Failures are printed to m_ps rather than thrown.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.IOleDoc;
import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.axjni.impl.OleDoc;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Hosts an OLE document in the window of an AWT component, as AxWrap hosts an ActiveX control.
 */
class ODWrap extends WinSurfaceWrap implements IODWrap {

	ODWrap(final Component c) {
		super(c);
	}

	/**
	 * This only stores the name, and init is the only place that reads it, so setting it after
	 * init has no effect on the open document; create acts at once instead.
	 */
	public void setDocumentServer(String servername) {
		m_strDocServer = servername;
	}

	/**
	 * Returns null when init has not run, done has already run, or the native call fails; the
	 * failure is printed to m_ps.
	 */
	public IDispatch getDocument() {
		if (m_doc != null) {
			try {
				return m_doc.getDocument();
			} catch (Exception e) {
				e.printStackTrace(m_ps);
			}
		}
		return null;
	}

	public void onAddNotify() {
		super.onAddNotify();
	}

	public void onRemoveNotify() {
		super.onRemoveNotify();
	}

	void resizeControl() {
		resizeSurface();
	}

	/**
	 * This and getWinSurface return the same m_doc, which serves as both the OLE document and the
	 * window surface.
	 */
	public IOleDoc getOleDoc() {
		return m_doc;
	}

	public IWinSurface getWinSurface() {
		return m_doc;
	}

	// Before init the server is remembered and created there.
	public void create(String type) throws ComJniException {
		// Before init the type is only stored, and init opens it once the document exists.
		if (m_doc != null)
			m_doc.createNew(type);
		else
			m_strDocServer = type;
	}

	public boolean init() {
		try {
			// The document gets the component's current width and height, so a parent with size
			// zero starts with an empty area until resizeSurface runs.
			m_doc = getAxCreator().createDoc(getHWND(), 0, 0, m_parent.getWidth(), m_parent.getHeight());
			if (m_strDocServer != null)
				m_doc.createNew(m_strDocServer);
			// This second wrapper over the same container object is the one that reports callbacks
			// to this object.
			m_ole_doc = OleDoc.getOleDocFromComPtr(m_doc.getUnmarshalledRawContainer());

			m_ole_doc.addICallbackSupportListener(this);

			// Window events from every window arrive here, and eventDispatched keeps only those
			// from this component's own window.
			Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.WINDOW_EVENT_MASK);

			m_listenerHelp.init(m_parent);
			onGainFocus = FocusProcessor.getNativeFocusGainProcessor(m_parent);

			return true;
		} catch (final Exception e) {
			e.printStackTrace(m_ps);
		}
		return false;
	}

	public void done() {

		// Teardown runs in roughly the reverse order of init. Listeners go first, and the native
		// objects are released only after that.
		m_listenerHelp.done(m_parent);
		FocusProcessor.stopNativeFocusGainProcessor(onGainFocus);
		onGainFocus = null;

		Toolkit.getDefaultToolkit().removeAWTEventListener(this);

		if (m_doc != null) {
			try {
				// m_ole_doc is null if init failed before the wrapper was made, so it is released
				// only when it exists, and always before m_doc.
				if(m_ole_doc != null)
				{
					m_ole_doc.removeICallbackSupportListener(this);
					m_ole_doc.release();
					m_ole_doc = null;
				}
				m_doc.release();
				m_doc = null;
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
	}

	public void activate() {
		if (m_doc != null) {
			try {
				// Focus is set before activation so that the activated document already has
				// keyboard input.
				m_doc.setFocus();
				m_doc.activate();
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
	}

	public void deactivate() {
	}

	public void onSetMenu(int inMenu, int inActiv) {
	}

	public void onActivate(boolean inActivate) {
		// The focus handler is queued on the AWT event thread, not run directly, because this call
		// comes from the document's side.
		if (inActivate && null != onGainFocus)
			EventQueue.invokeLater(onGainFocus);
	}

	// The document follows the activation of the window that holds it.
	public void eventDispatched(AWTEvent e) {
		int id = e.getID();
		if (m_doc != null && e.getSource() == getWindow() && (id == WindowEvent.WINDOW_ACTIVATED || id == WindowEvent.WINDOW_DEACTIVATED)) {
			try {
				m_doc.appActivate(id == WindowEvent.WINDOW_ACTIVATED);
			} catch (final Exception ex) {
				ex.printStackTrace(m_ps);
			}
		}
	}

	/**
	 * Walks up the parent chain to the nearest Window, and returns null if the component is not
	 * inside one.
	 */
	Window getWindow() {
		Component c = m_parent;
		while (c != null && !(c instanceof Window))
			c = c.getParent();
		return (Window)c;
	}

	public IAxEventHelp getListenerHelper() {
		return m_listenerHelp;
	}

	public boolean processEvent(final AWTEvent event) {
		return m_listenerHelp.processEvent(event);
	}

	public void call(Runnable r) {
		// Without a document the Runnable is dropped silently, not queued.
		if(m_doc != null)
			super.call(r);
	}

	/**
	 * Holds the server name until init uses it.
	 */
	String m_strDocServer = null;

	/**
	 * Stays null before init and after done, which is the state every null check in this class
	 * tests.
	 */
	IOleDoc m_doc = null;

	AxEventHelper m_listenerHelp = new AxEventHelper();

	private OleDoc m_ole_doc = null;

	/**
	 * Set by init and cleared by done after the processor is stopped, so onActivate queues nothing
	 * outside that span.
	 */
	public Runnable onGainFocus = null;
}
