package com.obtenex.comjni;

/**
 * Wrapper for a native array description struct.
 */
public class ArrayDesc extends _StructWrapper {

 _StructWrapper parent;
 int mPtr;

 void checkValid() throws NullPointerException {
  synchronized (parent) {
   parent.checkValid();
  }
 }

 public TypeDesc getTDesc() throws NullPointerException {
  checkValid();
  return new TypeDesc(jniGetTDesc(mPtr), this);
 }

 public int dimCount() throws NullPointerException {
  checkValid();
  return jniGetCDims(mPtr);
 }

 public SafeArray.Bound[] getBounds() throws NullPointerException {
  Object tmp[] = new Object[2];
  jniGetBounds(mPtr, tmp);
  int lbounds[] = (int[]) tmp[0];
  int cds[] = (int[]) tmp[1];
  SafeArray.Bound bounds[] = new SafeArray.Bound[lbounds.length];
  for (int i = 0; i < bounds.length; i++) {
   bounds[i] = new SafeArray.Bound(lbounds[i], cds[i]);
  }
  return bounds;
 }

 ArrayDesc(int ptr, _StructWrapper parent) {
  this.parent = parent;
  mPtr = ptr;
 }

 private native static int jniGetTDesc(int ptr);

 private native static int jniGetCDims(int ptr);

 private native static void jniGetBounds(int ptr, Object[] result);
}
