/*
 * Exposes the native array descriptor at mPtr. Static native methods read its element type, its
 * dimension count and the bounds of each dimension.
 */
package com.obtenex.comjni;

/**
 * Wrapper for a native array description struct.
 */
public class ArrayDesc extends _StructWrapper {

 _StructWrapper parent;
 int mPtr;

 /**
  * Locks on the owning wrapper and defers to its validity check, so this view is usable only while
  * its parent is.
  */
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
  // The native call fills slot 0 with lower bounds and slot 1 with counts. The two arrays are
  // paired by index, so they must have the same length.
  Object result[] = new Object[2];
  jniGetBounds(mPtr, result);
  int lbounds[] = (int[]) result[0];
  int counts[] = (int[]) result[1];
  SafeArray.Bound bounds[] = new SafeArray.Bound[lbounds.length];
  for (int i = 0; i < bounds.length; i++) {
   bounds[i] = new SafeArray.Bound(lbounds[i], counts[i]);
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
