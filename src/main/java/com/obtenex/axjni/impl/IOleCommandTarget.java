/*
 * Declares a COM interface, identified by IID, for querying command status and executing commands.
 * Arrays carry the command-group Guid and the Variant arguments. queryStatus takes OLECMD and
 * OLECMDTEXT structures.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

public interface IOleCommandTarget
  extends IUnknown
{
	public void queryStatus(Guid[] inGuid, int inCmds, _tagOLECMD inCmd, _tagOLECMDTEXT inCmdText)
		throws ComJniException;

	public void exec(Guid[] inGuid, int inCmd, int inCmdExecOpt, Variant[] inArgIn, Variant[] inArgOut)
		throws ComJniException;




	public static Guid IID = new Guid(-1222460213,(short)20072,(short)4123,new char[]{});}
