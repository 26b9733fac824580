package com.obtenex.axjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class _tagOLECMD extends UDT
{
   public static Guid CLSID = new Guid(0, (short)0, (short)0,
				       new char[]{});
   public _tagOLECMD()
   {
      super(BufferSize);
   }
   
   void setCmdID(int lcmdID)
		throws ComJniException
   {
	   int t = getBuffer();
		if(t==0)
			throw new NullPointerException();
		NativeMemory.jniSetInt(t,lcmdID);
   }
   int getCmdID()
		throws ComJniException
   {
	   	int t = getBuffer();
		if(t==0)
			throw new NullPointerException();
		return NativeMemory.jniGetInt(t);
   }
   void setCmdf(int lcmdf)
		throws ComJniException
   {
		int t = getBuffer();
		if(t==0)
			throw new NullPointerException();
		t+=4;
		NativeMemory.jniSetInt(t,lcmdf);
   }
   int getCmdf()
		throws ComJniException
   {
		int t = getBuffer();
		if(t==0)
			throw new NullPointerException();
		t+=4;
		return NativeMemory.jniGetInt(t);
   }
   
	public static final int BufferSize = 8;
}
