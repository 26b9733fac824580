/*
 * Binds directory objects by ADs path, with and without credentials, and checks the error codes
 * for unsupported paths and interfaces.
 */
package com.obtenex.winads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IFont;
import com.obtenex.comjni.jcw.IDispatchJCW;
import org.junit.Test;

public class ADsApiTest {
    /**
     * Binds without credentials and wraps the returned interface pointer for late-bound property
     * reads.
     */
    static IDispatch get(String path) throws ComJniException {
        return IDispatchJCW.getIDispatchFromUnknown(ADsApi.getObject(path, IDispatch.IID));
    }

    static void fails(int hr, String path, com.obtenex.util.Guid iid) {
        try {
            // User, password and flag 1 are the same for each refused case, so only the path and
            // the interface decide the error.
            ADsApi.openObject(path, "jo", "secret", 1, iid);
            fail("no ComJniException");
        } catch (ComJniException e) {
            assertEquals(hr, e.ErrorCode);
        }
    }

    @Test
    public void bindsDirectoryObjectsByPath() throws Exception {
        IDispatch jo = get("LDAP://CN=Jo,DC=example,DC=org");
        assertEquals("CN=Jo", jo.invokeGet("Name").getString());
        // Parent drops the leading relative name of an LDAP path, and the last segment of a WinNT
        // path.
        assertEquals("LDAP://DC=example,DC=org", jo.invokeGet("Parent").getString());
        IDispatch user = IDispatchJCW.getIDispatchFromUnknown(ADsApi.openObject("WinNT://WORK/pc1/jo", "jo", "secret", 1, IDispatch.IID));
        assertEquals("jo", user.invokeGet("Name").getString());
        assertEquals("WinNT://WORK/pc1", user.invokeGet("Parent").getString());
        assertEquals("WinNT://WORK/pc1/jo", user.invokeGet("ADsPath").getString());
    }

    @Test
    public void refusesOtherPathsAndInterfaces() {
        fails(0x80005000, "file://CN=Jo,DC=example,DC=org", IDispatch.IID);
        fails(0x80005000, "LDAP://Jo", IDispatch.IID);
        // 0x80004002 is E_NOINTERFACE: the object is found but does not give the asked interface.
        fails(0x80004002, "LDAP://CN=Jo,DC=example,DC=org", IFont.IID);
    }
}
