/*
 * Keeps a native window surface aligned with its Swing parent. internalSetBounds turns parent
 * coordinates into window coordinates by adding the parent's surface offset and subtracting the
 * root pane location, and records that offset in m_LastOffset. onPaint and revalidate feed the
 * parent's current bounds and offset back through revalidateOn. Surface exceptions are printed to
 * the wrap's debug stream, not rethrown.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.win.SurfaceInfo;
import com.obtenex.win.Util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JRootPane;

abstract class WinSurfaceJWrap implements IWinSurfaceJWrap{
	abstract public IWinSurfaceWrap getWrap();
    
	public void setSize(int w, int h)
    {
		IWinSurfaceWrap wrap = getWrap();
		if(wrap==null)
			return;
    	if(wrap.getWinSurface()!=null){
    		try{
    			wrap.getWinSurface().setSize(w, h);
    		}catch(Exception e){
    			e.printStackTrace(wrap.getDebugOutStream());
    		}
    	}
    }
        
    public void internalSetBounds(int x, int y, int w, int h, Point lastOffset)
    {
    	IWinSurfaceWrap wrap = getWrap();
    	if(wrap==null)
    		return;
    	IWinSurface winSurface = wrap.getWinSurface();
    	if(winSurface==null)
    		return;
        int newX = x;
        int newY = y;
        Component parent = wrap.getParent();
    	if(parent==null)
        	return;

        try{
            if(lastOffset==null){

                // With no offset given it is read from the parent's surface info; if that is null,
                // the raw x and y are used and m_LastOffset keeps its old value.
                SurfaceInfo surfaceInfo = Util.getJSurfaceInfo(parent);
                if(surfaceInfo!=null){
                    newX+=(m_LastOffset.x = surfaceInfo.getOffsetX());            
                    newY+=(m_LastOffset.y = surfaceInfo.getOffsetY());
                }
            }else{
                newX+=(m_LastOffset.x = lastOffset.x);            
                newY+=(m_LastOffset.y = lastOffset.y);
            }

            Point rootPaneLocation = getRootPaneLocation();

            // Example: x=10, offset x=5 and root pane at x=3 give a surface x of 10+5-3=12; width
            // and height pass through unchanged.
            winSurface.setBounds(newX-rootPaneLocation.x,newY-rootPaneLocation.y,w,h); 
        }catch(Exception e){
    		e.printStackTrace(wrap.getDebugOutStream());
    	}
       
    }
        
    Point getRootPaneLocation()
    {   	
    	Point rootPaneLocation = null;

        // The parent must be a JComponent, otherwise the cast throws, which internalSetBounds
        // catches and prints.
        Component rootPane = ((JComponent)getWrap().getParent()).getRootPane();

        if(rootPane==null){
            rootPaneLocation = new Point();
            return rootPaneLocation;
        }
         
        rootPaneLocation = rootPane.getLocation();
        
        Component parent = rootPane.getParent();
    	// Climbs every ancestor, so the outermost JRootPane above this one supplies the location;
    	// with none, the first root pane's own location is kept.
    	while(parent!=null){
            if(parent instanceof JRootPane)
                rootPaneLocation = ((JRootPane)parent).getLocation();
            parent = parent.getParent();
    	}
    	
    	return rootPaneLocation; 
    }
    
    public void onPaint(Graphics g)
    {
    	IWinSurfaceWrap wrap = getWrap();
		if(wrap==null)
			return;
		wrap.onPaint();
        Component parent = wrap.getParent();
    	if(parent==null)
        	return;                
        
     	if(!parent.isShowing())
     		return;
     	
        SurfaceInfo si = Util.getJSurfaceInfoLight(parent);         
        // Re-placing only when the offset differs from m_LastOffset keeps ordinary repaints from
        // moving the native window.
        if(si.getOffsetX()!=m_LastOffset.x||si.getOffsetY()!=m_LastOffset.y){        
        	revalidateOn(parent.getBounds(),new Point(si.getOffsetX(),si.getOffsetY()));
        }
    }
    
    void revalidateOn(Rectangle r,Point lastOffset)
    {
        internalSetBounds(r.x,r.y,r.width,r.height,lastOffset);
    }
    
    public void revalidate()
    {
    	IWinSurfaceWrap wrap = getWrap();
		if(wrap==null)
			return;       
        Component parent = wrap.getParent();
    	if(parent==null)
        	return;
        SurfaceInfo si = Util.getJSurfaceInfoLight(parent);  
        // Unlike onPaint, re-places the surface even when the offset is unchanged.
        revalidateOn(parent.getBounds(),new Point(si.getOffsetX(),si.getOffsetY()));
    }
    
    Point m_LastOffset = new Point();
}
