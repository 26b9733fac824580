/*
 * Links AWT focus to a native surface: as a focus listener on the wrap's parent, it calls activate
 * on focus gained and deactivate on focus lost. A replaceable static provider supplies a
 * NativeFocusGain object, which AxWrap posts when the control itself gets focus. Its run
 * dispatches it as a FOCUS_GAINED event to the component, and focusGained skips it so the wrap is
 * not activated again. Each NativeFocusGain registers itself with the keyboard focus manager, so
 * stopNativeFocusGainProcessor must run when the control is released.
 */
package com.obtenex.axjni;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FocusProcessor extends FocusAdapter {

    public static interface INativeFocusGain extends Runnable {}

    public interface INativeFocusGainProvider { INativeFocusGain CreateNew(Component component); }

    public static INativeFocusGain getNativeFocusGainProcessor(Component component)
    {
        // Setting NativeFocusGainProvider to null turns the processor off, and callers then
        // receive null.
        return (NativeFocusGainProvider == null) 
            ? null
            : NativeFocusGainProvider.CreateNew(component);
    }

    // Stops a processor that listens to the focus manager, once its control is released.
    static void stopNativeFocusGainProcessor(Runnable processor) {
        if (processor instanceof PropertyChangeListener)
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener((PropertyChangeListener)processor);
    }

    // Interface section

	void startProcess(WinSurfaceWrap wrap) {
		m_wrap = wrap;
		wrap.m_parent.addFocusListener(this);
	}

	void stopProcess(Component c) {
		c.removeFocusListener(this);
		m_wrap = null;
	}

	public void focusGained(final FocusEvent e) {
        if(e instanceof INativeFocusGain)
            return;
		if (m_wrap != null)
			m_wrap.activate();
	}

	public void focusLost(final FocusEvent e) {
		if (m_wrap != null)
			m_wrap.deactivate();
	}

    WinSurfaceWrap m_wrap;

    // Helps section

    public static INativeFocusGainProvider 
        NativeFocusGainProvider      
            = new INativeFocusGainProvider() {
                public INativeFocusGain CreateNew(Component component) {
                    return new NativeFocusGain(component);
                }
            };

    static class NativeFocusGain extends FocusEvent implements INativeFocusGain, PropertyChangeListener {
        private static final long serialVersionUID = -8901746447948985986L;
        public NativeFocusGain(Component source) {
            super(source, FocusEvent.FOCUS_GAINED);
            KeyboardFocusManager.
                getCurrentKeyboardFocusManager()
                    .addPropertyChangeListener(this);
        }
        public void run() {
            ((Component)getSource()).dispatchEvent(this);
        }
        public void propertyChange(PropertyChangeEvent evt) {
            if(!"permanentFocusOwner".equalsIgnoreCase(evt.getPropertyName()))
                return;
            Object newPermanentFocusOwner = evt.getNewValue();
            boolean gainSrc = (evt.getOldValue() instanceof Component)
                    ? getSource().equals(evt.getOldValue())
                    : false;
            boolean lastBeforeNull = this.lastBeforeNull;
            // Records whether this change moved permanent focus from the source to nothing; the
            // value is kept for the next event only.
            this.lastBeforeNull = gainSrc && (newPermanentFocusOwner == null);
            if(!(newPermanentFocusOwner instanceof Component))
                return;
            Component srcComponent = (Component)getSource();
            Component focusComponent = (Component)newPermanentFocusOwner;
            // Example: focus goes from the source to null, then from null to a button; the second
            // event finds lastBeforeNull true and has the button request focus in its window. A
            // direct move away from the source does the same.
            if(((evt.getOldValue() == null) && lastBeforeNull)
                || srcComponent.equals(evt.getOldValue()))
                    focusComponent.requestFocusInWindow();
        }
        private boolean lastBeforeNull = false;
    }
}
