package com.obtenex.axjni.event;

import java.awt.Component;
import java.awt.event.ComponentEvent;

public class AxEvent 
extends ComponentEvent
{

	private static final long serialVersionUID = 8573743884455374846L;
	
	public static final int COMPONENT_AX_COMPONENT_FIRST = 2000;
	public static final int COMPONENT_AX_COMPONENT_INIT = 2000;
	public static final int COMPONENT_AX_COMPONENT_DONE = 2001;
	public static final int COMPONENT_AX_COMPONENT_LAST = 2001;
	
	
	/**
	 * Constructs an AxEvent object.
	 * <p> This method throws an
	 * <code>IllegalArgumentException</code> if <code>source</code> 
	 * is <code>null</code>. 
	 * <P>This method can throw 
	 * an <code>IllegalArgumentException</code> 
	 * if <code>id</code> is out of the valid range.</P>
	 *
	 * @param source  The <code>Component</code> that originated the event
	 * @param id      An integer indicating the type of event

	 * @throws IllegalArgumentException if <code>source</code>
	 *          is <code>null</code>
	 * @see #getID
	 */
	public AxEvent(Component source, int id) {
		super(source, id);
	    if (source == null) {	    	
			throw new IllegalArgumentException("source");
		}
	    if ( !((id >= COMPONENT_AX_COMPONENT_FIRST) && 
	    		(id <= COMPONENT_AX_COMPONENT_LAST)) ) {
	    	throw new IllegalArgumentException("");   	
	    }
	}

}
