/*
 * Document wrap that also exposes its JScrollProcessor.
 */
package com.obtenex.axjni;

interface IJODWrap extends IODWrap {
	
	JScrollProcessor getScrollProcessor();	
}
