/*
 * Wraps a native running-object-table interface pointer, built from a raw pointer or an IUnknown
 * by static factories that return null for zero or null input. Each method packs its arguments
 * into Variants, calls vtblCall with a fixed slot offset, copies any results back into caller
 * arrays, and then releases all Variants. Output arrays follow one rule: a single-element array
 * travels as one by-reference value, and any other length as a C-style array. Interface pointers
 * that come back are wrapped with addRef false.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumMoniker;
import com.obtenex.comjni.IMoniker;
import com.obtenex.comjni.IRunningObjectTable;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni._FILETIME;
import com.obtenex.util.Guid;

public class IRunningObjectTableJCW extends IUnknownJCW implements IRunningObjectTable, IUnknown {
   public static IRunningObjectTable getIRunningObjectTableFromComPtr(int ptr, boolean addRef) throws ComJniException {
      return ptr == 0 ? null : new IRunningObjectTableJCW(ptr, addRef);
   }

   public static IRunningObjectTable getIRunningObjectTableFromComPtr(int ptr) throws ComJniException {
      return ptr == 0 ? null : new IRunningObjectTableJCW(ptr);
   }

   public static IRunningObjectTable getIRunningObjectTableFromUnknown(IUnknown unknown) throws ComJniException {
      return unknown == null ? null : new IRunningObjectTableJCW(unknown);
   }

   public static IRunningObjectTable convertComPtrToIRunningObjectTable(int ptr, boolean release) throws ComJniException {
      return ptr == 0 ? null : new IRunningObjectTableJCW(ptr, true, release);
   }

   protected IRunningObjectTableJCW(int ptr, boolean addRef) throws ComJniException {
      super(ptr, addRef);
   }

   protected IRunningObjectTableJCW(int ptr) throws ComJniException {
      super(ptr, IRunningObjectTable.IID);
   }

   protected IRunningObjectTableJCW(int ptr, Guid iid) throws ComJniException {
      super(ptr, iid);
   }

   protected IRunningObjectTableJCW(IUnknown unknown) throws ComJniException {
      super(unknown, IRunningObjectTable.IID);
   }

   protected IRunningObjectTableJCW(IUnknown unknown, Guid iid) throws ComJniException {
      super(unknown, iid);
   }

   protected IRunningObjectTableJCW(int ptr, boolean convert, boolean release) throws ComJniException {
      super(ptr, IRunningObjectTable.IID, release);
   }

   protected IRunningObjectTableJCW(int ptr, Guid iid, boolean release) throws ComJniException {
      super(ptr, iid, release);
   }

   public void register(int flags, IUnknown object, IMoniker name, int[] cookie) throws ComJniException {
      // A cookie array of exactly one element goes by reference as VT_UI4 and is updated from
      // getInt. A null or longer array goes through wrapCStyleArray and is filled by
      // getCStyleArrayValues. For example, passing new int[1] leaves the registration value in
      // cookie[0].
      Variant[] args = new Variant[]{new Variant(flags, VarType.UI4, false), new Variant(object, false), new Variant(name, false), cookie != null && cookie.length == 1 ? new Variant(cookie[0], VarType.UI4, true) : Variant.wrapCStyleArray(cookie, VarType.UI4)};
      this.vtblCall(12, args, IRunningObjectTable.IID);
      if (cookie != null && cookie.length == 1) {
         cookie[0] = args[3].getInt();
      } else {
         args[3].getCStyleArrayValues(cookie);
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void revoke(int cookie) throws ComJniException {
      // The cookie is passed by value, so nothing is read back.
      Variant[] args = new Variant[]{new Variant(cookie, VarType.UI4, false)};
      this.vtblCall(16, args, IRunningObjectTable.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void isRunning(IMoniker name) throws ComJniException {
      // Nothing is read back here; the method returns no value of its own.
      Variant[] args = new Variant[]{new Variant(name, false)};
      this.vtblCall(20, args, IRunningObjectTable.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void getObject(IMoniker name, IUnknown[] objects) throws ComJniException {
      // The holder at index 1 is either one by-reference interface slot or a C-style array,
      // depending on the length of objects.
      Variant[] args = new Variant[]{new Variant(name, false), objects != null && objects.length == 1 ? new Variant(objects[0], true) : Variant.wrapCStyleArray(objects)};
      this.vtblCall(24, args, IRunningObjectTable.IID);
      if (objects != null && objects.length == 1) {
         // The detached pointer is wrapped with addRef false, and a zero pointer becomes null
         // through the factory.
         objects[0] = IUnknownJCW.getIUnknownFromComPtr(args[1].detachUnknownPtr(), false);
      } else if (objects != null && objects.length > 1) {
         int[] ptrs = args[1].getCStyleUnknownArrayValues(objects.length);

         for(int i = 0; i < ptrs.length; ++i) {
            objects[i] = IUnknownJCW.getIUnknownFromComPtr(ptrs[i], false);
         }
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void noteChangeTime(int cookie, _FILETIME time) throws ComJniException {
      // A null time sends a zero address instead of a buffer address.
      Variant[] args = new Variant[]{new Variant(cookie, VarType.UI4, false), Variant.createByRefWrapper(time == null ? 0 : time.getBuffer())};
      this.vtblCall(28, args, IRunningObjectTable.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void getTimeOfLastChange(IMoniker name, _FILETIME time) throws ComJniException {
      // Nothing is copied back after the call, so any result has to land in the buffer whose
      // address was passed. A null time sends a zero address.
      Variant[] args = new Variant[]{new Variant(name, false), Variant.createByRefWrapper(time == null ? 0 : time.getBuffer())};
      this.vtblCall(32, args, IRunningObjectTable.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void enumRunning(IEnumMoniker[] enumerators) throws ComJniException {
      // The cast lets the IEnumMoniker array use the IUnknown[] overload of wrapCStyleArray.
      Variant[] args = new Variant[]{enumerators != null && enumerators.length == 1 ? new Variant(enumerators[0], true) : Variant.wrapCStyleArray((IUnknown[])enumerators)};
      this.vtblCall(36, args, IRunningObjectTable.IID);
      if (enumerators != null && enumerators.length == 1) {
         // Uses IEnumMonikerJCW's factory so the caller gets IEnumMoniker wrappers rather than
         // plain IUnknown ones.
         enumerators[0] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(args[0].detachUnknownPtr(), false);
      } else if (enumerators != null && enumerators.length > 1) {
         int[] ptrs = args[0].getCStyleUnknownArrayValues(enumerators.length);

         for(int i = 0; i < ptrs.length; ++i) {
            enumerators[i] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(ptrs[i], false);
         }
      }

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }
}
