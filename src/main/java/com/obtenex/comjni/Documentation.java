package com.obtenex.comjni;

/**
* Defines helpcontext, helpfile and a docstring for a type.
* Used as the return type of ITypeInfo.getDocumentation(int),
* indicating help information related to a specific element
* in type description.
*/
public class Documentation {
    /**
    * Name of type
    */
    public final String name;
    /**
    * The doc string
    */
    public final String docString;
    /**
    * A helpcontext
    */
    public final int helpContext;
    /**
    * The help file where more help information can be found
    */
    public final String helpFile;

    public Documentation(String name, String docString, int helpContext, String helpFile) {
	this.name = (name == null ? "" : name);
	this.docString = (docString == null ? "" : docString);
	this.helpContext = helpContext;
	this.helpFile = (helpFile == null ? "" : helpFile);
    }

    public String toString() {
	StringBuffer ret = new StringBuffer();
	ret.append("name = '");
	ret.append(this.name);
	ret.append("', ");
	ret.append("docString = '");
	ret.append(this.docString);
	ret.append("', ");
	ret.append("helpContext = ");
	ret.append(this.helpContext);
	ret.append(", ");
	ret.append("helpFile = '");
	ret.append(this.helpFile);
	ret.append("'");
	return ret.toString();
    }
}
