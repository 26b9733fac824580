/*
 * Wraps a native sequential-stream interface pointer for byte reads and writes, built by static
 * factories that return null for a zero pointer or a null IUnknown. read and write share one
 * argument layout: the buffer, a by-value count, and a count-out holder. Each holder uses a single
 * by-reference value when it has exactly one element and a C-style array otherwise. After
 * vtblCall, both methods copy the buffer and the count holder back before releasing the Variants.
 * IStreamJCW extends this class and inherits both methods.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ISequentialStream;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class ISequentialStreamJCW extends IUnknownJCW implements ISequentialStream, IUnknown {
   public static ISequentialStream getISequentialStreamFromComPtr(int ptr, boolean addRef) throws ComJniException {
      return ptr == 0 ? null : new ISequentialStreamJCW(ptr, addRef);
   }

   public static ISequentialStream getISequentialStreamFromComPtr(int ptr) throws ComJniException {
      return ptr == 0 ? null : new ISequentialStreamJCW(ptr);
   }

   public static ISequentialStream getISequentialStreamFromUnknown(IUnknown unknown) throws ComJniException {
      return unknown == null ? null : new ISequentialStreamJCW(unknown);
   }

   public static ISequentialStream convertComPtrToISequentialStream(int ptr, boolean release) throws ComJniException {
      return ptr == 0 ? null : new ISequentialStreamJCW(ptr, true, release);
   }

   protected ISequentialStreamJCW(int ptr, boolean addRef) throws ComJniException {
      super(ptr, addRef);
   }

   protected ISequentialStreamJCW(int ptr) throws ComJniException {
      super(ptr, ISequentialStream.IID);
   }

   protected ISequentialStreamJCW(int ptr, Guid iid) throws ComJniException {
      super(ptr, iid);
   }

   protected ISequentialStreamJCW(IUnknown unknown) throws ComJniException {
      super(unknown, ISequentialStream.IID);
   }

   protected ISequentialStreamJCW(IUnknown unknown, Guid iid) throws ComJniException {
      super(unknown, iid);
   }

   protected ISequentialStreamJCW(int ptr, boolean convert, boolean release) throws ComJniException {
      super(ptr, ISequentialStream.IID, release);
   }

   protected ISequentialStreamJCW(int ptr, Guid iid, boolean release) throws ComJniException {
      super(ptr, iid, release);
   }

   /**
    * A one-byte buffer goes by reference as a single byte (VT_UI1). Any other length goes as a
    * C-style array that is copied back into buffer after the call. count is passed by value
    * (VT_UI4).
    */
   public void read(byte[] buffer, int count, int[] countRead) throws ComJniException {
      // countRead follows the same one-element rule as buffer, so a null or longer countRead is
      // wrapped as a C-style array and later filled by getCStyleArrayValues.
      Variant[] args = new Variant[]{buffer != null && buffer.length == 1 ? new Variant(buffer[0], VarType.UI1, true) : Variant.wrapCStyleArray(buffer, VarType.UI1), new Variant(count, VarType.UI4, false), countRead != null && countRead.length == 1 ? new Variant(countRead[0], VarType.UI4, true) : Variant.wrapCStyleArray(countRead, VarType.UI4)};
      this.vtblCall(12, args, ISequentialStream.IID);
      if (buffer != null && buffer.length == 1) {
         buffer[0] = args[0].getByte();
      } else {
         args[0].getCStyleArrayValues(buffer);
      }

      if (countRead != null && countRead.length == 1) {
         // With a one-element holder, the count comes back through getInt into countRead[0].
         countRead[0] = args[2].getInt();
      } else {
         args[2].getCStyleArrayValues(countRead);
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   /**
    * Mirrors read's layout, including copying buffer back from args[0] after the call, so the
    * caller's buffer is overwritten with whatever that Variant holds. count goes by value, and
    * countWritten is filled by the same one-element-or-array rule.
    */
   public void write(byte[] buffer, int count, int[] countWritten) throws ComJniException {
      Variant[] args = new Variant[]{buffer != null && buffer.length == 1 ? new Variant(buffer[0], VarType.UI1, true) : Variant.wrapCStyleArray(buffer, VarType.UI1), new Variant(count, VarType.UI4, false), countWritten != null && countWritten.length == 1 ? new Variant(countWritten[0], VarType.UI4, true) : Variant.wrapCStyleArray(countWritten, VarType.UI4)};
      this.vtblCall(16, args, ISequentialStream.IID);
      if (buffer != null && buffer.length == 1) {
         buffer[0] = args[0].getByte();
      } else {
         args[0].getCStyleArrayValues(buffer);
      }

      if (countWritten != null && countWritten.length == 1) {
         countWritten[0] = args[2].getInt();
      } else {
         args[2].getCStyleArrayValues(countWritten);
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }
}
