/*
 * Wraps a raw COM pointer or an IUnknown as IAccPropServices and forwards each of its fifteen
 * methods to vtblCall, each with its own slot number, rising by four from 12 in declaration order.
 * The methods name their target in one of three ways: an id string given as bytes plus a length, a
 * window handle with object and child ids, or a menu handle with a child id. Every call wraps each
 * argument as a Variant, makes the call, copies by-reference outputs back into the caller's
 * arrays, then releases all the Variants. propIds is shared by the property-server and clear
 * methods to pack arrays of property ids.
 */
package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.oleacc.IAccPropServer;
import com.obtenex.oleacc.IAccPropServices;
import com.obtenex.oleacc._RemotableHandle;
import com.obtenex.util.Guid;

public class IAccPropServicesJCW extends IUnknownJCW implements IAccPropServices, IUnknown {

    /**
     * This overload passes addRef to IUnknownJCW with no interface id; the one-argument overload
     * passes IAccPropServices.IID and no addRef flag.
     */
    public static IAccPropServices getIAccPropServicesFromComPtr(int rawPtr, boolean addRef) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServicesJCW(rawPtr, addRef);
    }

    public static IAccPropServices getIAccPropServicesFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServicesJCW(rawPtr);
    }

    public static IAccPropServices getIAccPropServicesFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccPropServicesJCW(unknown);
    }

    /**
     * Always passes addRef as true to the constructor; only release varies with the caller's choice.
     */
    public static IAccPropServices convertComPtrToIAccPropServices(int rawPtr, boolean release)
            throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServicesJCW(rawPtr, true, release);
    }

    protected IAccPropServicesJCW(int rawPtr, boolean addRef) throws ComJniException {
        super(rawPtr, addRef);
    }

    protected IAccPropServicesJCW(int rawPtr) throws ComJniException {
        super(rawPtr, IAccPropServices.IID);
    }

    protected IAccPropServicesJCW(int rawPtr, Guid iid) throws ComJniException {
        super(rawPtr, iid);
    }

    protected IAccPropServicesJCW(IUnknown obj) throws ComJniException {
        super(obj, IAccPropServices.IID);
    }

    protected IAccPropServicesJCW(IUnknown obj, Guid iid) throws ComJniException {
        super(obj, iid);
    }

    /**
     * The addRef flag is ignored here; the interface is fixed to IAccPropServices.IID and only
     * release reaches the base class.
     */
    protected IAccPropServicesJCW(int rawPtr, boolean addRef, boolean release) throws ComJniException {
        super(rawPtr, IAccPropServices.IID, release);
    }

    protected IAccPropServicesJCW(int rawPtr, Guid iid, boolean release) throws ComJniException {
        super(rawPtr, iid, release);
    }

    /**
     * One PROPID goes by reference, as the id bytes do; several go as a C-style array of their
     * 16 bytes each, so that the call reads cProps of them.
     */
    static Variant propIds(Guid[] paProps) throws ComJniException {
        // A null array is sent as a null pointer rather than as an empty C-style array.
        if (paProps == null)
            return new Variant((NativeMemory)null, VarType.USERDEFINED);
        // A single Guid goes by reference, which lets callers read it back from the same Variant
        // after the call.
        if (paProps.length == 1)
            return new Variant(paProps[0], true);
        // Example: three Guids give a 48-byte buffer, with Guid 0 at bytes 0 to 15, Guid 1 at 16
        // to 31 and Guid 2 at 32 to 47; an empty array gives a zero-length buffer.
        byte[] bytes = new byte[paProps.length * 16];
        for (int i = 0; i < paProps.length; i++)
            System.arraycopy(paProps[i].getBytes(), 0, bytes, i * 16, 16);
        // The packed buffer is a separate array, so for two or more ids the Guid objects in
        // paProps are never updated after the call.
        return Variant.wrapCStyleArray(bytes, Variant.VT_UI1);
    }

    public void setPropValue(byte[] pIDString, int dwIDStringLen, Guid idProp, Variant varValue)
            throws ComJniException {
        // varValue goes through createVTblVArg from the base class rather than being wrapped here;
        // dwIDStringLen goes by value as an unsigned 32-bit value.
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false),
                new Variant(idProp, false), createVTblVArg(varValue) };
        vtblCall(12, args, IAccPropServices.IID);
        // The id bytes are copied back after the call, by reference for one element and through
        // getCStyleArrayValues otherwise, as in every id-string method here.
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setPropServer(byte[] pIDString, int dwIDStringLen, Guid[] paProps, int cProps,
            IAccPropServer pServer, int annoScope) throws ComJniException {
        // One PROPID goes by reference, several as a C-style array (propIds). A null paProps
        // becomes a null pointer of type USERDEFINED.
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false),
                         propIds(paProps), new Variant(cProps, Variant.VT_INT, false), new Variant(pServer, false), new Variant(annoScope, Variant.VT_I4, false) };
        // cProps is passed through unchanged and is not derived from paProps.length; annoScope
        // likewise goes by value.
        vtblCall(16, args, IAccPropServices.IID);
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // A single Guid, sent by reference, is written back.
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[2].getGuid();
        // Release follows every read-back, since those read from these Variants.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void clearProps(byte[] pIDString, int dwIDStringLen, Guid[] paProps, int cProps)
            throws ComJniException {
        // clearProps packs its arguments as setPropServer does but without a server or scope, so
        // the property ids still sit at args[2].
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false),
                         propIds(paProps), new Variant(cProps, Variant.VT_INT, false) };
        vtblCall(20, args, IAccPropServices.IID);
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // With two or more ids the packed copy is not read back, so only a single Guid can change
        // here.
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[2].getGuid();
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setHwndProp(_RemotableHandle hwnd, int idObject, int idChild, Guid idProp, Variant varValue)
            throws ComJniException {
        // A null hwnd sends 0 in place of its buffer; idObject and idChild go by value as unsigned
        // 32-bit values, and nothing is read back after the call.
        Variant[] args = { Variant.createByRefWrapper(((hwnd == null) ? 0 : hwnd.getBuffer())), new Variant(idObject, Variant.VT_UI4, false), new Variant(idChild, Variant.VT_UI4, false), new Variant(idProp, false), createVTblVArg(varValue) };
        vtblCall(24, args, IAccPropServices.IID);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    /**
     * The string goes as VT_LPWSTR, unlike setHwndProp, which wraps a Variant.
     */
    public void setHwndPropStr(_RemotableHandle hwnd, int idObject, int idChild, Guid idProp, String str)
            throws ComJniException {
        Variant[] args = { Variant.createByRefWrapper(((hwnd == null) ? 0 : hwnd.getBuffer())), new Variant(idObject, Variant.VT_UI4, false), new Variant(idChild, Variant.VT_UI4, false), new Variant(idProp, false), new Variant(str, VarType.LPWSTR, false) };
        // No argument is by reference, so release follows the call directly.
        vtblCall(28, args, IAccPropServices.IID);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setHwndPropServer(_RemotableHandle hwnd, int idObject, int idChild, Guid[] paProps, int cProps,
            IAccPropServer pServer, int annoScope) throws ComJniException {
        // Same packing as setPropServer, but the target is named by hwnd, idObject and idChild,
        // which moves the property ids to args[3].
        Variant[] args = { Variant.createByRefWrapper(((hwnd == null) ? 0 : hwnd.getBuffer())), new Variant(idObject, Variant.VT_UI4, false), new Variant(idChild, Variant.VT_UI4, false),
                         propIds(paProps), new Variant(cProps, Variant.VT_INT, false), new Variant(pServer, false), new Variant(annoScope, Variant.VT_I4, false) };
        vtblCall(32, args, IAccPropServices.IID);
        // Only a single Guid, sent by reference, is copied back.
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[3].getGuid();
        // Release comes after the Guid read-back, which reads args[3].
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void clearHwndProps(_RemotableHandle hwnd, int idObject, int idChild, Guid[] paProps, int cProps)
            throws ComJniException {
        // As in setHwndPropServer the property ids land at args[3], which is why the read-back
        // below uses index 3 rather than 2.
        Variant[] args = { Variant.createByRefWrapper(((hwnd == null) ? 0 : hwnd.getBuffer())), new Variant(idObject, Variant.VT_UI4, false), new Variant(idChild, Variant.VT_UI4, false),
                         propIds(paProps), new Variant(cProps, Variant.VT_INT, false) };
        vtblCall(36, args, IAccPropServices.IID);
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[3].getGuid();
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void composeHwndIdentityString(_RemotableHandle hwnd, int idObject, int idChild,
            NativeMemory ppIDString, int[] pdwIDStringLen) throws ComJniException {
        // ppIDString is wrapped so the call can hand back a pointer; the length array goes by
        // reference with one element and as a C-style array otherwise.
        Variant[] args = { Variant.createByRefWrapper(((hwnd == null) ? 0 : hwnd.getBuffer())), new Variant(idObject, Variant.VT_UI4, false), new Variant(idChild, Variant.VT_UI4, false), Variant.createPPVoidWrapper(ppIDString),
                         (pdwIDStringLen != null && pdwIDStringLen.length == 1) ? new Variant(pdwIDStringLen[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pdwIDStringLen, Variant.VT_UI4) };
        vtblCall(40, args, IAccPropServices.IID);
        // The pointer is copied into ppIDString and the length into pdwIDStringLen before release,
        // because both come from these Variants.
        args[3].getPPVoidReturnValue(ppIDString);
        if (pdwIDStringLen != null && pdwIDStringLen.length == 1)
            pdwIDStringLen[0] = args[4].getInt();
        else
            args[4].getCStyleArrayValues(pdwIDStringLen);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void decomposeHwndIdentityString(byte[] pIDString, int dwIDStringLen, NativeMemory phwnd, int[] pidObject,
            int[] pidChild) throws ComJniException {
        // Takes an id string and its length, returns a pointer through phwnd and the two ids
        // through pidObject and pidChild; each id array goes by reference with one element, and as
        // a C-style array otherwise.
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false),
                Variant.createPPVoidWrapper(phwnd), (pidObject != null && pidObject.length == 1) ? new Variant(pidObject[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pidObject, Variant.VT_UI4),
                (pidChild != null && pidChild.length == 1) ? new Variant(pidChild[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pidChild, Variant.VT_UI4) };
        vtblCall(44, args, IAccPropServices.IID);
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // phwnd is filled through the same pointer-return wrapper that ppIDString uses in
        // composeHwndIdentityString.
        args[2].getPPVoidReturnValue(phwnd);
        if (pidObject != null && pidObject.length == 1)
            pidObject[0] = args[3].getInt();
        else
            args[3].getCStyleArrayValues(pidObject);
        if (pidChild != null && pidChild.length == 1)
            pidChild[0] = args[4].getInt();
        else
            args[4].getCStyleArrayValues(pidChild);
        // All five Variants are released only after every output has been read.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setHmenuProp(_RemotableHandle hmenu, int idChild, Guid idProp, Variant varValue)
            throws ComJniException {
        // The menu methods take no idObject, so each later argument sits one index lower than in
        // its window counterpart.
        Variant[] args = { Variant.createByRefWrapper(((hmenu == null) ? 0 : hmenu.getBuffer())), new Variant(idChild, Variant.VT_UI4, false), new Variant(idProp, false), createVTblVArg(varValue) };
        vtblCall(48, args, IAccPropServices.IID);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setHmenuPropStr(_RemotableHandle hmenu, int idChild, Guid idProp, String str)
            throws ComJniException {
        // As in setHwndPropStr, str goes as VT_LPWSTR rather than through createVTblVArg; a null
        // hmenu sends 0.
        Variant[] args = { Variant.createByRefWrapper(((hmenu == null) ? 0 : hmenu.getBuffer())), new Variant(idChild, Variant.VT_UI4, false), new Variant(idProp, false), new Variant(str, VarType.LPWSTR, false) };
        vtblCall(52, args, IAccPropServices.IID);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void setHmenuPropServer(_RemotableHandle hmenu, int idChild, Guid[] paProps, int cProps,
            IAccPropServer pServer, int annoScope) throws ComJniException {
        // propIds lands at args[2] here, which is why the single-Guid read-back below uses index
        // 2.
        Variant[] args = { Variant.createByRefWrapper(((hmenu == null) ? 0 : hmenu.getBuffer())), new Variant(idChild, Variant.VT_UI4, false), propIds(paProps),
                         new Variant(cProps, Variant.VT_INT, false), new Variant(pServer, false), new Variant(annoScope, Variant.VT_I4, false) };
        vtblCall(56, args, IAccPropServices.IID);
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[2].getGuid();
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void clearHmenuProps(_RemotableHandle hmenu, int idChild, Guid[] paProps, int cProps)
            throws ComJniException {
        // Same layout as setHmenuPropServer without server and scope, so the property ids are
        // again at args[2].
        Variant[] args = { Variant.createByRefWrapper(((hmenu == null) ? 0 : hmenu.getBuffer())), new Variant(idChild, Variant.VT_UI4, false), propIds(paProps),
                         new Variant(cProps, Variant.VT_INT, false) };
        vtblCall(60, args, IAccPropServices.IID);
        if (paProps != null && paProps.length == 1)
            paProps[0] = args[2].getGuid();
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void composeHmenuIdentityString(_RemotableHandle hmenu, int idChild, NativeMemory ppIDString,
            int[] pdwIDStringLen) throws ComJniException {
        // Like composeHwndIdentityString minus idObject, so the pointer wrapper is at args[2] and
        // the length at args[3].
        Variant[] args = { Variant.createByRefWrapper(((hmenu == null) ? 0 : hmenu.getBuffer())), new Variant(idChild, Variant.VT_UI4, false), Variant.createPPVoidWrapper(ppIDString), (pdwIDStringLen != null && pdwIDStringLen.length == 1) ? new Variant(
                pdwIDStringLen[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pdwIDStringLen, Variant.VT_UI4) };
        vtblCall(64, args, IAccPropServices.IID);
        // Both outputs are read back before release, the pointer first, then the length.
        args[2].getPPVoidReturnValue(ppIDString);
        if (pdwIDStringLen != null && pdwIDStringLen.length == 1)
            pdwIDStringLen[0] = args[3].getInt();
        else
            args[3].getCStyleArrayValues(pdwIDStringLen);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }

    public void decomposeHmenuIdentityString(byte[] pIDString, int dwIDStringLen, NativeMemory phmenu, int[] pidChild)
            throws ComJniException {
        // Like decomposeHwndIdentityString but without pidObject, so pidChild moves to args[3].
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false),
                Variant.createPPVoidWrapper(phmenu), (pidChild != null && pidChild.length == 1) ? new Variant(pidChild[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pidChild, Variant.VT_UI4) };
        vtblCall(68, args, IAccPropServices.IID);
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // phmenu is filled by the pointer-return wrapper; pidChild then follows the one-element or
        // C-style rule.
        args[2].getPPVoidReturnValue(phmenu);
        if (pidChild != null && pidChild.length == 1)
            pidChild[0] = args[3].getInt();
        else
            args[3].getCStyleArrayValues(pidChild);
        // Release ends the method after every output has been copied back.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
