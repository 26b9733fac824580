/*
 * Ties a native window surface to an AWT parent component for its whole life. onAddNotify creates
 * it through init on first attach or moves an existing one under the parent's HWND. onRemoveNotify
 * either detaches it, when reparenting is allowed, or releases it, and release destroys it and
 * drops the creator. Visibility follows the parent's showing state, pushed by a HierarchyListener
 * or, without one, checked on each paint. The creator in m_creator is built lazily or adopted from
 * an AxCreator or STAThread; surface errors are printed to m_ps, which defaults to System.out.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.axjni.impl.jcw.IAxCreatorJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;
import com.obtenex.comjni.IUnknown;
import com.obtenex.win.Util;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.PrintStream;

abstract class WinSurfaceWrap implements IWinSurfaceWrap
{
	WinSurfaceWrap(Component parent)
	{
		m_parent = parent;
	}

    public abstract IWinSurface getWinSurface();

	public boolean getAllowReparenting()
    {
        return m_bAllowReparenting;
    }

    public void setAllowReparenting(boolean bAllow)
    {
        m_bAllowReparenting = bAllow;
    }

	public void resizeSurface()
    {
        IWinSurface winSurface = getWinSurface();
        if(winSurface!=null){
            try{
                winSurface.resize();
            }catch(Exception e){
                e.printStackTrace(m_ps);
            }
        }
    }

    public void onPaint()
    {
    	m_hierarchyProcessor.onPaint();
    }
	
    public int getUnmarshalledControlPtr()
    {
        IWinSurface winSurface = getWinSurface();
        if(winSurface!=null){
            try{
                return winSurface.getUnmarshalledRawUnknown();
            }catch(Exception e){
                e.printStackTrace(m_ps);  
            }
        }
        return 0;
    }
    
    void onAddNotify()
	{
		IWinSurface winSurface = getWinSurface();
		if(winSurface==null){
            // Listeners and focus processing start only after init returns true; a false result
            // leaves the wrap unattached.
            if(true==init()){
            	m_hierarchyProcessor.start();
            	m_FocusProcessor.startProcess(this); 
            	if(m_parent!=null){
            		setVisible(m_parent.isShowing());
            	} 
			}
		}else{
			try{
				// An existing surface, kept through an earlier onRemoveNotify with reparenting
				// allowed, is moved under the new parent window.
				winSurface.setParent(getHWND());
			}catch(Exception e){
				e.printStackTrace(m_ps);
			}
			if(m_parent!=null){
        		setVisible(m_parent.isShowing());
        	} 
		}
	}
		
	public abstract void done();
    
    void release()
    {
        IWinSurface winSurface = getWinSurface();
        if(winSurface!=null){
            try{
                // Listeners are removed only when a parent exists; the surface is then destroyed
                // before done runs.
                if(m_parent!=null){
                	m_hierarchyProcessor.stop();
                	m_FocusProcessor.stopProcess(m_parent);
                }
                winSurface.destroy();
                done();
            }catch(Exception e){
                e.printStackTrace(m_ps);  
            }
        }
        // The creator is released even when there is no surface or destroy throws.
        if(m_creator!=null){
        	m_creator.release();
        	m_creator = null;
        }
    }
	
    void onRemoveNotify()
	{
		// With reparenting allowed the surface is hidden and detached with parent 0, so a later
		// onAddNotify can re-attach it; otherwise removal releases everything.
		if(m_bAllowReparenting){
			IWinSurface winSurface = getWinSurface();
			if(winSurface!=null){
				setVisible(false);
				try
	            {	                	
					winSurface.setParent(0);
	            }
	            catch(Exception e)
	            {		                
	                e.printStackTrace(m_ps);          
	            }
			}        	
        }else{
        	release();
        }
	}
	
    
    public void setVisible(boolean b)
    {
    	IWinSurface winSurface = getWinSurface();
		if(winSurface!=null){
	    	try
			{
	    		winSurface.setVisible(b);
			}
	    	catch(Exception e)
			{
	    		e.printStackTrace(m_ps);
			}
		}
    }

    protected synchronized void finalize()
    {
        IWinSurface winSurface = getWinSurface();
        if(winSurface!=null){
            try
            {
                winSurface.destroy();       
            }
            catch(Exception e)
            {
               e.printStackTrace(m_ps);
            }       
        }
    }
		
	public abstract boolean init();
	
	public abstract void activate();
	public abstract void deactivate();
	
	int getHWND()
	{
		return Util.getHWND(m_parent);
	}
	
	void applyShowing()
	{
		if(m_parent!=null){
			setVisible(m_parent.isShowing());
		}
	}

	class HierarchyProcessor
	{
		HierarchyProcessor()
		{
			try{
				// Probes for HierarchyListener by name; if it can't be loaded, m_listener stays
				// null and visibility is polled from onPaint instead.
				Class<?> hierarchy = Class.forName("java.awt.event.HierarchyListener");
				if(hierarchy!=null){
					m_listener = new InternalHierarchyListener();
				}
			}catch(ClassNotFoundException e){
				m_listener = null;
			}
		}
		
		void start()
		{
			if(m_listener==null)
				return;
			if(m_parent!=null)
				m_parent.addHierarchyListener((HierarchyListener)m_listener);
		}
		
		void stop()
		{
			if(m_listener==null)
				return;
			if(m_parent!=null)
				m_parent.removeHierarchyListener((HierarchyListener)m_listener);
		}

		void onPaint()
		{
			if(m_listener!=null)
				return;//using HierarchyListener;
			applyShowing();	
		}

		Object m_listener;
	}
   
    class InternalHierarchyListener implements HierarchyListener
	{
		public void hierarchyChanged(HierarchyEvent e) {
			if(m_parent!=null)
				setVisible(m_parent.isShowing());		
		}
	}
	
	public void call(Runnable r)
	{
		if (r == null)
   			throw new IllegalArgumentException();
		// Null Runnables are rejected first; with no surface the Runnable is dropped without
		// running.
		IUnknown iunk = getWinSurface();
		if(iunk!=null)
			jniCall(r,iunk.getPtr());   		
	}
	
	static native void jniCall(Runnable r,int ptr);
   
	static native int jniCreateAx();
	
	void setAxCreatorFromPath(String dllPath)
	throws ComJniException
	{
		// The library is loaded first, and the temporary STAThread's creator is adopted before
		// terminate releases it, so the order of the last two steps matters.
		Dll.loadLibrary(dllPath);
		STAThread sta = STAThread.loadFromSystemLibrary(null); //default
		setAxCreator(sta);
		sta.terminate();	
	}
	 
    void setAxCreator(IAxCreator staholder){
    	// null clears m_creator; AxCreator and STAThread are unwrapped to their inner creator, and
    	// any other type throws IllegalArgumentException.
    	if(staholder==null)
    		m_creator = null;
    	else if(staholder instanceof AxCreator)    			
        	setAxCreator(((AxCreator)staholder).mPtr);
    	else if(staholder instanceof STAThread)
        	setAxCreator(((STAThread)staholder).mPtr);
        else
            throw new IllegalArgumentException("Sorry!Can't share this apartement");
    }
	
    private void setAxCreator(com.obtenex.axjni.impl.IAxCreator other)
    {
    	// The held creator is released before being replaced; if wrapping fails the error is
    	// printed and m_creator stays null.
    	if(m_creator!=null){
    		m_creator.release();
    		m_creator = null;
    	}
    	if(other !=null){
    		try{                
    			m_creator = IAxCreatorJCW.getIAxCreatorFromUnknown(other);
            }catch(Exception e){
                e.printStackTrace(m_ps);
            }
    	}
    }

    com.obtenex.axjni.impl.IAxCreator getAxCreator() 
    	throws ComJniException
    {    	
    	// Created on first use, with Dll.start called before the native creation call.
    	if(m_creator==null){
    		Dll.start();
        	m_creator = com.obtenex.axjni.impl.AxCreator.getAxCreatorFromComPtr(jniCreateAx(), false);
    	}    
        return m_creator;
    }

    private com.obtenex.axjni.impl.IAxCreator m_creator = null;
	
	public PrintStream getDebugOutStream()
	{
		return m_ps;
	}
	
	public Component getParent()
	{
		return m_parent;
	}
	
	public void setDebugOutStream(PrintStream ps)
	{
		m_ps = ps;
	}

	PrintStream m_ps = System.out;
	
	FocusProcessor m_FocusProcessor = new FocusProcessor();	
	
	/**
	 * Defaults to false, so onRemoveNotify releases the surface rather than detaching it.
	 */
	boolean m_bAllowReparenting = false;
	Component m_parent;
	HierarchyProcessor m_hierarchyProcessor = new HierarchyProcessor();
}
