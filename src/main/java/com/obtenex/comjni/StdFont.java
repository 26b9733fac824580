package com.obtenex.comjni;

import com.obtenex.comjni.jcw.FontJCW;
import com.obtenex.util.Guid;

public class StdFont extends FontJCW implements Font { 
    /**
     * class ID descriptor
     * (It's a class, not an interface!) 
     */
    public static Guid ClassID = new Guid(199447043, (short) -28783, (short) 4558,
            new char[]{});

	public static StdFont getStdFontFromComPtr(int ptr, boolean addDLRef) throws ComJniException {
		return ptr == 0 ? null : new StdFont(ptr, addDLRef);
	}

	public static StdFont getStdFontFromComPtr(int ptr) throws ComJniException {
		return ptr == 0 ? null : new StdFont(ptr);
	}

	public static StdFont getStdFontFromUnknown(IUnknown unknown) throws ComJniException {
		return unknown == null ? null : new StdFont(unknown);
	}

	/**
	 * calls queryInterface. Once it actually queries the given interface from
	 * the given COM pointer, it's better to use another cast method that avoids
	 * acidental query. use another method instead: getStdFontFromComPtr() 
	 */
	public static StdFont convertComPtrToStdFont(int ptr, boolean addRef) throws ComJniException {
		return ptr == 0 ? null : new StdFont(ptr, true, addRef);
	}

    protected StdFont(int ptr, boolean addDLRef) throws ComJniException {
        super(ptr, addDLRef);
    }

    protected StdFont(int ptr) throws ComJniException {
        super(ptr);
    }

    protected StdFont(IUnknown unknown) throws ComJniException {
        super(unknown);
    }

    /**
     * calls queryInterface. Once it actually queries the given interface from
     * the given COM pointer, it's better to use another constructor that avoids
     * acidental query. use another constructor instead.
     */
    protected StdFont(int ptr, boolean addRef, boolean needQuery) throws ComJniException {
        super(ptr, addRef, needQuery);
    }

	public StdFont(short clsCtx) throws ComJniException {
        super(ComLib.coCreateInstance(ClassID, /* impl level*/IDispatch.IID, clsCtx), false/*do not do addDLRef*/);
	}

	public StdFont() throws ComJniException {
        super(ComLib.coCreateInstance(ClassID, /* impl level*/IDispatch.IID), false/*do not do addDLRef*/);
	}

	java.util.Vector eventHandlers = new java.util.Vector();

	public void addFontEventsListener(FontEvents listener) throws ComJniException {
        JDispEventHandler handler = new com.obtenex.comjni.impl.FontEventsHandlerImpl(listener);

        handler.advise(this, FontEvents.DIID);

        eventHandlers.addElement(handler);
	}
	public void removeFontEventsListener(FontEvents listener) throws ComJniException {
        for (int i = 0; i <  eventHandlers.size(); i++) {
           if (((com.obtenex.comjni.impl.FontEventsHandlerImpl)eventHandlers.elementAt(i)).listener == listener) {
           	  ((com.obtenex.comjni.impl.FontEventsHandlerImpl)eventHandlers.elementAt(i)).unAdvise(this);
           	  // remove the reference from the vector
           	  eventHandlers.removeElementAt(i);

           	  return;
           }
        }

        throw new IllegalArgumentException();
	}
}
