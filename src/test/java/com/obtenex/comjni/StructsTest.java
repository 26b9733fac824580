/*
 * Checks the wrappers that keep COM structs in native memory. Scalar and string setters must read
 * back, nested pointers must be followed, and array setters must copy Java-side structs into a
 * native block. The pointer fields differ in ownership: alloc leaves an old block alone, while
 * replace, free, BSTR and interface setters release what they replace. STGMEDIUM.release frees
 * according to the medium type.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obtenex.comjni.jcw.IUnknownJCW;
import java.io.File;
import org.junit.Test;

public class StructsTest {
    /**
     * Wide chars plus a 0 terminator, so w("user") has 5 elements and the getters read length + 1.
     */
    static short[] w(String s) {
        short[] r = new short[s.length() + 1];
        for (int i = 0; i < s.length(); i++) r[i] = (short) s.charAt(i);
        return r;
    }

    @Test
    public void settersThenGetters() throws Exception {
        COSERVERINFO server = new COSERVERINFO();
        server.setPwszName("server1");
        assertEquals("server1", server.getPwszName());

        COAUTHIDENTITY id = new COAUTHIDENTITY();
        id.allocUser(w("user"));
        id.allocDomain(w("dom"));
        id.allocPassword(w("pw"));
        // The length is set apart from the block and counts characters without the terminator.
        id.setUserLength(4);
        assertArrayEquals(w("user"), id.getUser(5));
        assertArrayEquals(w("dom"), id.getDomain(4));
        id.setPassword(w("PW")); // into the block the field points at
        assertArrayEquals(w("PW"), id.getPassword(3));
        assertEquals(4, id.getUserLength());

        COAUTHINFO auth = new COAUTHINFO();
        auth.setDwAuthnSvc(10);
        auth.setDwImpersonationLevel(3);
        auth.setPwszServerPrincName("princ");
        auth.setPAuthIdentityData(id);
        server.setPAuthInfo(auth);
        // Read back through the pointer stored in server, then through the identity pointer inside
        // it.
        COAUTHINFO read = server.getPAuthInfo();
        assertEquals(10, read.getDwAuthnSvc());
        assertEquals(3, read.getDwImpersonationLevel());
        assertEquals("princ", read.getPwszServerPrincName());
        assertArrayEquals(w("dom"), read.getPAuthIdentityData().getDomain(4));

        EXCEPINFO e = new EXCEPINFO();
        e.setWCode((short) 1001);
        e.setBstrSource("src");
        e.setBstrDescription("desc");
        e.setBstrHelpFile("help.chm");
        e.setScode(0x80020009);
        assertEquals(1001, e.getWCode());
        assertEquals("src", e.getBstrSource());
        assertEquals("desc", e.getBstrDescription());
        assertEquals("help.chm", e.getBstrHelpFile());
        assertEquals(0x80020009, e.getScode());

        SOLE_AUTHENTICATION_SERVICE sas = new SOLE_AUTHENTICATION_SERVICE();
        sas.setDwAuthnSvc(9);
        sas.allocPPrincipalName(w("name"));
        sas.setHr(-1);
        assertEquals(9, sas.getDwAuthnSvc());
        assertArrayEquals(w("name"), sas.getPPrincipalName(5));
        assertEquals(-1, sas.getHr());
    }

    @Test
    public void arraySettersCopyTheJavaSideStructsIntoTheNativeArray() throws Exception {
        COSERVERINFO server = new COSERVERINFO();
        // A zeroed native block with room for two COAUTHINFO is attached first, since the array
        // setter below copies into the block the field already points at.
        server.setPAuthInfo(new COAUTHINFO(ComLib.coTaskMemAlloc(2 * COAUTHINFO.BufferSize, true)));
        COAUTHINFO a = new COAUTHINFO(), b = new COAUTHINFO();
        a.setDwAuthnSvc(1);
        b.setDwAuthnSvc(2);
        b.setPwszServerPrincName("b");
        server.setPAuthInfo(new COAUTHINFO[] { a, b });
        COAUTHINFO[] read = server.getPAuthInfo(2);
        assertEquals(1, read[0].getDwAuthnSvc());
        assertEquals("b", read[1].getPwszServerPrincName());
        assertEquals(2, b.getDwAuthnSvc()); // the source is left as it was

        SOLE_AUTHENTICATION_LIST list = new SOLE_AUTHENTICATION_LIST();
        // 12 zeroed bytes receive the single element copied in below.
        list.setAAuthInfo(new SOLE_AUTHENTICATION_INFO(ComLib.coTaskMemAlloc(12, true)));
        SOLE_AUTHENTICATION_INFO info = new SOLE_AUTHENTICATION_INFO();
        info.setDwAuthzSvc(5);
        list.setAAuthInfo(new SOLE_AUTHENTICATION_INFO[] { info });
        assertEquals(5, list.getAAuthInfo(1)[0].getDwAuthzSvc());
    }

    // the object's reference count, read through a reference taken and given back
    static int count(IUnknown unk) {
        // release returns the count left after dropping the reference getAddRefPtr added, so the
        // result is the count before the call.
        return IUnknownJCW.getIUnknownFromComPtr(unk.getAddRefPtr(), false).release();
    }

    @Test
    public void stgmediumReleaseFreesWhatTheReceiverOwns() throws Exception {
        File f = File.createTempFile("medium", ".txt");
        STGMEDIUM file = new STGMEDIUM();
        file.setTymed(2); // TYMED_FILE: Windows deletes the file
        file.setLpszFileName(f.getPath());
        file.release();
        assertFalse(f.exists());

        // Both StdFont objects serve only as reference-counted objects to hand to the media.
        IUnknown stream = ComLib.coCreateInstance(StdFont.ClassID), provider = ComLib.coCreateInstance(StdFont.ClassID);
        STGMEDIUM s = new STGMEDIUM();
        s.setTymed(4); // TYMED_ISTREAM: the stream is released
        s.setHandle(stream.getAddRefPtr());
        s.release();
        // Only the test's own reference is left once release has dropped the one handed to the
        // medium.
        assertEquals(1, count(stream));

        STGMEDIUM h = new STGMEDIUM();
        h.setTymed(1); // TYMED_HGLOBAL, owned by its provider: only pUnkForRelease is released
        h.setHandle(ComLib.coTaskMemAlloc(8));
        h.setPUnkForRelease(provider);
        // setPUnkForRelease took its own reference, giving 2, and release drops just that one.
        assertEquals(2, count(provider));
        h.release();
        assertEquals(1, count(provider));
    }

    @Test
    public void replaceFreesTheOldValueAndAllocKeepsIt() throws Exception {
        COAUTHIDENTITY id = new COAUTHIDENTITY();
        id.allocUser(w("abc"));
        // The first int of the struct is the User pointer, read here to compare addresses.
        int first = NativeMemory.jniGetInt(id.getBuffer());
        id.allocUser(w("def")); // the old block stays with whoever owns it
        int second = NativeMemory.jniGetInt(id.getBuffer());
        assertEquals("abc", new NativeStringW(first).getString());
        id.replaceUser(w("ghi")); // frees the old block, which the new value reuses
        assertEquals(second, NativeMemory.jniGetInt(id.getBuffer()));
        id.freeUser();
        assertEquals(0, NativeMemory.jniGetInt(id.getBuffer())); // so a later replace frees nothing twice

        EXCEPINFO e = new EXCEPINFO();
        e.setBstrSource("one");
        // bstrSource follows the two 2-byte fields at offsets 0 and 2, hence offset 4. Setting it
        // again frees the old string, and the new one reuses its address.
        int bstr = NativeMemory.jniGetInt(e.getBuffer() + 4);
        e.setBstrSource("two");
        assertEquals(bstr, NativeMemory.jniGetInt(e.getBuffer() + 4));
        // null frees the string and stores 0, which getBstrSource reads as null.
        e.setBstrSource(null);
        assertEquals(0, NativeMemory.jniGetInt(e.getBuffer() + 4));
        assertNull(e.getBstrSource());
    }

    @Test
    public void setComPtrTakesAReferenceAndDropsTheOldOne() throws Exception {
        IUnknown a = ComLib.coCreateInstance(StdFont.ClassID), b = ComLib.coCreateInstance(StdFont.ClassID);
        tagCONNECTDATA cd = new tagCONNECTDATA();
        // Each set adds a reference to the new object and releases the previous one, so a drops
        // back to 1 while b stays at 2 as long as it is held.
        cd.setPUnk(a);
        cd.setPUnk(b);
        assertEquals(1, count(a));
        assertEquals(2, count(b));
        // Clearing releases b and leaves address 0 in the slot at offset 0.
        cd.setPUnk(null);
        assertEquals(1, count(b));
        assertEquals(0, NativeMemory.jniGetInt(cd.getBuffer()));
    }
}
