/*
 * Builds type libraries and reads them back. saveCalc writes a library with one interface through
 * ICreateTypeLib2 and ICreateTypeInfo, and the tests load it, read its documentation, function
 * description and names, and register it. Other tests read StdFont's dispatch type info and create
 * and copy records from a library written as key=value text. Loads and record lookups must fail on
 * files and types that do not fit.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtenex.comjni.enums.CallConv;
import com.obtenex.comjni.enums.FuncKind;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.enums.InvokeKind;
import com.obtenex.comjni.enums.TypeKind;
import com.obtenex.comjni.jcw.ITypeInfo2JCW;
import com.obtenex.comjni.jcw.ITypeLib2JCW;
import com.obtenex.util.Guid;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TypeLibTest {
    /**
     * Fixed GUIDs, so the saved library and interface can be looked up and registered under known
     * IDs; they differ only in the first field.
     */
    static final Guid LIB = new Guid(0x7E570001, (short) 1, (short) 2, new char[] { 3 }),
            ADDER = new Guid(0x7E570002, (short) 1, (short) 2, new char[] { 3 });

    /**
     * Each test gets a fresh folder that is removed afterwards, so repeated saveCalc calls never
     * share a file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // a library Calc 1.2 with the interface IAdder: int Add(int a, int b), saved to its file
    String saveCalc() throws Exception {
        String file = new File(tmp.getRoot(), "calc.tlb").getPath();
        ICreateTypeLib2 lib = ComLib.createTypeLib2(file);
        lib.setName("Calc");
        lib.setGuid(new Guid[] { LIB });
        lib.setVersion((short) 1, (short) 2);
        lib.setDocString("Adds numbers");
        ICreateTypeInfo adder = lib.createTypeInfo("IAdder", TypeKind.INTERFACE);
        adder.setGuid(new Guid[] { ADDER });
        FuncDesc add = new FuncDesc();
        add.setMemid(7);
        add.setFuncKind(FuncKind.PUREVIRTUAL);
        add.setInvKind(InvokeKind.FUNC);
        add.setCallConv(CallConv.STDCALL);
        // The return value and both parameters get type 3, which buildsALibraryAndReadsItBack
        // reads back from the parameters.
        add.getElemDescFunc().getTDesc().setVt((short) 3);
        ElemDesc a = new ElemDesc(), b = new ElemDesc();
        a.getTDesc().setVt((short) 3);
        b.getTDesc().setVt((short) 3);
        add.setElemDescParam(new ElemDesc[] { a, b });
        adder.addFuncDesc(0, add);
        // Names go in order, the function first and then its parameters, matching the three-name
        // read by memid 7.
        adder.setFuncAndParamNames(0, new String[] { "Add", "a", "b" });
        // layOut must complete the interface before saveAllChanges writes the file.
        adder.layOut();
        lib.saveAllChanges();
        // A second type named IAdder is refused even with a different kind.
        ComTest.fails(HResult.TYPE_E_NAMECONFLICT, () -> lib.createTypeInfo("IAdder", TypeKind.DISPATCH));
        return file;
    }

    @Test
    public void buildsALibraryAndReadsItBack() throws Exception {
        ITypeLib lib = ComLib.loadTypeLib(saveCalc());
        assertEquals("Calc", lib.getDocumentation().name);
        assertEquals("Adds numbers", lib.getDocumentation().docString);
        assertEquals(1, lib.getTypeInfoCount());
        String[] help = new String[1];
        // Index -1 asks for the library's own help string rather than a type's, and only the
        // string array is read.
        ITypeLib2JCW.getITypeLib2FromUnknown(lib).remoteGetDocumentation2(-1, 0, 0, help, new int[1], new String[1]);
        assertEquals("Adds numbers", help[0]);

        ITypeInfo2 adder = ITypeInfo2JCW.getITypeInfo2FromUnknown(lib.getTypeInfoOfGuid(ADDER));
        assertEquals(1, adder.getTypeAttr().getFuncCount());
        FuncDesc add = adder.getFuncDesc(0);
        assertEquals(3, add.getElemDescParam()[0].getTDesc().getVt());
        assertEquals(3, add.getElemDescParam()[1].getTDesc().getVt());
        assertArrayEquals(new String[] { "Add", "a", "b" }, adder.getNames(7, 3));
        // Starts at -1 so that a result of 0 proves the call wrote the index.
        int[] index = { -1 };
        adder.getFuncIndexOfMemId(7, InvokeKind.FUNC, index);
        assertEquals(0, index[0]);
    }

    @Test
    public void registersALibrary() throws Exception {
        String file = saveCalc();
        ComLib.registerTypeLib(ComLib.loadTypeLib(file), tmp.getRoot().getPath());
        // Lookup is by library GUID and version 1.2, while an unregistered version 9.0 gives null.
        assertEquals(new File(file).getAbsolutePath(), ComLib.queryPathOfRegTypeLib(LIB, (short) 1, (short) 2, 0));
        assertNull(ComLib.queryPathOfRegTypeLib(LIB, (short) 9, (short) 0, 0));
    }

    @Test
    public void describesAnObject() throws ComJniException {
        StdFont font = new StdFont();
        assertTrue(font.hasTypeInfo());
        ITypeInfo info = font.getTypeInfo();
        TypeAttr attr = info.getTypeAttr();
        assertEquals(TypeKind.DISPATCH, attr.getTypeKind());
        assertEquals(8, attr.getVarCount());
        for (int i = 0; i < attr.getVarCount(); i++) {
            int id = info.getVarDesc(i).getMemid();
            // getNames(id, 1) returns just the property's name, whose dispatch ID must equal the
            // memid it came from.
            assertEquals(id, font.getIDsOfNames(info.getNames(id, 1))[0]);
        }
        assertEquals("Bold", info.getDocumentation(3).name);
    }

    @Test
    public void readsAndWritesARecord() throws Exception {
        File file = tmp.newFile("shapes.tlb");
        // A key=value description of one record type, Point, with x of type 3 and label of type 8,
        // which loadTypeLib reads from the file.
        Files.write(file.toPath(), Arrays.asList("format=stand-in type library 1", "name=Shapes", "types.0.name=Point",
                "types.0.kind=1", "types.0.vars.0.names=x", "types.0.vars.0.elem.tdesc=3", "types.0.vars.1.names=label",
                "types.0.vars.1.elem.tdesc=8"));
        IRecordInfo point = ComLib.getRecordInfoFromTypeInfo(ComLib.loadTypeLib(file.getPath()).getTypeInfo(0));
        assertEquals("Point", point.getName());
        // 8 bytes: 4 for the int and 4 for the string pointer.
        assertEquals(8, point.getSize());
        int p = point.recordCreate(), q = point.recordCreate();
        point.putField(4, p, "x", new Variant[] { new Variant(5) });
        point.putField(4, p, "label", new Variant[] { new Variant("five") });
        assertEquals(5, point.getField(p, "x").getInt());
        // q receives its own copy, so label stays readable after p is destroyed.
        point.recordCopy(p, q);
        point.recordDestroy(p);
        assertEquals("five", point.getField(q, "label").getString());
        Variant held = new Variant();
        held.setRecord(point, q, true);
        assertEquals(q, held.getRecord());
        assertEquals("Point", held.getRecordInfo().getName());
        held.release();
    }

    @Test
    public void refusesWhatIsNotThere() throws Exception {
        File text = tmp.newFile("notes.txt");
        Files.write(text.toPath(), Arrays.asList("not a type library"));
        ComTest.fails(HResult.TYPE_E_CANTLOADLIBRARY, () -> ComLib.loadTypeLib(text.getPath()));
        ComTest.fails(HResult.TYPE_E_CANTLOADLIBRARY, () -> ComLib.loadTypeLib(text.getPath() + ".missing"));
        ComTest.fails(HResult.E_INVALIDARG, () -> ComLib.getRecordInfoFromTypeInfo(new StdFont().getTypeInfo()));
    }
}
