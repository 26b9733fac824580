/*
 * Keeps key/value pairs in a Vector sorted by a subclass-supplied compare. Lookups, inserts and
 * removals by key use binary search. Lookups and removals by value scan the entries linearly and
 * compare by identity. Calling put with a null value removes the key. The methods that search or
 * change the Vector are synchronized on the map, but size and entryAt are not, so an index read
 * from them can go stale under concurrent changes.
 */
package com.obtenex.util;

import java.io.PrintStream;
import java.util.Vector;

public abstract class Map implements Cloneable,java.io.Serializable 
{
  /**
   * Every binary search below assumes ascending order by compare, so adding elements to this
   * Vector other than through put breaks lookups.
   */
  protected Vector v = new Vector();    // list of Map.Entry's, kept in order by key
  
  public Map() {}
  
  public int size() { return v.size(); }
  public synchronized void clear() { v.clear(); }
  
  public static class Entry implements java.io.Serializable
  {
    Entry(Object k,Object v) { mKey = k; mValue = v; }
    public Object getKey() { return mKey; }
    public Object getValue() { return mValue; }
    public void setValue(Object v) { mValue = v; }
    private final Object mKey;
    private Object mValue;
  }
  /**
   * Copies the key and value at lookup time, so setValue on it leaves the stored entry unchanged,
   * and Index holds only until the map next changes.
   */
  public static class EntryInfo extends Entry
  {
    EntryInfo(Entry e,int idx) { super(e.getKey(),e.getValue()); Index = idx; }
    public final int Index;
  }
  /**
   * Must return negative, zero or positive as k1 sorts before, equal to or after k2, consistently
   * across calls; keys comparing as zero are the same key.
   */
  public abstract int compare(Object k1, Object k2);

  public synchronized void put(Object k,Object v)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        // With 5 entries and k between the keys at 1 and 2, the search goes mid 2 (top=1), mid 0
        // (bot=1), mid 1 (bot=2), and exits with bot=2 as the insertion point.
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        int result = compare(k,curEntry.getKey());
        if (result < 0) top=mid-1;
        else if (result > 0) bot=mid+1;
        else
        {
            // A null value deletes instead of storing null, so no entry ever holds null and a null
            // from get always means the key is absent.
            if (v == null) this.v.removeElementAt(mid);
            else  curEntry.setValue(v);
            return;
        }
    }
    if (v == null) return;  // removing a non-existant key is valid
    // bot equals size when k sorts after every key, including the empty map, where bot stays 0.
    if (bot == size())
    {
        this.v.addElement(new Entry(k,v));
    }
    else
    {
        this.v.insertElementAt(new Entry(k,v),bot);
    }
  }

  /**
   * Not synchronized; Vector.elementAt throws for an index outside 0..size()-1.
   */
  public Entry entryAt(int idx) { return (Entry)v.elementAt(idx); }
  
  public synchronized Object get(Object k)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        int result = compare(k,curEntry.getKey());
        if (result < 0) top=mid-1;
        else if (result > 0) bot=mid+1;
        else return curEntry.getValue();
    }
    return null;
  }

  public synchronized EntryInfo getInfo(Object k)
  {
    int bot=0;
    int top=size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        int result = compare(k,curEntry.getKey());
        if (result < 0) top=mid-1;
        else if (result > 0) bot=mid+1;
        else return new EntryInfo(curEntry,mid);
    }
    return null;
  }

  public synchronized EntryInfo findEntryToValue(Object v)
  {
    for (int ix = 0; ix < size(); ++ix) 
    {
        // Uses == rather than equals and returns the first match in key order.
        if (entryAt(ix).getValue() == v) return new EntryInfo(entryAt(ix),ix);
    }
    return null;
  }
  
  /**
   * Same effect as put(k,null) but returns the removed entry, or null when k is absent.
   */
  public synchronized Entry removeKey(Object k)
  {
    int bot=0;
    int top=v.size()-1,mid=0;
    while (bot <= top)
    {
        mid=(bot+top)>>1;
        Entry curEntry = entryAt(mid);
        int result = compare(k,curEntry.getKey());
        if (result < 0) top=mid-1;
        else if (result > 0) bot=mid+1;
        else
        {
            this.v.removeElementAt(mid);
            return curEntry;
        }
    }
    return null;
  }

  public synchronized Entry removeValue(Object v)
  {
    for (int ix = 0; ix < size(); ++ix) 
    {
        if (entryAt(ix).getValue() == v) 
        {
            Entry e = entryAt(ix);
            this.v.removeElementAt(ix);
            return e;
        }
    }
    return null;
  }
  public synchronized Entry removeEntry(int index)
  {
    Entry e = entryAt(index);
    this.v.removeElementAt(index);
    return e;
  }
  public synchronized void list(PrintStream out) 
  {
    out.println("-- listing Map entries --");
    for (int i = 0; i < size(); i++) 
    {
        Entry e = entryAt(i);
        String s1 = e.getKey().toString();
        String s2 = e.getValue().toString();
        // Long values are cut to 37 characters plus "...", so a 50-character value prints as 40
        // characters.
        if (s2.length() > 40) { s2 = s2.substring(0, 37) + "..."; }
        out.println(s1 + "=" + s2);
    }
  }
}
