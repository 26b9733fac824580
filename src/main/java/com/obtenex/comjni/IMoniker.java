/*
 * Declares the COM moniker, a persistent name for an object. Binding resolves it to an object or
 * to storage. Composition, inverse, common-prefix and relative-path calls build new monikers, and
 * display names convert to and from text. It extends IPersistStream, so a moniker can be saved to
 * and loaded from a stream.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IMoniker.
 */
public interface IMoniker extends IPersistStream {
    Guid IID = new Guid(15, (short) 0, (short) 0, new char[]{});

    /**
     * toLeft is the moniker to the left in a composite, and riid names the interface that the
     * bound result should expose.
     */
    void bindToObject(IBindCtx pbc, IMoniker toLeft, Guid[] riid, IUnknown[] result) throws ComJniException;

    void bindToStorage(IBindCtx pbc, IMoniker toLeft, Guid[] riid, IUnknown[] result) throws ComJniException;

    void reduce(IBindCtx pbc, int reduceHowFar, IMoniker[] toLeft, IMoniker[] reduced) throws ComJniException;

    void composeWith(IMoniker other, int onlyIfNotGeneric, IMoniker[] composite) throws ComJniException;

    void enums(int toForward, IEnumMoniker[] moniker) throws ComJniException;

    void isEqual(IMoniker other) throws ComJniException;

    void hash(int[] hash) throws ComJniException;

    void isRunning(IBindCtx pbc, IMoniker toLeft, IMoniker newlyRunning) throws ComJniException;

    void getTimeOfLastChange(IBindCtx pbc, IMoniker toLeft, _FILETIME changeTime) throws ComJniException;

    void inverse(IMoniker[] inverse) throws ComJniException;

    void commonPrefixWith(IMoniker other, IMoniker[] prefix) throws ComJniException;

    void relativePathTo(IMoniker other, IMoniker[] relativePath) throws ComJniException;

    void getDisplayName(IBindCtx pbc, IMoniker toLeft, NativeStringsW name) throws ComJniException;

    /**
     * eaten reports how many characters of the display name were consumed before parsing stopped.
     */
    void parseDisplayName(IBindCtx pbc, IMoniker toLeft, String displayName, int[] eaten, IMoniker[] result) throws ComJniException;

    void isSystemMoniker(int[] type) throws ComJniException;
}
