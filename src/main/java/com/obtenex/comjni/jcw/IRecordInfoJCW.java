/*
 * Wraps a native record-info interface pointer so Java code can create, copy, clear and destroy
 * records and read or write their fields. The static factories build a wrapper from a raw pointer
 * or an IUnknown. They return null for a zero pointer or a null object, and every constructor
 * passes its pointer, IID or flags on to IUnknownJCW. Each instance method packs its arguments
 * into a Variant array and calls vtblCall with its own slot offset. It then reads any by-reference
 * results back out, and only after that releases every Variant. Records travel as plain int
 * addresses wrapped by createByRefWrapper.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IRecordInfo;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IRecordInfoJCW extends IUnknownJCW implements IRecordInfo, IUnknown {
   /**
    * addRef goes to IUnknownJCW unchanged, and a zero ptr returns null without building a wrapper.
    */
   public static IRecordInfo getIRecordInfoFromComPtr(int ptr, boolean addRef) throws ComJniException {
      return ptr == 0 ? null : new IRecordInfoJCW(ptr, addRef);
   }

   /**
    * Unlike the addRef overload, this one passes IRecordInfo.IID to the superclass constructor.
    */
   public static IRecordInfo getIRecordInfoFromComPtr(int ptr) throws ComJniException {
      return ptr == 0 ? null : new IRecordInfoJCW(ptr);
   }

   public static IRecordInfo getIRecordInfoFromUnknown(IUnknown unknown) throws ComJniException {
      return unknown == null ? null : new IRecordInfoJCW(unknown);
   }

   /**
    * Goes through the three-argument constructor, which forwards release together with
    * IRecordInfo.IID.
    */
   public static IRecordInfo convertComPtrToIRecordInfo(int ptr, boolean release) throws ComJniException {
      return ptr == 0 ? null : new IRecordInfoJCW(ptr, true, release);
   }

   protected IRecordInfoJCW(int ptr, boolean addRef) throws ComJniException {
      super(ptr, addRef);
   }

   protected IRecordInfoJCW(int ptr) throws ComJniException {
      super(ptr, IRecordInfo.IID);
   }

   protected IRecordInfoJCW(int ptr, Guid iid) throws ComJniException {
      super(ptr, iid);
   }

   protected IRecordInfoJCW(IUnknown unknown) throws ComJniException {
      super(unknown, IRecordInfo.IID);
   }

   protected IRecordInfoJCW(IUnknown unknown, Guid iid) throws ComJniException {
      super(unknown, iid);
   }

   /**
    * The convert argument is never read here. It only makes this signature differ from the (ptr,
    * Guid) and (ptr, addRef) overloads.
    */
   protected IRecordInfoJCW(int ptr, boolean convert, boolean release) throws ComJniException {
      super(ptr, IRecordInfo.IID, release);
   }

   protected IRecordInfoJCW(int ptr, Guid iid, boolean release) throws ComJniException {
      super(ptr, iid, release);
   }

   /**
    * recordInit, recordClear and recordDestroy share one shape: the record address goes by
    * reference as the only argument and nothing is read back, so their effect shows only in the
    * native record memory.
    */
   public void recordInit(int record) throws ComJniException {
      Variant[] args = new Variant[]{Variant.createByRefWrapper(record)};
      this.vtblCall(12, args, IRecordInfo.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void recordClear(int record) throws ComJniException {
      Variant[] args = new Variant[]{Variant.createByRefWrapper(record)};
      this.vtblCall(16, args, IRecordInfo.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void recordCopy(int existing, int copy) throws ComJniException {
      // Index 0 holds existing and index 1 holds copy, both passed by reference.
      Variant[] args = new Variant[]{Variant.createByRefWrapper(existing), Variant.createByRefWrapper(copy)};
      this.vtblCall(20, args, IRecordInfo.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public Guid getGuid() throws ComJniException {
      // A null Guid with true makes an empty by-reference slot that the call fills, and getGuid
      // reads it before the loop releases the Variant.
      Variant[] args = new Variant[]{new Variant((Guid)null, true)};
      this.vtblCall(24, args, IRecordInfo.IID);
      Guid guid = args[0].getGuid();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return guid;
   }

   public String getName() throws ComJniException {
      // Same out-slot pattern as getGuid, but with a String.
      Variant[] args = new Variant[]{new Variant((String)null, true)};
      this.vtblCall(28, args, IRecordInfo.IID);
      String name = args[0].getString();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return name;
   }

   public int getSize() throws ComJniException {
      // VT_UI4 is the unsigned 4-byte integer type. The true argument marks the Variant as
      // by-reference so the callee can write into it.
      Variant[] args = new Variant[]{new Variant(0, VarType.UI4, true)};
      this.vtblCall(32, args, IRecordInfo.IID);
      int size = args[0].getInt();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return size;
   }

   public ITypeInfo getTypeInfo() throws ComJniException {
      Variant[] args = new Variant[]{new Variant((IUnknown)null, true)};
      this.vtblCall(36, args, IRecordInfo.IID);
      // The interface pointer is taken out with detachUnknownPtr before the release loop and
      // wrapped with addRef false, so no extra reference is added on the Java side. A zero pointer
      // gives null.
      ITypeInfo typeInfo = ITypeInfoJCW.getITypeInfoFromComPtr(args[0].detachUnknownPtr(), false);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return typeInfo;
   }

   public Variant getField(int record, String fieldName) throws ComJniException {
      // Three slots: the record by reference, fieldName by value, and an empty by-reference
      // Variant at index 2 that receives the field value.
      Variant[] args = new Variant[]{Variant.createByRefWrapper(record), new Variant(fieldName, false), new Variant((Variant)null, true)};
      this.vtblCall(40, args, IRecordInfo.IID);
      Variant field = args[2].getVariant();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return field;
   }

   public void getFieldNoCopy(int record, String fieldName, Variant[] field, NativeMemory dataPtr) throws ComJniException {
      // field is an in/out holder: field[0] seeds the by-reference Variant and is overwritten with
      // what comes back, so the caller must pass a non-null array with at least one element.
      // dataPtr is wrapped as a pointer-to-pointer slot and refilled in place by
      // getPPVoidReturnValue.
      Variant[] args = new Variant[]{Variant.createByRefWrapper(record), new Variant(fieldName, false), new Variant(field[0], true), Variant.createPPVoidWrapper(dataPtr)};
      this.vtblCall(44, args, IRecordInfo.IID);
      field[0] = args[2].getVariant();
      args[3].getPPVoidReturnValue(dataPtr);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void putField(int flags, int record, String fieldName, Variant[] field) throws ComJniException {
      // flags comes first as a by-value VT_UI4, so every index shifts by one compared with
      // getField. The field Variant sits at index 3 and is read back into field[0].
      Variant[] args = new Variant[]{new Variant(flags, VarType.UI4, false), Variant.createByRefWrapper(record), new Variant(fieldName, false), new Variant(field[0], true)};
      this.vtblCall(48, args, IRecordInfo.IID);
      field[0] = args[3].getVariant();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void putFieldNoCopy(int flags, int record, String fieldName, Variant[] field) throws ComJniException {
      // Same layout and read-back as putField; only the vtable offset differs.
      Variant[] args = new Variant[]{new Variant(flags, VarType.UI4, false), Variant.createByRefWrapper(record), new Variant(fieldName, false), new Variant(field[0], true)};
      this.vtblCall(52, args, IRecordInfo.IID);
      field[0] = args[3].getVariant();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void getFieldNames(int[] count, String[] names) throws ComJniException {
      // A one-element count goes by reference as a single VT_UI4. Any other length goes as a
      // C-style array whose values are copied back after the call. names[0] is in/out as a
      // by-reference string.
      Variant[] args = new Variant[]{count.length == 1 ? new Variant(count[0], VarType.UI4, true) : Variant.wrapCStyleArray(count, VarType.UI4), new Variant(names[0], true)};
      this.vtblCall(56, args, IRecordInfo.IID);
      if (count != null && count.length == 1) {
         count[0] = args[0].getInt();
      } else {
         args[0].getCStyleArrayValues(count);
      }

      names[0] = args[1].getString();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   public void isMatchingType(IRecordInfo other) throws ComJniException {
      Variant[] args = new Variant[]{new Variant(other, false)};
      this.vtblCall(60, args, IRecordInfo.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   /**
    * No vtblCall in this class uses offset 64. Record creation instead goes through the native
    * jniRecordCreate with the raw pointer from getPtr and returns its int result directly.
    */
   public int recordCreate() throws ComJniException {
      return jniRecordCreate(super.getPtr());
   }

   public int recordCreateCopy(int source) throws ComJniException {
      // The pointer-to-pointer slot starts at 0. After the call, getPPVoidReturnValue yields the
      // address written into it, which is returned as the copy.
      Variant[] args = new Variant[]{Variant.createByRefWrapper(source), Variant.createPPVoidWrapper(0)};
      this.vtblCall(68, args, IRecordInfo.IID);
      int copy = args[1].getPPVoidReturnValue();

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

      return copy;
   }

   public void recordDestroy(int record) throws ComJniException {
      Variant[] args = new Variant[]{Variant.createByRefWrapper(record)};
      this.vtblCall(72, args, IRecordInfo.IID);

      for(int i = 0; i < args.length; ++i) {
         args[i].release();
      }

   }

   /**
    * Native entry point used only by recordCreate; it takes the wrapped interface pointer as an
    * int.
    */
   static native int jniRecordCreate(int ptr) throws ComJniException;
}
