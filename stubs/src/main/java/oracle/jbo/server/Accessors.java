/* Part of the stand-in for Oracle ADF Business Components: finds the generated get/set accessor methods of row classes. */
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Accessors {
    private static final Map<String, Method> CACHE = new ConcurrentHashMap<>();
    private static final Method NONE;

    static {
        try {
            NONE = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private Accessors() {
    }

    /** Calls an accessor; what it throws passes through as it is (a checked exception as a JboException). */
    static Object invoke(Object target, Method m, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() :
                  new oracle.jbo.JboException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new oracle.jbo.JboException(e);
        }
    }

    /** The public getter or setter a subclass of base declares for the attribute, or null. */
    static Method find(Class<?> cls, Class<?> base, String prefix, String attr) {
        String key = cls.getName() + '#' + prefix + attr;
        Method m = CACHE.get(key);
        if (m == null) {
            m = NONE;
            for (Method c : cls.getMethods()) {
                if (c.getName().equals(prefix + attr) && c.getParameterCount() == ("set".equals(prefix) ? 1 : 0) &&
                    base.isAssignableFrom(c.getDeclaringClass()) && c.getDeclaringClass() != base &&
                    !c.getDeclaringClass().getName().startsWith("oracle.")) {
                    m = c;
                    break;
                }
            }
            CACHE.put(key, m);
        }
        return m == NONE ? null : m;
    }
}
