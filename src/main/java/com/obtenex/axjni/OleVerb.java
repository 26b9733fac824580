/*
 * Immutable value holding one verb's id, name, flags and attributes exactly as passed to the
 * constructor.
 */
package com.obtenex.axjni;

public class OleVerb { 
	public final int Id;
	public final String Name;
	public final int Flags;
	public final int Attributes;
	public OleVerb(int id,String name,int flags,int attributes ){
		Id=id;
		Name = name;
		Flags=flags;
		Attributes=attributes;
	}
	/**
	 * Formats all four fields in declaration order.
	 */
	public String toString(){
		return new StringBuffer()
		.append("Oleverb: Id=").append(Id)
		.append(", Name=").append(Name)
		.append(", Flags=").append(Flags)
		.append(", Attributes=").append(Attributes)
		.toString();
	}
}
