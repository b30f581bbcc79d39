/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewLinkImpl: a view link instance joining a master and a detail view object. */
package oracle.jbo.server;

import java.util.List;

import org.w3c.dom.Element;

public class ViewLinkImpl {
    private final String name;
    /**
     * Only the source end is kept. ADF's ViewLinkImpl also gives the destination view object
     * through getDestination, which this stub lacks.
     */
    private final ViewObjectImpl source;

    ViewLinkImpl(String name, ViewObjectImpl source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public ViewObjectImpl getSource() {
        return source;
    }

    /** A view link definition: the source end's and the destination end's views, attributes and cardinality. */
    static final class Def {
        String srcView, dstView;
        List<String> srcAttrs, dstAttrs;
        boolean srcMany, dstMany;

        static Def load(String fullName) {
            Def d = new Def();
            for (Element end : Xml.children(Xml.load(fullName), "ViewLinkDefEnd")) {
                boolean src = "true".equals(end.getAttribute("Source"));
                boolean many = "-1".equals(end.getAttribute("Cardinality"));
                if (src) {
                    d.srcView = end.getAttribute("Owner");
                    d.srcAttrs = Xml.items(end);
                    d.srcMany = many;
                } else {
                    d.dstView = end.getAttribute("Owner");
                    d.dstAttrs = Xml.items(end);
                    d.dstMany = many;
                }
            }
            return d;
        }
    }
}
