/*
 * Declares the COM description of a user-defined record type. It initializes, clears, copies,
 * creates and destroys record memory addressed by int values, and it reads or writes fields by
 * name as Variants.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IRecordInfo.
 */
public interface IRecordInfo extends IUnknown {
    Guid IID = new Guid(47, (short) 0, (short) 0, new char[]{});

    void recordInit(int pvNew) throws ComJniException;

    void recordClear(int pvExisting) throws ComJniException;

    void recordCopy(int pvExisting, int pvNew) throws ComJniException;

    Guid getGuid() throws ComJniException;

    String getName() throws ComJniException;

    int getSize() throws ComJniException;

    ITypeInfo getTypeInfo() throws ComJniException;

    /**
     * Returns a copy of the field, whereas the NoCopy variants refer to the record's own memory.
     */
    Variant getField(int pvData, String szFieldName) throws ComJniException;

    void getFieldNoCopy(int pvData, String szFieldName, Variant[] value, NativeMemory pvDataCurrent) throws ComJniException;

    void putField(int wFlags, int pvData, String szFieldName, Variant[] value) throws ComJniException;

    void putFieldNoCopy(int wFlags, int pvData, String szFieldName, Variant[] value) throws ComJniException;

    void getFieldNames(int[] pcNames, String[] rgBstrNames) throws ComJniException;

    void isMatchingType(IRecordInfo pRecordInfo) throws ComJniException;

    /**
     * Allocates and initializes a new record and returns its address; recordDestroy frees it.
     */
    int recordCreate() throws ComJniException;

    int recordCreateCopy(int pvSource) throws ComJniException;

    void recordDestroy(int pvRecord) throws ComJniException;
}
