package com.obtenex.comjni;

import com.obtenex.comjni.jcw.PictureJCW;
import com.obtenex.util.Guid;

public class StdPicture extends PictureJCW implements Picture { 
    /**
     * class ID descriptor
     * (It's a class, not an interface!) 
     */
    public static Guid ClassID = new Guid(199447044, (short) -28783, (short) 4558,
            new char[]{});

	public static StdPicture getStdPictureFromComPtr(int ptr, boolean addDLRef) throws ComJniException {
		return ptr == 0 ? null : new StdPicture(ptr, addDLRef);
	}

	public static StdPicture getStdPictureFromComPtr(int ptr) throws ComJniException {
		return ptr == 0 ? null : new StdPicture(ptr);
	}

	public static StdPicture getStdPictureFromUnknown(IUnknown unknown) throws ComJniException {
		return unknown == null ? null : new StdPicture(unknown);
	}

	/**
	 * calls queryInterface. Once it actually queries the given interface from
	 * the given COM pointer, it's better to use another cast method that avoids
	 * acidental query. use another method instead: getStdPictureFromComPtr() 
	 */
	public static StdPicture convertComPtrToStdPicture(int ptr, boolean addRef) throws ComJniException {
		return ptr == 0 ? null : new StdPicture(ptr, true, addRef);
	}

    protected StdPicture(int ptr, boolean addDLRef) throws ComJniException {
        super(ptr, addDLRef);
    }

    protected StdPicture(int ptr) throws ComJniException {
        super(ptr);
    }

    protected StdPicture(IUnknown unknown) throws ComJniException {
        super(unknown);
    }

    /**
     * calls queryInterface. Once it actually queries the given interface from
     * the given COM pointer, it's better to use another constructor that avoids
     * acidental query. use another constructor instead.
     */
    protected StdPicture(int ptr, boolean addRef, boolean needQuery) throws ComJniException {
        super(ptr, addRef, needQuery);
    }

	public StdPicture(short clsCtx) throws ComJniException {
        super(ComLib.coCreateInstance(ClassID, /* impl level*/Picture.DIID, clsCtx), false/*do not do addDLRef*/);
	}

	public StdPicture() throws ComJniException {
        super(ComLib.coCreateInstance(ClassID, /* impl level*/Picture.DIID), false/*do not do addDLRef*/);
	}

}
