/* Stand-in for Oracle ADF Business Components oracle.jbo.server.JboUniqueKeyValidator: only the members this project calls; no definition here holds one. */
package oracle.jbo.server;

import java.util.List;

public class JboUniqueKeyValidator {
    public List<String> getTriggeringAttributeNames() {
        return null;
    }
}
