/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewAccessorDef: a view accessor (a list source) of a view definition. */
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViewAccessorDef {
    private final String name;
    private final String viewDefFullName;
    /** Bind variable of the accessed view -> Groovy text giving its value. */
    final Map<String, String> params = new LinkedHashMap<>();

    ViewAccessorDef(String name, String viewDefFullName) {
        this.name = name;
        this.viewDefFullName = viewDefFullName;
    }

    public String getName() {
        return name;
    }

    public String getViewDefFullName() {
        return viewDefFullName;
    }
}
