/*
 * Holds a type library together with an index, both fixed at construction, and prints them as a
 * single line.
 */
package com.obtenex.comjni;

/** Helper class used in TypeInfo results. */
public class ContainingTypeLib
{
    public final ITypeLib container;
    public final int index;
    public ContainingTypeLib(ITypeLib c, int i)
    {
        container = c;
        index = i;
    }
    public String toString()
    {
        StringBuffer v = new StringBuffer();
        v.append("Containing ");
        v.append(container);
        v.append("; Index: ");
        v.append(index);
        return v.toString();
    }
}
