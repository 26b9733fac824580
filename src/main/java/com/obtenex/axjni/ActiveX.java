/*
 * Hosts a COM control as a heavyweight AWT Canvas and passes every operation to one AxWrap, which
 * it creates with itself as owner. The constructors only record how the control is identified. The
 * native side follows the component lifecycle through addNotify and removeNotify. Each geometry
 * setter calls resizeSurface after the bounds change, so the native surface tracks the component.
 * AxEvents for the control arrive through processEvent and go to the wrap's listener helper, while
 * staCall, verbs, ambients and the creator accessors pass straight through.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.event.AxEventListener;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class ActiveX extends Canvas {
    private static final long serialVersionUID = 5561845247125284384L;

    public ActiveX(String progID) {
        m_ax.init(progID);
    }

    public ActiveX(Guid clsid) {
        m_ax.init(clsid);
    }

    public ActiveX(Guid clsid, String licKey) {
        m_ax.init(clsid, licKey);
    }

    public int getUnmarshalledControlPtr() {
        return m_ax.getUnmarshalledControlPtr();
    }

    public IUnknown getUnknown() {
        return m_ax.getUnknown();
    }

    public OleVerb[] getVerbs() {
        return m_ax.getVerbs();
    }

    public void doVerb(int verb) {
        m_ax.doVerb(verb);
    }

    public IAmbients getAmbients() {
        return m_ax.getAmbients();
    }

    // Overridden to keep the native surface in sync with the component

    public void addNotify() {
        // The peer must exist before the wrap attaches its native surface, so super.addNotify runs
        // first.
        super.addNotify();
        m_ax.onAddNotify();
    }

    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        m_ax.resizeSurface();
    }

    public void setLocation(Point point) {
        super.setLocation(point);
        m_ax.resizeSurface();
    }

    public void setSize(int width, int height) {
        super.setSize(width, height);
        m_ax.resizeSurface();
    }

    public void setSize(Dimension d) {
        super.setSize(d);
        m_ax.resizeSurface();
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        m_ax.resizeSurface();
    }

    public void setBounds(Rectangle r) {
        super.setBounds(r);
        m_ax.resizeSurface();
    }

    public void removeNotify() {
        // The wrap is torn down before super.removeNotify, while the heavyweight peer still
        // exists.
        m_ax.onRemoveNotify();
        super.removeNotify();
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public boolean isLightweight() {
        return false;
    }

    public void release() {
        m_ax.release();
    }

    public boolean getReparenting() {
        return m_ax.m_bAllowReparenting;
    }

    public void setReparenting(boolean bAllowReparenting) {
        m_ax.m_bAllowReparenting = bAllowReparenting;
    }



    public void addAxEventListener(final AxEventListener listener) {
        // AxEvents reach processEvent only once events are enabled, as a posted INIT may come first
        enableEvents(0);
        m_ax.addListener(listener);
    }

    public void removeAxEventListener(final AxEventListener listener) {
        m_ax.removeListener(listener);
    }

    protected void processEvent(final AWTEvent event) {
        // The helper claims every AxEvent, whether or not listeners are registered; all other
        // events take the normal Canvas path.
        if (!m_ax.processEvent(event)) {
            super.processEvent(event);
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        m_ax.onPaint();
    }

    public void setAxCreator(IAxCreator creator) {
        m_ax.setAxCreator(creator);
    }
    // create IAxCreator wrap from unmarshalled pointer to pointer
    public IAxCreator getAxCreator() throws ComJniException {
        com.obtenex.axjni.impl.IAxCreator creatorPtr = m_ax.getAxCreator();
        // Returns null when the wrap holds no creator, otherwise a new AxCreator wrapping it.
        return (creatorPtr == null) ? null : new AxCreator(creatorPtr);
    }

    static native OleVerb[] jniGetVerbs(int ptr);

    /**
     * Field initializers run before constructor bodies, so m_ax is ready when the constructors
     * call init.
     */
    AxWrap m_ax = new AxWrap(this);

    //Perform call in Single Threaded Apartment
    public void staCall(Runnable r) {
        m_ax.call(r);
    }

    public void useRegistry(boolean useRegistry, String path) throws ComJniException {
        // true calls setAxCreator(null); false loads a creator from path, which may throw
        // ComJniException.
        if (useRegistry)
            m_ax.setAxCreator(null);
        else
            m_ax.setAxCreatorFromPath(path);
    }
}
