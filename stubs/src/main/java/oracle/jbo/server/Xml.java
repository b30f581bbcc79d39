/* Part of the stand-in for Oracle ADF Business Components: reads the project's XML definitions from the class path. */
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {
    private Xml() {
    }

    /** The root element of the definition with this full name (dots become slashes, plus .xml). */
    static Element load(String fullName) {
        String path = fullName.replace('.', '/') + ".xml";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new JboException("JBO-25002: Definition " + fullName + " of type " + "XML" + " is not found.");
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (JboException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException("JBO-26022: Could not load definition " + fullName + ": " + e.getMessage(), e);
        }
    }

    /** A new object of the named class (a definition's ComponentClass, RowClass or DefClass), or of the default class. */
    static <T> T create(String className, Class<? extends T> dflt) {
        try {
            return (T)(className == null ? dflt : type(className)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException("JBO-25002: Cannot create an object of class " + (className == null ? dflt : className), e);
        }
    }

    static List<Element> children(Element e, String... names) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                for (String name : names)
                    if (name.equals(((Element)n).getTagName()))
                        out.add((Element)n);
        return out;
    }

    static Element child(Element e, String name) {
        List<Element> l = children(e, name);
        return l.isEmpty() ? null : l.get(0);
    }

    static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    static String text(Element e, String name) {
        Element c = e == null ? null : child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }

    /** Values of the Item elements of an AttrArray child, without their definition prefix. */
    static List<String> items(Element e) {
        List<String> out = new ArrayList<>();
        Element arr = child(e, "AttrArray");
        if (arr != null)
            for (Element i : children(arr, "Item"))
                out.add(lastPart(i.getAttribute("Value")));
        return out;
    }

    static String lastPart(String s) {
        return s == null ? null : s.substring(s.lastIndexOf('.') + 1);
    }

    static Class<?> type(String name) {
        if (name == null)
            return String.class;
        try {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new JboException("JBO-25009: Unknown type " + name);
        }
    }

    /** ADF's default column name for an attribute: OrderNet -> ORDER_NET. */
    static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }
}
