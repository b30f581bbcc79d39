/* Stand-in for Oracle ADF Business Components oracle.jbo.script.groovy.BaseScriptGroovy: base of the compiled Groovy expression classes. */
package oracle.jbo.script.groovy;

import groovy.lang.Script;

public abstract class BaseScriptGroovy extends Script {
    @Override
    public Object run() {
        return null;
    }
}
