package com.obtenex.axjni.event;

import java.util.EventListener;

public interface AxEventListener 
extends EventListener 
{
	/**
	 * Fired when Ax embedded objects were initialized
	 */
	public void init(AxEvent event);


	public void done(AxEvent event);



}
