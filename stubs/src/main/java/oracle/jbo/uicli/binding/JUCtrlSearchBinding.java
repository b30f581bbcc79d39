/* Stand-in for Oracle ADF Model's search region binding (af:query over a view criteria): only what this project calls. */
package oracle.jbo.uicli.binding;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.view.rich.event.QueryEvent;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.AttributeDescriptor;
import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;

public class JUCtrlSearchBinding extends DCControlBinding {
    private final String criteria;
    private Descriptor descriptor;

    public JUCtrlSearchBinding(DCBindingContainer container, String name, String iteratorName, String criteria) {
        super(container, name, iteratorName);
        this.criteria = criteria;
    }

    private ViewCriteria viewCriteria() {
        return getDCIteratorBinding().getViewObject().getViewCriteria(criteria);
    }

    /** The search form: one criterion per condition of the view criteria, with the values the user enters. */
    public QueryDescriptor getQueryDescriptor() {
        if (descriptor == null)
            descriptor = new Descriptor(viewCriteria(), this);
        return descriptor;
    }

    /** Puts the entered values into the criteria's bind variables, applies the criteria and runs the query. */
    public void processQuery(QueryEvent event) {
        ViewObject vo = getDCIteratorBinding().getViewObject();
        ViewCriteria vc = viewCriteria();
        // Only values of items given as bind variables reach the query here: a value entered for
        // an item that holds a literal stays in the descriptor, and the criteria keep their own
        // literal. ADF instead writes the entered values into the view criteria items.
        for (Criterion c : event.getDescriptor().getConjunctionCriterion().getCriterionList()) {
            AttributeCriterion ac = (AttributeCriterion)c;
            for (ViewCriteria.Item item : vc.getItems())
                if (item.attribute.equals(ac.getAttribute().getName()))
                    for (int i = 0; i < item.values.size() && i < ac.getValues().size(); i++)
                        if (item.values.get(i).startsWith(":"))
                            vo.setNamedWhereClauseParam(item.values.get(i).substring(1), ac.getValues().get(i));
        }
        vo.applyViewCriteria(vc);
        getDCIteratorBinding().executeQuery();
    }

    private static final class Descriptor extends QueryDescriptor {
        private final ConjunctionCriterion conjunction;

        Descriptor(ViewCriteria vc, JUCtrlSearchBinding search) {
            List<Criterion> list = new ArrayList<>();
            for (ViewCriteria.Item item : vc.getItems()) {
                List<Object> local = new ArrayList<>();
                for (int i = 0; i < item.values.size(); i++)
                    local.add(null);
                // a value given as a bind variable is that variable, as in ADF
                List<Object> values = new AbstractList<Object>() {
                    public Object get(int i) {
                        String v = item.values.get(i);
                        return v.startsWith(":") ? search.getDCIteratorBinding().getViewObject().getNamedWhereClauseParam(v.substring(1)) :
                               local.get(i);
                    }

                    public Object set(int i, Object value) {
                        Object old = get(i);
                        String v = item.values.get(i);
                        if (v.startsWith(":"))
                            search.getDCIteratorBinding().getViewObject().setNamedWhereClauseParam(v.substring(1), value);
                        else
                            local.set(i, value);
                        return old;
                    }

                    public int size() {
                        return local.size();
                    }
                };
                AttributeDescriptor ad = new AttributeDescriptor() {
                    public String getName() {
                        return item.attribute;
                    }
                };
                list.add(new AttributeCriterion() {
                    public AttributeDescriptor getAttribute() {
                        return ad;
                    }

                    public List<Object> getValues() {
                        return values;
                    }
                });
            }
            conjunction = new ConjunctionCriterion() {
                public List<Criterion> getCriterionList() {
                    return list;
                }
            };
        }

        public ConjunctionCriterion getConjunctionCriterion() {
            return conjunction;
        }
    }
}
