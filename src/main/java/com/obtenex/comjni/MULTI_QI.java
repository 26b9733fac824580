/*
 * Gives field-level access to a 12-byte native structure holding a pointer to interface-id data,
 * an interface pointer and a result code. Each accessor fetches the buffer address from UDT and
 * throws NullPointerException when it is zero, then reads or writes at offset 0, 4 or 8 through
 * NativeMemory. allocPIID fills the id slot with a newly allocated copy and freePIID releases it,
 * while setPIID writes into memory the slot already points to.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

    /**
     * Layout: pIID pointer at offset 0, pItf at offset 4, hr at offset 8.
     */
    public class MULTI_QI extends UDT
    {
        public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[]{});
        /**
         * Three 4-byte slots, so 3 × 4 = 12 bytes.
         */
        public static final int BufferSize = 12;

        public MULTI_QI()
        { super(BufferSize); }

        public MULTI_QI(int addr)
        { super(addr, BufferSize); }

        /**
         * Copies each Guid 16 bytes apart into the memory the slot at offset 0 points to, so three
         * Guids land at buf, buf+16 and buf+32; nothing is written when that pointer is zero.
         */
        public void setPIID(Guid[] guids) throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            int buf = NativeMemory.jniGetInt(addr); // address of array of GUIDs
            for(int i=0; i<guids.length && buf != 0; i++, buf+=16)
            { NativeMemory.jniSetBytes(buf, guids[i].getBytes(), false); }
        }

        /**
         * A null guid stores zero in the slot; otherwise the slot gets the address of an allocated
         * copy of the guid's 16 bytes.
         */
        public void allocPIID(Guid guid) throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            int val = 0;
            if(guid != null) { val = NativeMemory.jniCoAllocBytes(guid.getBytes()); }
            NativeMemory.jniSetInt(addr,val);
        }

        public void freePIID() throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            int v = NativeMemory.jniGetInt(addr);
            // Zeroing the slot after freeing makes a second call do nothing.
            if(v != 0)
            {
                ComLib.coTaskMemFree(v);
                NativeMemory.jniSetInt(addr,0);
            }
        }

        public Guid[] getPIID(int count) throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            Guid[] values = new Guid[count];
            int buf = NativeMemory.jniGetInt(addr); // address of array of GUIDs
            byte[] bytes = new byte[16];
            // Entries stay null when the slot pointer is zero, because the loop stops before
            // reading anything.
            for(int i=0; i<count && buf!=0; i++, buf+=16)
            {
                NativeMemory.jniGetBytes(buf, bytes, false);
                values[i] = new Guid(bytes);
            }

            return values;
        }

        public Guid getPIID() throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            Guid value = null;
            int v = NativeMemory.jniGetInt(addr);
            if(v != 0)
            {
                byte[] bytes = new byte[16];
                NativeMemory.jniGetBytes(v,bytes,false);
                value = new Guid(bytes);
            }
            return value;
        }

        public void setPItf(IUnknown itf) throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            addr+=4;
            // Writes the interface pointer, or zero for null, with doAddRef set.
            NativeMemory.jniSetComPtr(addr, itf!=null ? itf.getPtr() : 0, true, true);
        }

        public IUnknown getPItf() throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            addr+=4;
            return IUnknownJCW.getIUnknownFromComPtr(NativeMemory.jniGetInt(addr),true);
        }

        public void setHr(int hr) throws ComJniException
        {
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            addr+=8;
            NativeMemory.jniSetInt(addr,hr);
        }

        public int getHr() throws ComJniException
        { 
            int addr = getBuffer();
            if(addr == 0) throw new NullPointerException();
            addr+=8;
            return NativeMemory.jniGetInt(addr);
        }
    }
