/* Stand-in for Oracle ADF Business Components oracle.jbo.server.JboUniqueKeyValidator: only the members this project calls. */
package oracle.jbo.server;

import java.util.List;

public class JboUniqueKeyValidator {
    private final List<String> attributes;

    public JboUniqueKeyValidator(List<String> attributes) {
        this.attributes = attributes;
    }

    public List<String> getTriggeringAttributeNames() {
        return attributes;
    }
}
