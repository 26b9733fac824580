/*
 * Fixed 8-byte native buffer holding two ints: the command id at byte offset 0 and the cmdf value
 * at offset 4. Each accessor reads the buffer address from getBuffer, throws NullPointerException
 * when it is 0, then reads or writes through NativeMemory.
 */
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
	   int ptr = getBuffer();
		if(ptr==0)
			throw new NullPointerException();
		NativeMemory.jniSetInt(ptr,lcmdID);
   }
   int getCmdID()
		throws ComJniException
   {
	   	int ptr = getBuffer();
		if(ptr==0)
			throw new NullPointerException();
		return NativeMemory.jniGetInt(ptr);
   }
   void setCmdf(int lcmdf)
		throws ComJniException
   {
		int ptr = getBuffer();
		if(ptr==0)
			throw new NullPointerException();
		// cmdf sits right after the 4-byte command id.
		ptr+=4;
		NativeMemory.jniSetInt(ptr,lcmdf);
   }
   int getCmdf()
		throws ComJniException
   {
		int ptr = getBuffer();
		if(ptr==0)
			throw new NullPointerException();
		ptr+=4;
		return NativeMemory.jniGetInt(ptr);
   }
   
	public static final int BufferSize = 8;
}
