/*
 * Sets up test session data and opens task flows in tabs of the dynamic shell. setUserInfoTestData
 * fills the session userInfo bean and two session-scope values with fixed values.
 * selectOrCreateNewTab reads the flow name, location and an optional document detail id from the
 * clicked link and adds a tab for that flow.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.JSFUtils;
import com.jallaza.checkpoint.view.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.rich.nav.RichLink;
import oracle.ui.pattern.dynamicShell.TabContext;

public class CheckpointLauncherBean {

    public String setUserInfoTestData() {
        UserInfo userInfo = (UserInfo)JSFUtils.resolveExpression("#{userInfo}");
        String username = "test user";
        
        userInfo.setUserName(username);
        userInfo.setName("admin");
        userInfo.setThemeName("mod1skin");
        userInfo.setLanguage("ar");
        // changeLocal runs only after setLanguage has stored the new language.
        userInfo.changeLocal();
        userInfo.setSessionId("999999999999");
        
        JSFUtils.setExpressionValue("#{sessionScope.userId}", "1");
        JSFUtils.setExpressionValue("#{sessionScope.appSessionId}", "999999999999");
        
        // Returning null keeps JSF on the current page.
        return null;
    }

    public void selectOrCreateNewTab(ActionEvent actionEvent) {
        RichLink link = (RichLink) actionEvent.getComponent();
        // flowName and flowLoc must be set as link attributes; a missing one fails at toString.
        String flowName = link.getAttributes().get("flowName").toString();
        String flowLoc = link.getAttributes().get("flowLoc").toString();
        String corDocDetailId="";
        if(link.getAttributes().get("corDocDetailId")!= null){
            corDocDetailId = link.getAttributes().get("corDocDetailId").toString();
        }
        try    {
            Map map= new HashMap();
            // The id is passed as a flow parameter only when it is non-empty; otherwise the flow
            // opens with an empty map.
            if(corDocDetailId !=null && !corDocDetailId.equals("")){
                map.put("corDocDetailId", corDocDetailId);
            }
            TabContext.getCurrentInstance().addTab(flowName, flowLoc, map);
        }
        catch (TabContext.TabOverflowException e) {
            // When the shell has no room for another tab, the exception's default handling runs
            // instead of the exception propagating.
            e.handleDefault();
        }
    }
}
