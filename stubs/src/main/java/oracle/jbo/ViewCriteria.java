/* Stand-in for Oracle ADF Business Components oracle.jbo.ViewCriteria: a named set of conditions of a view object. */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

public class ViewCriteria {
    /** One condition: attribute, operator and values (":bindVar" names or literals). */
    public static class Item {
        public final String attribute;
        public final String operator;
        public final List<String> values = new ArrayList<>();
        public final boolean required;

        public Item(String attribute, String operator, boolean required) {
            this.attribute = attribute;
            this.operator = operator;
            this.required = required;
        }
    }

    private final String name;
    private final List<Item> items = new ArrayList<>();

    public ViewCriteria(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Item> getItems() {
        return items;
    }
}
