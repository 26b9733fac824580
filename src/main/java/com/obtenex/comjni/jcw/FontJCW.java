/*
 * Wraps a native dispatch-based font object so Java code can read and write its font properties.
 * The static factories turn a raw pointer or an IUnknown into a wrapper and return null for a zero
 * pointer or a null reference. The protected constructors they call only forward the addRef flag,
 * the release flag or an interface id to IDispatchJCW. Each getter calls invokeGet with the
 * property's dispatch id and converts the Variant it gets back; each setter builds a by-value
 * Variant and calls invokePut with the same id its getter uses.
 */
package com.obtenex.comjni.jcw;

public class FontJCW extends com.obtenex.comjni.jcw.IDispatchJCW
    implements com.obtenex.comjni.Font
{
    /**
     * A zero comptr yields null without building a wrapper; any other value is passed on with
     * addRef unchanged.
     */
    public static com.obtenex.comjni.Font getFontFromComPtr(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.FontJCW(comptr, addRef));
    }

    /**
     * Unlike the two-argument form, this passes the IDispatch interface id to the base class
     * instead of an addRef flag.
     */
    public static com.obtenex.comjni.Font getFontFromComPtr(int comptr)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.FontJCW(comptr));
    }

    /**
     * A null IUnknown yields null; otherwise the wrapper is built from it against IDispatch.IID.
     */
    public static com.obtenex.comjni.Font getFontFromUnknown(com.obtenex.comjni.IUnknown unknown)
        throws com.obtenex.comjni.ComJniException
    {
        return (unknown == null ? null : new com.obtenex.comjni.jcw.FontJCW(unknown));
    }

    static public com.obtenex.comjni.Font convertComPtrToFont(int comptr, boolean release)
        throws com.obtenex.comjni.ComJniException
    {
        // The extra true selects the three-argument constructor, which passes the release flag on
        // as the base class's last argument.
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.FontJCW(comptr, true, release));
    }

    protected FontJCW(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, addRef );
    }

    protected FontJCW(int comptr) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IDispatch.IID );
    }

    protected FontJCW(com.obtenex.comjni.IUnknown unknown) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, com.obtenex.comjni.IDispatch.IID );
    }

    /**
     * dummy is never read; it only keeps this signature apart from (int, boolean), while release
     * is passed through to the base class.
     */
    protected FontJCW(int comptr, boolean dummy, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IDispatch.IID, release );
    }

    /**
     * Lets a caller choose an interface id other than IDispatch.IID together with the release
     * flag.
     */
    protected FontJCW(int comptr, com.obtenex.util.Guid iid, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid, release );
    }

    public String getName() throws com.obtenex.comjni.ComJniException {
        // getName and setName share dispatch id 0x00, and the Variant result is read as a string.
        com.obtenex.comjni.Variant retval = invokeGet(0x00);
        return retval.getString();
    }

    public void setName( String value ) throws com.obtenex.comjni.ComJniException
    {
        // The false argument builds the Variant by value rather than by reference.
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x00, parm0 );
    }

    public long getSize() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x02);
        // The size is read from the Variant with getLong, and setSize writes to the same id 0x02.
        return retval.getLong();
    }

    public void setSize( long value ) throws com.obtenex.comjni.ComJniException
    {
        // The long is tagged VT_CY explicitly, so it is sent as a currency-typed Variant rather
        // than a plain integer.
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant(
                                        value, com.obtenex.comjni.Variant.VT_CY, false );
        invokePut( 0x02, parm0 );
    }

    public boolean getBold() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x03);
        // Each boolean property uses its own dispatch id, from 0x03 to 0x06, and reads its result
        // with getBoolean.
        return retval.getBoolean();
    }

    public void setBold( boolean value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x03, parm0 );
    }

    public boolean getItalic() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x04);
        return retval.getBoolean();
    }

    public void setItalic( boolean value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x04, parm0 );
    }

    public boolean getUnderline() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x05);
        return retval.getBoolean();
    }

    public void setUnderline( boolean value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x05, parm0 );
    }

    public boolean getStrikethrough() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x06);
        return retval.getBoolean();
    }

    public void setStrikethrough( boolean value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x06, parm0 );
    }

    public short getWeight() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x07);
        // Weight and charset are read with getShort and written from short Variants, under ids
        // 0x07 and 0x08.
        return retval.getShort();
    }

    public void setWeight( short value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x07, parm0 );
    }

    public short getCharset() throws com.obtenex.comjni.ComJniException {
        com.obtenex.comjni.Variant retval = invokeGet(0x08);
        return retval.getShort();
    }

    public void setCharset( short value ) throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant parm0 = new com.obtenex.comjni.Variant( value, false );
        invokePut( 0x08, parm0 );
    }
}
