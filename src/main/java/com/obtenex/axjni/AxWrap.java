/*
 * Wraps one ActiveX control in a native surface owned by a Canvas. The init overloads record a
 * ProgID or CLSID and an optional license. init() then creates the control through the AxCreator
 * inside the container window, and done() fires the DONE event and releases the native objects.
 * Input messages from the native container are translated into AWT focus moves, forward or
 * backward, scheduled on the event thread. Accessors such as getUnknown, getVerbs and getAmbients
 * return null until the control exists, and failures are printed to m_ps rather than thrown.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.event.AxEventListener;
import com.obtenex.axjni.impl.CAxCtlServer;
import com.obtenex.axjni.impl.IAxCtlServer;
import com.obtenex.axjni.impl.IInputMSG;
import com.obtenex.axjni.impl.IWinMSG;
import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.axjni.impl.jcw.IAmbientsJCW;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.lang.reflect.Method;

class AxWrap extends WinSurfaceWrap implements IInputMSG {

	class Init {
		String progID = null;
		Guid clsid = null;
		String license = null;
		byte modus = 0;
	}

	AxWrap(final Component c) {
		super(c);
	}

    public int event(IWinMSG msg, int param[]) {
        // These defaults mean a null message, or one whose reading throws, still transfers focus
        // forward; otherwise Shift held sends it backward.
        boolean isFocusTransfer = true;
        boolean isFocusGain = false;
        try {
            if (msg != null) {
                int message = msg.getMessage();
                // message 8: the control itself got the focus
                if(message == 8)
                    isFocusGain = true;
                else
                    isFocusTransfer = !msg.getShift();
            }
        } catch (Exception e) {
            e.printStackTrace(m_ps);
        }
        if(isFocusGain)
            OnFocusGain();
        else
            processFocusTransfer(isFocusTransfer);
        // Every message ends by writing 1 into the caller's first slot and returning 0.
        param[0] = 1;
        return 0;
    }

    private void OnFocusGain() {
        if(null != onGainFocus)
            EventQueue.invokeLater(onGainFocus);
    }

    private void processFocusTransfer(boolean isFocusTransfer) {
        // Both runnables are built on first use and reused; invokeLater keeps the focus move on
        // the AWT event thread.
        if(null == doFocusBackward)
            doFocusBackward = (new Runnable() {
                public void run() {
                    doTransferFocusBackward();
                }
            });
        if(null == doTransferFocus)
            doTransferFocus = (new Runnable() {
                public void run() {
                    m_parent.transferFocus();
                }
            });
        EventQueue.invokeLater((isFocusTransfer) ? doTransferFocus : doFocusBackward);
    }

	void doTransferFocusBackward() {
		try {
			// getMethod throws NoSuchMethodException when the runtime lacks transferFocusBackward,
			// which sends control to the manual search.
			Method m = m_parent.getClass().getMethod("transferFocusBackward", null);
			if(m != null)
				m.invoke(m_parent, null);
			else
				transferFocusBackwardJDK131();
		} catch(NoSuchMethodException e) {
			transferFocusBackwardJDK131();
		} catch(Exception e) {
			e.printStackTrace(m_ps);
		}
	}

	boolean isValidComponent(Component comp) {
		return comp.isFocusTraversable() && comp.isDisplayable() && comp.isEnabled();
	}

	Component getLastTraversable(Container cont) {
		// Searches depth-first from the last child; a valid container is returned before its
		// children are searched.
		for(int i = cont.getComponentCount() - 1; i >= 0; i--) {
			Component comp = cont.getComponent(i);
			if(isValidComponent(comp))
				return comp;
			if(comp instanceof Container) {
				Component c = getLastTraversable((Container)comp);
				if(c != null)
					return c;
			}
		}
		return null;
	}

	Component getComponentBefore(Container parent, Component component) {
		Component comp;

		if(!parent.isVisible() || !parent.isDisplayable())
			return null;

		int componentIndex = -1;
		int componentCount = parent.getComponentCount();

		// Scans siblings from last to first; once component is found, the next valid earlier
		// sibling, or that sibling's last valid descendant, wins. Example: with children A, B, X,
		// C and component X, the scan passes C, finds X at index 2, then tries B and A; if neither
		// qualifies, the loop below wraps around and checks C alone, without descending.
		for (int i = componentCount - 1; i >= 0; i--)  {
			comp = parent.getComponent(i);
			if (componentIndex != -1)  {
				if (isValidComponent(comp))
					return comp;
				if (comp instanceof Container)  {
					Component c = getLastTraversable((Container)comp);
					if (c != null)
						return c;
				}
			} else {
				if (comp == component)
					componentIndex = i;
			}
		}

		if (componentIndex != -1)  {
			for (int i = componentCount - 1; i > componentIndex; i--)  {
				comp = parent.getComponent(i);
				if (comp.isFocusTraversable() && comp.isDisplayable() && comp.isEnabled())
					return comp;
			}
		}

		// Also null when parent is hidden or not displayable, or when component is not one of its
		// children.
		return null;
	}

	void transferFocusBackwardJDK131() {
		Container parent = m_parent.getParent();
		if(parent != null) {
			Component comp = getComponentBefore(parent, m_parent);
			if(comp != null)
				comp.requestFocus();
		}
	}

	/**
	 * The modus bits drive init(): bit 1 picks the CLSID over the ProgID, and bit 2 picks createEx
	 * with the license. So 0 is ProgID, 1 is CLSID, 3 (binary 11) is CLSID with license, and 6
	 * (binary 110) is ProgID with license.
	 */
	void init(String progID) {
		m_init.progID = progID;
		m_init.modus = 0;
	}

	void init(String progID, String licKey) {
		m_init.progID = progID;
		m_init.license = licKey;
		m_init.modus = 6;
	}

	void init(Guid clsid) {
		m_init.clsid = clsid;
		m_init.modus = 1;
	}

	void init(Guid clsid, String licKey) {
		m_init.clsid = clsid;
		m_init.license = licKey;
		m_init.modus = 3;
	}

	IUnknown getUnknown() {
		if (m_axServer != null) {
			try {
				return m_axServer.getControl();
			} catch (Exception e) {
				e.printStackTrace(m_ps);
			}
		}
		return null;
	}

	OleVerb[] getVerbs() {
		if (m_axServer != null) {
			try {
				return ActiveX.jniGetVerbs(m_axServer.getControl().getPtr());
			} catch (final Throwable e) {
				e.printStackTrace(m_ps);
			}
		}
		return null;
	}

	void doVerb(final int verb) {
		if (m_axServer != null) {
			try {
				m_axServer.doVerb(verb);
			} catch (final Throwable e) {
				e.printStackTrace(m_ps);
			}
		}
	}

	IAmbients getAmbients() {
		if (m_axServer != null) {
			try {
				return IAmbientsJCW.getIAmbientsFromUnknown(m_axServer.getAmbients());
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
		return null;
	}

	IAxCtlServer getAxServer(){
		return m_axServer;
	}
	
	public boolean init() {
		if (m_init != null) {
			try {
				m_axServer = getAxCreator().createAxCtl();
			    String progID = ((m_init.modus & 1) > 0) ? m_init.clsid.toString('{') : m_init.progID;
				int hWndContainer = getHWND();
				if ((m_init.modus & 2) > 0) {
					m_axServer.createEx(hWndContainer, progID, m_init.license, 0);
				} else {
					m_axServer.create(hWndContainer, progID, 0);
				}
				// The raw container is fetched only after create or createEx has run; it then
				// receives this object as its input-message listener.
				m_ax_srv = CAxCtlServer.getCAxCtlServerFromComPtr(m_axServer.getUnmarshalledRawContainer());

				m_ax_srv.addIInputMSGListener(this);
				
				// INIT is posted to the queue, so listeners see it only after this call returns;
				// the focus-gain runnable is later posted by OnFocusGain.
				m_listenerHelp.init(m_parent);
				onGainFocus = FocusProcessor.getNativeFocusGainProcessor(m_parent);

				return true;
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
		return false;
	}

	public void done() {

		// DONE is dispatched synchronously and only once per init, and the focus-manager listener
		// is removed before the native objects are released.
		m_listenerHelp.done(m_parent);
		FocusProcessor.stopNativeFocusGainProcessor(onGainFocus);
		onGainFocus = null;

		if (m_axServer != null) {
			try {
				if(m_ax_srv != null)
				{
					m_ax_srv.removeIInputMSGListener(this);
					m_ax_srv.release();
					m_ax_srv = null;
				}
				m_axServer.release();
				m_axServer = null;
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
	}

	public IWinSurface getWinSurface() {
		return m_axServer;
	}

	public void activate() {
		if (m_axServer != null) {
			try {
				m_axServer.setFocus();
				// -4: UI-activate the control
				m_axServer.doVerb(-4);
			} catch (final Exception e) {
				e.printStackTrace(m_ps);
			}
		}
	}

	public void deactivate() {
	}

	void addListener(final AxEventListener l) {
		m_listenerHelp.addListener(l);
	}

	void removeListener(final AxEventListener l) {
		m_listenerHelp.removeListener(l);
	}

	boolean processEvent(final AWTEvent e) {
		return m_listenerHelp.processEvent(e);
	}

	public void call(Runnable r) {
		// Before init succeeds, or after done, r is dropped without running.
		if(m_axServer != null)
			super.call(r);
	}

	Init m_init = new Init();

	/**
	 * Null until init succeeds and again after done; most accessors test it first.
	 */
	IAxCtlServer m_axServer = null;

	AxEventHelper m_listenerHelp = new AxEventHelper();
    
    private CAxCtlServer m_ax_srv = null;

    public Runnable onGainFocus = null;
    public Runnable doTransferFocus = null;
    public Runnable doFocusBackward = null;
}
