/*
 * Creation timeout in milliseconds; AxCreator implements it over a native creator.
 */
package com.obtenex.axjni;

import com.obtenex.comjni.ComJniException;

public interface IAxCreator {
	int getTimeOut() throws ComJniException;
	void setTimeOut(int milliseconds) throws ComJniException;
    
}
