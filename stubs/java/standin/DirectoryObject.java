// Part of the stand-in for the Windows side (see README): the directory objects that ADsGetObject
// and ADsOpenObject bind (IADs, by IDispatch), for paths of the LDAP and WinNT providers. There is
// no directory here: Name, Class, ADsPath and Parent come from the path.
package standin;

import com.obtenex.comjni.ComJniException;
import java.util.Arrays;

public class DirectoryObject extends Dispatch {
    static final int E_ADS_BAD_PATHNAME = 0x80005000;
    static final String[] LDAP_TYPES = { "DC", "OU", "O", "C", "L" },
            LDAP_CLASSES = { "domainDNS", "organizationalUnit", "organization", "country", "locality" },
            WINNT_CLASSES = { "Domain", "Computer", "User" };
    final String name, className, path, parent;

    DirectoryObject(String name, String className, String path, String parent) {
        super(new String[] { "Name", "Class", "ADsPath", "Parent" }, new int[] { 2, 3, 5, 6 }, new int[] { 8, 8, 8, 8 });
        this.name = name;
        this.className = className;
        this.path = path;
        this.parent = parent;
    }

    // LDAP://[server/]RDN,... names the first RDN, whose naming attribute gives the class (CN a
    // container); WinNT://domain[/computer[/object]][,class] names the last part, whose depth
    // gives the class unless the path names it. The provider's name is written as Windows
    // spells it.
    public static DirectoryObject bind(String path) throws ComJniException {
        // No server is asked, so any path of this form binds, whereas ADsGetObject fails for an
        // object that the directory does not hold.
        if (path != null && path.startsWith("LDAP://")) {
            String rest = path.substring(7), server = "";
            int slash = rest.indexOf('/');
            if (slash >= 0 && rest.lastIndexOf('=', slash) < 0) {
                server = rest.substring(0, slash + 1);
                rest = rest.substring(slash + 1);
            }
            String[] rdns = rest.split("(?<!\\\\),", 2);
            int eq = rdns[0].indexOf('=');
            if (eq > 0 && eq < rdns[0].length() - 1) {
                String type = rdns[0].substring(0, eq).trim(), className = "container";
                for (int i = 0; i < LDAP_TYPES.length; i++)
                    if (LDAP_TYPES[i].equalsIgnoreCase(type)) className = LDAP_CLASSES[i];
                return new DirectoryObject(rdns[0], className, path, rdns.length > 1 ? "LDAP://" + server + rdns[1] : "LDAP:");
            }
        } else if (path != null && path.startsWith("WinNT://")) {
            String rest = path.substring(8), className = null;
            int comma = rest.lastIndexOf(',');
            if (comma >= 0) {
                className = rest.substring(comma + 1);
                rest = rest.substring(0, comma);
            }
            String[] parts = rest.split("/", -1);
            int depth = parts.length;
            if (depth <= 3 && !Arrays.asList(parts).contains("") && !"".equals(className))
                return new DirectoryObject(parts[depth - 1], className != null ? className : WINNT_CLASSES[depth - 1], path,
                        depth == 1 ? "WinNT:" : "WinNT://" + rest.substring(0, rest.lastIndexOf('/')));
        }
        throw new ComJniException("Bad path name: " + path, "DirectoryObject", E_ADS_BAD_PATHNAME, 1);
    }

    protected Object get(int dispid) {
        switch (dispid) {
            case 2: return name;
            case 3: return className;
            case 5: return path;
            default: return parent;
        }
    }
}
