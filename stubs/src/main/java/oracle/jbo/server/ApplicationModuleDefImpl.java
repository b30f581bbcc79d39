/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ApplicationModuleDefImpl: an application module definition read from its XML. */
package oracle.jbo.server;

import org.w3c.dom.Element;

public class ApplicationModuleDefImpl {
    private String name;
    private String fullName;
    Element xml;

    public ApplicationModuleDefImpl() {
    }

    public ApplicationModuleDefImpl(String name) {
        this.name = name;
    }

    public ApplicationModuleDefImpl(int kind, String name) {
        this.name = name;
    }

    static ApplicationModuleDefImpl load(String fullName) {
        Element e = Xml.load(fullName);
        ApplicationModuleDefImpl def = Xml.create(Xml.attr(e, "DefClass"), ApplicationModuleDefImpl.class);
        def.fullName = fullName;
        def.name = e.getAttribute("Name");
        def.xml = e;
        return def;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }
}
