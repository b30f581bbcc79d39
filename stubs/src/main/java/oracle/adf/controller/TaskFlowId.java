/* Stand-in for Oracle ADF Controller TaskFlowId ("/WEB-INF/x.xml#id"): only the members this project calls. */
package oracle.adf.controller;

import java.io.Serializable;

public final class TaskFlowId implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String documentName;
    private final String localTaskFlowId;

    public TaskFlowId(String documentName, String localTaskFlowId) {
        if (documentName == null || documentName.isEmpty() || localTaskFlowId == null || localTaskFlowId.isEmpty()) {
            throw new IllegalArgumentException("task flow id needs a document name and a local id: " + documentName + "#" + localTaskFlowId);
        }
        this.documentName = documentName;
        this.localTaskFlowId = localTaskFlowId;
    }

    public static TaskFlowId parse(String fullyQualifiedName) {
        int hash = fullyQualifiedName == null ? -1 : fullyQualifiedName.indexOf('#');
        if (hash < 0) {
            throw new IllegalArgumentException("not a task flow id (document#id): " + fullyQualifiedName);
        }
        return new TaskFlowId(fullyQualifiedName.substring(0, hash), fullyQualifiedName.substring(hash + 1));
    }

    public String getLocalTaskFlowId() {
        return localTaskFlowId;
    }

    public String getFullyQualifiedName() {
        return documentName + "#" + localTaskFlowId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskFlowId && ((TaskFlowId) o).getFullyQualifiedName().equals(getFullyQualifiedName());
    }

    @Override
    public int hashCode() {
        return getFullyQualifiedName().hashCode();
    }

    @Override
    public String toString() {
        return getFullyQualifiedName();
    }
}
