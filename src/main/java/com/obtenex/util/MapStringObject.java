/*
 * Keeps String keys with object values in a Vector sorted by String.compareTo, which orders by
 * UTF-16 code units, so uppercase letters sort before lowercase. Binary search drives put and get.
 * A null value in put removes the key, and removeKey relies on that. findEntryToValue hands back
 * the stored entry itself, so changing its value changes the map.
 */
package com.obtenex.util;

import java.util.Vector;

public class MapStringObject implements java.io.Serializable 
{
  protected Vector v = new Vector();    // list of MapStringObject.Entry's, kept in order by key
  
  public MapStringObject() {}
  
  public int size() { return v.size(); }
  
  public static class Entry implements java.io.Serializable
  {
    Entry(String k,Object v) { mKey = k; mValue = v; }
    public String getKey() { return mKey; }
    public Object getValue() { return mValue; }
    public void setValue(Object v) { mValue = v; }
    private final String mKey;
    private Object mValue;
  }

  public synchronized void put(String k,Object v)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        // compareTo may run twice per step. Since k.compareTo is called on k, k must be non-null
        // whenever the map has entries.
        if (k.compareTo(curEntry.getKey()) < 0) top=mid-1;
        else if (k.compareTo(curEntry.getKey()) > 0) bot=mid+1;
        else
        {
            // Removing instead of storing null keeps every stored value non-null.
            if (v == null) this.v.removeElementAt(mid);
            else  curEntry.setValue(v);
            return;
        }
    }
    if (v == null) return;  // removing a non-existant key is valid
    // bot equals size when k sorts after every key or the map is empty; otherwise the entry is
    // inserted at bot, which keeps the order.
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
  
  public synchronized Object get(String k)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        if (k.compareTo(curEntry.getKey()) < 0) top=mid-1;
        else if (k.compareTo(curEntry.getKey()) > 0) bot=mid+1;
        else return curEntry.getValue();
    }
    return null;
  }

  public synchronized Entry findEntryToValue(Object v)
  {
    for (int ix = 0; ix < size(); ++ix) 
    {
        // Matches by identity, not equals, and returns the live entry.
        if (entryAt(ix).getValue() == v) return entryAt(ix);
    }
    return null;
  }
  
  public void removeKey(String k)
  {
      // Delegates to put(k,null), which does nothing if k is absent.
      put(k,null);
  }
  
  public synchronized void removeAll()
  {
      v.removeAllElements();
  }
}
