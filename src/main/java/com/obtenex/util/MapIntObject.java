/*
 * Keeps int keys with object values in a Vector sorted ascending, with binary search by plain <
 * and > on the key, so no compare method is needed. put with a null value removes an entry, and
 * removeKey is built on that. findEntryToValue returns the stored entry itself, not a copy, so
 * setValue on it changes the map.
 */
package com.obtenex.util;

import java.util.Vector;

public class MapIntObject implements java.io.Serializable 
{
  protected Vector v = new Vector();    // list of MapIntObject.Entry's, kept in order by key
  
  public MapIntObject() {}
  
  public int size() { return v.size(); }
  
  public static class Entry implements java.io.Serializable
  {
    Entry(int k,Object v)
    { 
        mKey = k;
        mValue=v;
    }
    public int getKey() { return mKey; }
    public Object getValue() { return mValue; }
    public void setValue(Object v) { mValue = v; }
    private final int mKey;
    private Object mValue;
  }

  public synchronized void put(int k,Object v)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        // The search ends with bot as the insertion point. For keys 10, 20, 30 and k=25 it goes
        // mid 1 (bot=2), mid 2 (top=1), leaving bot=2.
        if (k < curEntry.getKey()) top=mid-1;
        else if (k > curEntry.getKey()) bot=mid+1;
        else
        {
            // Removes on null, so a null from get always means the key is absent.
            if (v == null) this.v.removeElementAt(mid);
            else  curEntry.setValue(v);
            return;
        }
    }
    if (v == null) return;  // removing a non-existant key is valid
    // bot equals size when k is greater than every key or the map is empty.
    if (bot == size())
    {
        this.v.addElement(new Entry(k,v));
    }
    else
    {
        this.v.insertElementAt(new Entry(k,v),bot);
    }
  }

  public Entry entryAt(int idx) { return (Entry)v.elementAt(idx); }
  
  public synchronized Object get(int k)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        if (k < curEntry.getKey()) top=mid-1;
        else if (k > curEntry.getKey()) bot=mid+1;
        else return curEntry.getValue();
    }
    return null;
  }

  public synchronized Entry findEntryToValue(Object v)
  {
    for (int ix = 0; ix < size(); ++ix) 
    {
        // Identity comparison; returns the first matching entry in key order.
        if (entryAt(ix).getValue() == v) return entryAt(ix);
    }
    return null;
  }
  
  public void removeKey(int k)
  {
      // Not synchronized itself; the removal happens inside the synchronized put.
      put(k,null);
  }
  
  public synchronized void removeAll()
  {
      v.removeAllElements();
  }
}
