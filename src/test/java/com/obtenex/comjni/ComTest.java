/*
 * Tests the COM layer against the system's StdFont. The tests cover apartment setup, security,
 * creation and interface queries, reference counts, class factories and licensing, late-bound
 * automation and its error codes, the typed IFont view, and error information. fails is shared
 * with other tests: it runs a call, checks the HRESULT of the ComJniException it throws, and
 * returns the exception for further checks.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.jcw.FontJCW;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.comjni.jcw.IFontJCW;
import com.obtenex.comjni.jcw.ISupportErrorInfoJCW;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;
import org.junit.Test;

public class ComTest {
    public interface Call {
        void run() throws ComJniException;
    }

    /**
     * The exception's text is the assertion message, so a wrong code shows the whole error. A call
     * that does not throw fails with an AssertionError.
     */
    public static ComJniException fails(int hr, Call c) {
        try {
            c.run();
        } catch (ComJniException e) {
            assertEquals(e.toString(), hr, e.ErrorCode);
            return e;
        }
        throw new AssertionError("no ComJniException");
    }

    @Test
    public void setsUpCom() throws ComJniException {
        ComLib.coInitializeEx(2);
        // A second initialization in the same mode succeeds, but getLastHResult reports 1 for it.
        // Asking for a different mode fails with the code below.
        ComLib.coInitializeEx(2);
        assertEquals(1, ComLib.getLastHResult());
        fails(0x80010106, () -> ComLib.coInitializeEx(0));
        ComLib.coUninitialize();
        // Two successful initializations need two uninitializations before mode 0 is accepted.
        ComLib.coUninitialize();
        ComLib.coInitializeEx(0);
        ComLib.coUninitialize();
        ComLib.coInitializeSecurity(null, -1, null, null, 0, 3, null, 0, null);
        // Only the first identical security call succeeds; the repeat fails with this code.
        fails(0x80010119, () -> ComLib.coInitializeSecurity(null, -1, null, null, 0, 3, null, 0, null));
    }

    @Test
    public void createsAndQueriesObjects() throws ComJniException {
        IUnknown unk = ComLib.coCreateInstance(ComLib.classIdFromProgId("StdFont"));
        IDispatch font = IDispatchJCW.getIDispatchFromUnknown(unk);
        IUnknown ifont = IUnknownJCW.getIUnknownFromPtr(unk.QueryInterface(IFont.IID), false);
        fails(0x80004002, () -> unk.QueryInterface(IPicture.IID));
        ComLib.coSetProxyBlanket(unk, 10, 0, null, 2, 3, null, 0);
        font.invokePut("Name", new Variant("Active"));
        // Counting references: after ifont's release, unk and font still hold the object, giving
        // 2; after font's release only unk does, giving 1; unk's release at the end gives 0.
        assertEquals(2, ifont.release());
        assertEquals(1, font.release());
        // The object found as the active StdFont is the font named Active above.
        IUnknown active = ComLib.getActiveObject(StdFont.ClassID);
        IDispatch activeFont = IDispatchJCW.getIDispatchFromUnknown(active);
        assertEquals("Active", activeFont.invokeGet("Name").getString());
        activeFont.release();
        active.release();
        assertEquals(0, unk.release());
        // The exception text includes the HResult constant's name, not just the number.
        assertTrue(fails(HResult.REGDB_E_CLASSNOTREG, () -> ComLib.coCreateInstance(new Guid(1, (short) 2, (short) 3, new char[] {})))
                .toString().contains("REGDB_E_CLASSNOTREG"));

        IClassFactory factory = ComLib.coGetClassObject(StdFont.ClassID, (short) 1);
        // The pointer from CreateInstance is adopted without an added reference, because the
        // second argument is false.
        Font made = FontJCW.getFontFromComPtr(factory.CreateInstance(IDispatch.IID), false);
        assertEquals("MS Sans Serif", made.getName());
        factory.LockServer(true);
        IClassFactory2 licensed = ComLib.coGetClassObject2(StdFont.ClassID, (short) 1);
        // StdFont offers no runtime license key, so the requests that need one fail with the same
        // code.
        assertFalse(licensed.GetLicInfo().fRuntimeKeyAvail);
        fails(0x80040112, () -> licensed.RequestLicKey());
        fails(0x80040112, () -> licensed.CreateInstanceLic(IDispatch.IID, "1234-5678"));
    }

    @Test
    public void automatesByName() throws ComJniException {
        StdFont font = new StdFont();
        font.setName("Courier");
        // Size is passed as a long in the same scale Example uses, where 12 points is 12 times
        // 10000, so 120000 reads back unchanged.
        font.setSize(120000L);
        font.setBold(true);
        assertEquals("Courier", font.getName());
        assertEquals(120000L, font.getSize());
        assertTrue(font.getBold());
        assertFalse(font.getItalic());
        assertEquals("Courier", font.invokeGet("Name").getString());
        fails(HResult.DISP_E_TYPEMISMATCH, () -> font.invokePut("Bold", new Variant("x")));
        fails(HResult.DISP_E_UNKNOWNNAME, () -> font.getIDsOfNames(new String[] { "Colour" }));
        // Dispatch id 1 is not a member, while id 0 exists but takes no arguments, which gives the
        // two different errors.
        fails(HResult.DISP_E_MEMBERNOTFOUND, () -> font.invokeGet(1));
        fails(HResult.DISP_E_BADPARAMCOUNT, () -> font.invokeGet(0, new Variant[] { new Variant(1) }));
        font.release();
    }

    @Test
    public void typedInterfaceSharesTheFont() throws ComJniException {
        StdFont font = new StdFont();
        font.setName("Arial");
        font.setSize(95000L);
        IFont ifont = IFontJCW.getIFontFromUnknown(font);
        assertEquals("Arial", ifont.getName());
        assertEquals(95000L, ifont.getSize());
        // the calls free what they allocate, so the next new block follows the last one closely
        int block = ComLib.coTaskMemAlloc(4000);
        // One hundred get and set round trips run between the two allocations; the check below
        // passes only if they are under 5000 bytes apart.
        for (int i = 0; i < 100; i++) ifont.setName(ifont.getName());
        int next = ComLib.coTaskMemAlloc(4000);
        assertTrue(next - block < 5000);
        ComLib.coTaskMemFree(block);
        ComLib.coTaskMemFree(next);
        ifont.setItalic(true);
        assertTrue(font.getItalic());
        IFont[] clone = new IFont[1];
        ifont.clone_(clone);
        ifont.isEqual(clone[0]);
        // isEqual reports through getLastHResult: 0 while the clone matches, and 1 once the
        // clone's weight is 700. The original still has weight 400, so the clone is a separate
        // font.
        assertEquals(0, ComLib.getLastHResult());
        clone[0].setWeight((short) 700);
        ifont.isEqual(clone[0]);
        assertEquals(1, ComLib.getLastHResult());
        assertEquals(400, ifont.getWeight());
        int hfont = ifont.getHFont();
        ifont.addRefHfont(hfont);
        ifont.releaseHfont(hfont);
        // After one addRef, one release is accepted and a further release fails with E_INVALIDARG.
        fails(HResult.E_INVALIDARG, () -> ifont.releaseHfont(hfont));
        ifont.release();
        font.release();
    }

    @Test
    public void errorInformationDescribesTheFailure() throws ComJniException {
        StdFont font = new StdFont();
        ISupportErrorInfo support = ISupportErrorInfoJCW.getISupportErrorInfoFromUnknown(font);
        assertTrue(support.interfaceSupportsErrorInfo(IFont.IID));
        assertFalse(support.interfaceSupportsErrorInfo(IPicture.IID));
        ComJniException e = fails(HResult.DISP_E_TYPEMISMATCH, () -> font.invokePut("Size", new Variant("big")));
        IErrorInfo info = ComLib.getErrorInfo();
        // The exception's message is the description from the error info, and the source is also
        // copied into e.Source.
        assertEquals(e.getMessage(), info.getDescription());
        assertEquals("StdFont", info.getSource());
        assertEquals("StdFont", e.Source);
        // A second getErrorInfo returns null, because the first one took the error object.
        assertEquals(null, ComLib.getErrorInfo());
        support.release();
        font.release();
    }
}
