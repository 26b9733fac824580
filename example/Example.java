// Creates a StdFont by its ProgID, sets and reads its properties by name, and prints them.
// Run it after a build, from the project's root:
//   java -Djava.library.path=target/native -cp target/classes example/Example.java
import com.obtenex.comjni.ComLib;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.jcw.IDispatchJCW;

public class Example {
    public static void main(String[] args) throws Exception {
        IDispatch font = IDispatchJCW.getIDispatchFromUnknown(ComLib.coCreateInstance(ComLib.classIdFromProgId("StdFont")));
        font.invokePut("Name", new Variant("Courier New"));
        // Size is a currency value, VARIANT type 6 (VT_CY), stored as an integer scaled by 10000,
        // so 12L * 10000 = 120000 means 12 points.
        font.invokePut("Size", new Variant(12L * 10000, (short) 6, false));
        font.invokePut("Bold", new Variant(true));
        for (String name : new String[] { "Name", "Size", "Bold", "Italic", "Weight" })
            System.out.println(name + " = " + font.invokeGet(name));
        font.release();
    }
}
