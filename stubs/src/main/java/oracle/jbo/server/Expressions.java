/* Part of the stand-in for Oracle ADF Business Components: evaluates the Groovy expressions of view definitions. */
package oracle.jbo.server;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.script.annotation.AccessorParameterExpression;
import oracle.jbo.script.annotation.TransientValueExpression;
import oracle.jbo.script.annotation.VariableExpression;
import oracle.jbo.script.groovy.BaseScriptGroovy;

/**
 * Runs Groovy expressions of view definitions against a row: compiled finds an annotated method on
 * a class named after the definition or that name plus Row, run calls it on a fresh instance, and
 * eval parses raw text into a class cached per distinct text. Both bind adf to the current ADF
 * context (as adf.context) and other names to the row's attributes.
 */
final class Expressions {
    private static final Map<String, Class<?>> SCRIPTS = new ConcurrentHashMap<>();
    private static final GroovyShell SHELL = new GroovyShell();

    private Expressions() {
    }

    /** adf.context is the ADF context (its sessionScope is the HTTP session); other names are the row's attributes. */
    static Binding binding(Row row) {
        return new Binding() {
            @Override
            public Object getVariable(String name) {
                if ("adf".equals(name))
                    return Collections.singletonMap("context", ADFContext.getCurrent());
                if (row != null)
                    return row.getAttribute(name);
                return super.getVariable(name);
            }
        };
    }

    /** The compiled expression of a definition (classes named like the view definition, or with "Row" after it). */
    static Method compiled(String defFullName, Class<? extends Annotation> kind, String name, String accessor) {
        for (String cn : new String[] { defFullName, defFullName + "Row" }) {
            Class<?> c;
            try {
                c = Class.forName(cn, true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!BaseScriptGroovy.class.isAssignableFrom(c))
                continue;
            for (Method m : c.getMethods()) {
                Annotation a = m.getAnnotation(kind);
                if (a instanceof VariableExpression && ((VariableExpression)a).path().equals(name) ||
                    a instanceof TransientValueExpression && ((TransientValueExpression)a).attributeName().equals(name) ||
                    a instanceof AccessorParameterExpression &&
                    ((AccessorParameterExpression)a).name().equals(name) &&
                    ((AccessorParameterExpression)a).accessorName().equals(accessor))
                    return m;
            }
        }
        return null;
    }

    static Object run(Method compiled, Row row) {
        try {
            BaseScriptGroovy s = (BaseScriptGroovy)compiled.getDeclaringClass().getDeclaredConstructor().newInstance();
            s.setBinding(binding(row));
            return compiled.invoke(s);
        } catch (ReflectiveOperationException e) {
            Throwable t = e.getCause() == null ? e : e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException)t : new JboException(t.getMessage(), t);
        }
    }

    /** Evaluates the Groovy text of a definition (used where no compiled class exists). */
    static Object eval(String text, Row row) {
        Class<?> c = SCRIPTS.computeIfAbsent(text, t -> SHELL.getClassLoader().parseClass(t));
        try {
            Script s = (Script)c.getDeclaredConstructor().newInstance();
            s.setBinding(binding(row));
            return s.run();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e.getMessage(), e);
        }
    }
}
