// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.windlg.ComDlg, which showed the open-file dialog of Windows (GetOpenFileName). No
// person answers it here: it answers the first file of the initial folder, in name order, that
// matches the pattern, or null, as when the dialog is cancelled.
package standin.windlg;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Pattern;

public class ComDlg {
    public static String jniGetOpenFileName1(int parent, String initDir, String filterTitle, String filterList,
            String filterPattern) {
        File[] files = initDir == null ? null : new File(initDir).listFiles(File::isFile);
        if (files == null) return null;
        Arrays.sort(files, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        for (File f : files)
            for (String p : (filterPattern == null ? "*" : filterPattern).split(";"))
                if (matches(p.trim(), f.getName())) return f.getPath();
        return null;
    }

    // Windows wildcards: * any run, ? one character, case ignored; *.* matches every name
    static boolean matches(String pattern, String name) {
        StringBuilder r = new StringBuilder();
        for (char c : (pattern.equals("*.*") ? "*" : pattern).toCharArray())
            r.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        return Pattern.compile(r.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }
}
