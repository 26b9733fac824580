/*
 * Adds seeking, sizing, copying, commit and revert, region locking, status and cloning on top of
 * the sequential-stream wrapper for a native stream interface pointer. Static factories return
 * null for a zero pointer or a null IUnknown. The Guid-taking constructors forward the given
 * interface id, and the others use IStream.IID. Every method follows the same steps: build a
 * Variant array, call vtblCall with the method's slot offset, read back any by-reference results,
 * then release the Variants.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IStream;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.STATSTG;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IStreamJCW extends ISequentialStreamJCW implements IStream {
   public static IStream getIStreamFromComPtr(int ptr, boolean addRef) throws ComJniException {
      return ptr == 0 ? null : new IStreamJCW(ptr, addRef);
   }

   public static IStream getIStreamFromComPtr(int ptr) throws ComJniException {
      return ptr == 0 ? null : new IStreamJCW(ptr);
   }

   public static IStream getIStreamFromUnknown(IUnknown unknown) throws ComJniException {
      return unknown == null ? null : new IStreamJCW(unknown);
   }

   public static IStream convertComPtrToIStream(int ptr, boolean release) throws ComJniException {
      return ptr == 0 ? null : new IStreamJCW(ptr, true, release);
   }

   protected IStreamJCW(int ptr, boolean addRef) throws ComJniException {
      super(ptr, addRef);
   }

   protected IStreamJCW(int ptr) throws ComJniException {
      super(ptr, IStream.IID);
   }

   protected IStreamJCW(int ptr, Guid iid) throws ComJniException {
      super(ptr, iid);
   }

   protected IStreamJCW(IUnknown unknown) throws ComJniException {
      super(unknown, IStream.IID);
   }

   protected IStreamJCW(IUnknown unknown, Guid iid) throws ComJniException {
      super(unknown, iid);
   }

   protected IStreamJCW(int ptr, boolean convert, boolean release) throws ComJniException {
      super(ptr, IStream.IID, release);
   }

   protected IStreamJCW(int ptr, Guid iid, boolean release) throws ComJniException {
      super(ptr, iid, release);
   }

   /**
    * VT_I8 is the signed 8-byte offset and VT_UI8 is the unsigned 8-byte position. The new
    * position is read before release.
    */
   public long seek(long offset, int origin) throws ComJniException {
      Variant[] args = new Variant[]{new Variant(offset, VarType.I8, false), new Variant(origin, VarType.UI4, false), new Variant(0L, VarType.UI8, true)};
      this.vtblCall(20, args, IStream.IID);
      long newPosition = args[2].getLong();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return newPosition;
   }

   public void setSize(long newSize) throws ComJniException {
      // newSize goes by value as VT_UI8, and nothing is read back.
      Variant[] args = new Variant[]{new Variant(newSize, VarType.UI8, false)};
      this.vtblCall(24, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void copyTo(IStream target, long count, long[] bytesRead, long[] bytesWritten) throws ComJniException {
      // bytesRead and bytesWritten must each be non-null with at least one element. Only index 0
      // is seeded into a by-reference VT_UI8 and overwritten after the call.
      Variant[] args = new Variant[]{new Variant(target, false), new Variant(count, VarType.UI8, false), new Variant(bytesRead[0], VarType.UI8, true), new Variant(bytesWritten[0], VarType.UI8, true)};
      this.vtblCall(28, args, IStream.IID);
      bytesRead[0] = args[2].getLong();
      bytesWritten[0] = args[3].getLong();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void commit(int flags) throws ComJniException {
      // flags goes by value as VT_UI4.
      Variant[] args = new Variant[]{new Variant(flags, VarType.UI4, false)};
      this.vtblCall(32, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void revert() throws ComJniException {
      // With no arguments the array is empty, so the release loop runs zero times.
      Variant[] args = new Variant[0];
      this.vtblCall(36, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void lockRegion(long offset, long length, int lockType) throws ComJniException {
      // offset and length use the one-argument Variant constructor, so their variant type is
      // whatever that constructor picks for a long, unlike seek and setSize, which name VT_I8 or
      // VT_UI8. lockType goes by value as VT_UI4.
      Variant[] args = new Variant[]{new Variant(offset), new Variant(length), new Variant(lockType, VarType.UI4, false)};
      this.vtblCall(40, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void unlockRegion(long offset, long length, int lockType) throws ComJniException {
      // Same argument layout as lockRegion, at the next slot offset.
      Variant[] args = new Variant[]{new Variant(offset), new Variant(length), new Variant(lockType, VarType.UI4, false)};
      this.vtblCall(44, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void stat(STATSTG statstg, int flags) throws ComJniException {
      // The STATSTG buffer address goes by reference and nothing is copied back, so results arrive
      // only through that buffer. A null statstg sends a zero address.
      Variant[] args = new Variant[]{Variant.createByRefWrapper(statstg == null ? 0 : statstg.getBuffer()), new Variant(flags, VarType.UI4, false)};
      this.vtblCall(48, args, IStream.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void clone_(IStream[] clones) throws ComJniException {
      // clones follows the same pattern as enumRunning: one element by reference, or a null or
      // longer array as a C-style array through the IUnknown[] cast.
      Variant[] args = new Variant[]{clones != null && clones.length == 1 ? new Variant(clones[0], true) : Variant.wrapCStyleArray((IUnknown[])clones)};
      this.vtblCall(52, args, IStream.IID);
      if (clones != null && clones.length == 1) {
         // Wraps the detached pointer with this class's own getIStreamFromComPtr and addRef false,
         // and a zero pointer gives null.
         clones[0] = getIStreamFromComPtr(args[0].detachUnknownPtr(), false);
      } else if (clones != null && clones.length > 1) {
         // With two or more elements, one raw pointer comes back per slot and each is wrapped. A
         // null or empty array is left as it was.
         int[] ptrs = args[0].getCStyleUnknownArrayValues(clones.length);

         for(int i = 0; i < ptrs.length; ++i) {
            clones[i] = getIStreamFromComPtr(ptrs[i], false);
         }
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }
}
