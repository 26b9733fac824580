/*
 * Holds the AxEvent listeners of one component and turns its init and done calls into AxEvents.
 * m_listener is null, a single listener, or an AxMulticastListener once a second distinct listener
 * is added, and removal collapses it back to a single listener. init posts an INIT event
 * asynchronously, done dispatches a DONE event synchronously at most once per init, and
 * processEvent routes either kind to the listener.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.event.AxEvent;
import com.obtenex.axjni.event.AxEventListener;

import java.awt.AWTEvent;

class AxEventHelper implements IAxEventHelp {

	static class AxMulticastListener extends java.util.Vector implements AxEventListener {

        private static final long serialVersionUID = -3641469735942814251L;

        AxMulticastListener(final AxEventHelper owner, 
                            final AxEventListener listener1, 
                            final AxEventListener listener2) {
			this.owner = owner;
			addListener(listener1);
			addListener(listener2);
		}

		public void init(final AxEvent e) {
			// Iterates from the end, so the most recently added listener runs first.
			for (int i = size() - 1; i >= 0; i--) {
				((AxEventListener) get(i)).init(e);
			}
		}

		public void done(final AxEvent e) {
			for (int i = size() - 1; i >= 0; i--) {
				((AxEventListener) get(i)).done(e);
			}
		}
		
		final private AxEventHelper owner;

		void addListener(final AxEventListener l) {
			if (null == l) {
				// Null is refused here; the outer addListener already drops it silently before
				// reaching this point.
				throw new java.lang.IllegalArgumentException(""); 
			}
			if (!contains(l)) {
				add(l);
			}
		}

		AxEventListener removeListener(final AxEventListener l) {
			remove(l);
			// With one listener left, the multicast is replaced by that listener; if removal
			// leaves none, the empty multicast stays in m_listener.
			if (size() == 1) {
				return (AxEventListener) get(0);
			}
			return this;
		}
	}

    public void addListener(final AxEventListener l) {
        if (null == l) return;

        if (null == m_listener) {
            m_listener = l;
        } else if (m_listener instanceof AxEventHelper.AxMulticastListener) {
            ((AxMulticastListener) m_listener).addListener(l);
        } else {
            // Adding the current single listener again yields a multicast holding it once, because
            // the inner addListener skips duplicates.
            m_listener = new AxMulticastListener(this, m_listener, l);
        }
    }

    public void removeListener(final AxEventListener l) {
		if (null == m_listener) return;

		if (m_listener instanceof AxEventHelper.AxMulticastListener) {
            m_listener = ((AxMulticastListener) m_listener).removeListener(l);
		} else if (m_listener == l) {
			m_listener = null;
		}
	}

	boolean processEvent(final AWTEvent event) {
		if (event instanceof AxEvent) {
			final AxEvent axEvent = (AxEvent) event;
			if (m_listener != null && event != null) {
				if (event.getID() == AxEvent.COMPONENT_AX_COMPONENT_INIT) {
					m_listener.init(axEvent);
				} else {
					m_listener.done(axEvent);
				}
			}
			return true;
		}
		return false;
	}

	void init(final java.awt.Component c) {
		java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
		tk.getSystemEventQueue().postEvent(new AxEvent(c, AxEvent.COMPONENT_AX_COMPONENT_INIT));
		m_bDoneFired = false;
	}

	void done(final java.awt.Component c) {
		if (!m_bDoneFired) {
			m_bDoneFired = true;
			c.dispatchEvent(new AxEvent(c, AxEvent.COMPONENT_AX_COMPONENT_DONE));
		}
	}

	AxEventListener m_listener = null;

	boolean m_bDoneFired = false;
}
