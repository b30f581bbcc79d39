/* Stand-in for the Oracle UI Shell pattern Tab (one open tab of the dynamic shell): only the members this project calls. */
package oracle.ui.pattern.dynamicShell;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.view.rich.context.AdfFacesContext;

public class Tab implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private final String title;
    private final TaskFlowId taskflowId;
    private final Map<String, Object> parameters;
    private boolean dirty;

    Tab(int index, String title, TaskFlowId taskflowId, Map<String, Object> parameters) {
        this.index = index;
        this.title = title;
        this.taskflowId = taskflowId;
        this.parameters = parameters == null ? null : Collections.unmodifiableMap(new HashMap<String, Object>(parameters));
    }

    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public TaskFlowId getTaskflowId() {
        return taskflowId;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        if (this.dirty != dirty) {
            this.dirty = dirty;
            AdfFacesContext.getCurrentInstance().getEvents().add("tab " + index + " dirty " + dirty);
        }
    }

    @Override
    public String toString() {
        return index + " \"" + title + "\" " + taskflowId + (parameters == null || parameters.isEmpty() ? "" : " " + parameters);
    }
}
