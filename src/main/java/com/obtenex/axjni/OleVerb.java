package com.obtenex.axjni;

public class OleVerb { 
	public final int Id;
	public final String Name;
	public final int Flags;
	public final int Attributes;
	public OleVerb(int i,String s,int j,int k ){
		Id=i;
		Name = s;
		Flags=j;
		Attributes=k;
	}
	public String toString(){
		return new StringBuffer()
		.append("Oleverb: Id=").append(Id)
		.append(", Name=").append(Name)
		.append(", Flags=").append(Flags)
		.append(", Attributes=").append(Attributes)
		.toString();
	}
}
