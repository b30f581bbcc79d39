/*
 * Backs a dashboard page that draws four Highcharts charts (column, pie, horizontal bar and line)
 * by queuing JavaScript into the current JSF response. Each chart path works the same way. A
 * public action, a disclosure listener or the phase listener picks a page container id. A private
 * helper then asks the prepareChart operation binding for a String array by chart id, and draw
 * turns that array into a Highcharts.chart call queued through ExtendedRenderKitService. The max
 * variants first show their bound popup and then draw into a separate container. The rest of the
 * class holds page component bindings, a timestamp string and navigation helpers that read view
 * scope or switch the dynamic shell's main content.
 */
package com.jallaza.checkpoint.view.managed.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.component.html.HtmlInputHidden;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

import oracle.adf.model.BindingContext;
import oracle.adf.share.ADFContext;
import oracle.adf.view.rich.component.rich.RichForm;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.fragment.RichPageTemplate;
import oracle.adf.view.rich.component.rich.input.RichInputDate;
import oracle.adf.view.rich.component.rich.input.RichInputNumberSpinbox;
import oracle.adf.view.rich.component.rich.input.RichInputText;
import oracle.adf.view.rich.component.rich.layout.RichPanelBox;
import oracle.adf.view.rich.component.rich.layout.RichPanelDashboard;
import oracle.adf.view.rich.component.rich.layout.RichPanelFormLayout;
import oracle.adf.view.rich.component.rich.layout.RichPanelGroupLayout;
import oracle.adf.view.rich.component.rich.layout.RichPanelHeader;
import oracle.adf.view.rich.component.rich.layout.RichToolbar;
import oracle.adf.view.rich.component.rich.layout.RichToolbox;
import oracle.adf.view.rich.component.rich.nav.RichCommandToolbarButton;
import oracle.adf.view.rich.component.rich.output.RichSpacer;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.ui.pattern.dynamicShell.TabContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.myfaces.trinidad.event.DisclosureEvent;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class dashboardBean
   
    
    {
        
    /**
     * Formatted once when the bean is created, so it shows the creation time, not the time of each
     * render. hh is the 12-hour clock and a is the AM/PM marker, so 14:05 renders as 02:05
     * followed by PM in an English locale; the setter can overwrite the value with any string.
     */
    private String currentDate=new SimpleDateFormat("dd.MM.yyyy hh:mm a").format(new Date());
    /**
     * Seen in EL as the property isNewAccountEnabled, because the getter is named
     * getIsNewAccountEnabled rather than isNewAccountEnabled; defaults to false until the setter
     * runs.
     */
    private boolean isNewAccountEnabled;
    /**
     * Popup bindings injected by the page. maxPie, maxBar, maxLine and doMax_action call show on
     * them, so each one must be bound before its action runs, or the call throws
     * NullPointerException.
     */
    private RichPopup piePopup;
    private RichPopup barPopup;
    private RichPopup linePopup;
    private RichPopup p1;
    /**
     * Hidden input bound from the page; this bean only stores and returns it.
     */
    private HtmlInputHidden signingInstitution;


    /**
     * Page component bindings. Each is stored and returned only through its setter/getter pair
     * below, and no chart method reads them.
     */
    private RichPanelDashboard pd1;
    private RichPanelBox pb5;
    private RichPanelGroupLayout pgl7;
    private RichInputNumberSpinbox ins11;
    private RichSpacer s17;
    private RichInputNumberSpinbox ins12;
    private RichSpacer s19;
    private RichToolbar t7;
    private RichCommandToolbarButton ctb8;
    private RichSpacer s20;
    private RichCommandToolbarButton ctb10;
    private RichPanelBox pb6;
    private RichToolbox t8;
    private RichToolbar t10;
    private RichInputNumberSpinbox ins13;
    private RichInputNumberSpinbox ins14;
    private RichSpacer s21;
    private RichCommandToolbarButton ctb11;
    private RichSpacer s22;
    private RichCommandToolbarButton ctb12;
    private RichPanelBox pb7;
    private RichToolbox t11;
    private RichToolbar t12;
    private RichInputDate id4;
    private RichInputDate id5;
    private RichSpacer s23;
    private RichCommandToolbarButton ctb13;
    private RichSpacer s24;
    private RichCommandToolbarButton ctb14;
    private RichPanelBox pb8;
    private RichToolbox t13;
    private RichToolbar t14;
    private RichInputDate id6;
    private RichInputDate id7;
    private RichSpacer s25;
    private RichCommandToolbarButton ctb15;
    private RichSpacer s26;
    private RichCommandToolbarButton ctb16;
    /**
     * Search-criteria inputs and their form layout, held the same way for component binding only.
     */
    private RichInputText firstNameCri;
    private RichInputText lastNameCri;
    private RichInputText clientNumberCri;
    private RichInputText mobuleCri;
    private RichInputText cardNumberCri;
    private RichPanelFormLayout searchCriteriaForm;
    private RichForm f1;
    private RichPageTemplate pt1;
    private RichPanelHeader ph1;
    private RichPanelDashboard pd2;
    private RichPanelBox pb1;
    private RichPanelGroupLayout pgl1;
    private RichInputNumberSpinbox id3;
    private RichSpacer s4;
    private RichInputNumberSpinbox ins1;
    private RichSpacer s3;
    private RichToolbar t9;
    private RichCommandToolbarButton ctb7;
    private RichSpacer s9;
    private RichCommandToolbarButton ctb5;
    private RichPanelBox pb2;
    private RichToolbox t3;
    private RichToolbar t4;
    private RichSpacer s5;
    private RichCommandToolbarButton ctb6;
    private RichSpacer s6;
    private RichCommandToolbarButton ctb2;
    private RichPanelBox pb3;
    private RichToolbox t5;
    private RichToolbar t6;
    private RichInputDate id9;
    private RichInputDate id8;
    private RichSpacer s7;
    private RichCommandToolbarButton ctb9;
    private RichSpacer s8;
    private RichCommandToolbarButton ctb3;
    private RichPanelBox pb4;
    private RichToolbox t1;
    private RichToolbar t2;
    private RichInputDate id1;
    private RichInputDate id2;
    private RichSpacer s2;
    private RichCommandToolbarButton ctb4;
    private RichSpacer s1;
    private RichCommandToolbarButton ctb1;
    private RichInputNumberSpinbox ins2;
    private RichInputNumberSpinbox ins3;
    
    
  /**
   * Queues a call to the page's showNotificationCallback function, which runs in the browser after
   * this response. That function must exist on the page for the script to run. Returning null
   * keeps JSF on the current view.
   */
  public String jquery() {
      FacesContext context = FacesContext.getCurrentInstance();
      ExtendedRenderKitService erks = Service.getService(context.getRenderKit(), ExtendedRenderKitService.class);
      erks.addScript(context, "showNotificationCallback('JQuery Loaded successfully')");
     return null;
  }
        
        public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }
        
        /**
         * Resolves the binding container of the page being processed on every call instead of
         * caching it, so lookups in chart and executeParamsLev1Action always use the active page
         * definition.
         */
        public BindingContainer getBindings() {
            return BindingContext.getCurrent().getCurrentBindingsEntry();
        }

        /**
         * Runs the page's ExecuteWithParams operation with whatever parameter values its binding
         * already holds. The outcome is null on both paths, so the user stays on the current view,
         * and errors are only checked here, not reported.
         */
        public String executeParamsLev1Action() {
            BindingContainer bindings = getBindings();
            OperationBinding operationBinding = bindings.getOperationBinding("ExecuteWithParams");
            operationBinding.execute();
            if (!operationBinding.getErrors().isEmpty()) {
                return null;
            }
          return null;  
        }
    
    public void setIsNewAccountEnabled(boolean isNewAccountEnabled) {
        this.isNewAccountEnabled = isNewAccountEnabled;
    }

    public boolean getIsNewAccountEnabled() {
        return isNewAccountEnabled;
    }
  
 /**
  * Returns the String that view scope holds under leftLinkAction as the navigation outcome. If the
  * key is absent the outcome is null and the view does not change; a non-String value there fails
  * the cast with ClassCastException.
  */
 public String leftLinkMethodAction() {
         return (String) ADFContext.getCurrent().getViewScope().get("leftLinkAction");
     }
     
    /**
     * Phase listener that draws only the column chart. It does so only during RENDER_RESPONSE of
     * the first, non-postback request, so on postbacks the charts are redrawn only by the
     * disclosure and refresh methods.
     */
    public void beforeLoad(PhaseEvent phaseEvent) {
        PhaseId phaseId = phaseEvent.getPhaseId();
       
        // Both conditions are needed. Without the phase check the chart would be drawn in every
        // phase this listener sees. Without the postback check it would be redrawn on every
        // partial request.
        if ( phaseId == PhaseId.RENDER_RESPONSE && !AdfFacesContext.getCurrentInstance().isPostback()) {

                try {
                   
                    columnData("ColumnChartContainer");
                } catch (Exception e) {

                    e.printStackTrace();
                }

           
        }
    }
    
    
    /**
     * Pie uses chart id 1 and ignores categories and drill-down. The series name is
     * JavaScript-escaped, but c[5] is inserted unchanged, so it must already be valid
     * array-element text such as 30,45,25.
     */
    private void pieData(String div) {
        String[] c = chart("1");
        // A null first element is the only case that skips drawing. The target div always comes
        // from the argument, never from c[0].
        if (c[0] != null)
            draw(div, c, "pie", "series: [{name: '" + StringEscapeUtils.escapeJavaScript(c[3]) + "', data: [" + c[5] + "]}]");
    }
    
    /**
     * Bar uses chart id 4 and is the only chart that reads c[6], which it places inside
     * drilldown.series, so the array needs at least seven elements. colorByPoint gives each point
     * its own color, and the category axis type takes its labels from the point names in the data.
     */
    private void hbarData(String div) {
        String[] c = chart("4");
        if (c[0] != null)
            draw(div, c, "bar", "xAxis: {type: 'category'}, series: [{name: '" + StringEscapeUtils.escapeJavaScript(c[3]) +
                 "', colorByPoint: true, data: [" + c[5] +
                 "]}], drilldown: {series: [" + c[6] + "]}");
    }
    /**
     * Line uses chart id 3 and builds the same single-series option as the pie, differing only in
     * chart type.
     */
    private void lineData(String div) {
        String[] c = chart("3");
        if (c[0] != null)
            draw(div, c, "line", "series: [{name: '" + StringEscapeUtils.escapeJavaScript(c[3]) + "', data: [" + c[5] + "]}]");
    }
    
    /**
     * Column uses chart id 2 and is the only chart that reads c[4], into xAxis.categories. With
     * c[4] = 'Q1','Q2' and c[5] = 3,5 the chart shows two columns labelled Q1 and Q2 with heights
     * 3 and 5.
     */
    private void columnData(String div) {
        String[] c = chart("2");
        if (c[0] != null)
            draw(div, c, "column", "xAxis: {categories: [" + c[4] + "]}, series: [{name: '" + StringEscapeUtils.escapeJavaScript(c[3]) +
                 "', data: [" + c[5] + "]}]");
    }

    // {div, title, subtitle, series name, categories, data, drill-down} of the user's chart definition
    private String[] chart(String chartId) {
        // Sets the chartId parameter on the prepareChart binding, then executes it and casts the
        // result to String[]. A result of any other type fails with ClassCastException before the
        // caller reads c[0].
        OperationBinding prepareChart = getBindings().getOperationBinding("prepareChart");
        prepareChart.getParamsMap().put("chartId", chartId);
        return (String[])prepareChart.execute();
    }

    /**
     * Builds one Highcharts.chart statement. The div and type go in unescaped and must not contain
     * a single quote. Title c[1] and subtitle c[2] are escaped, and the prebuilt series text
     * becomes the last option. Example: div ColumnChartContainer, type column and title Sales give
     * Highcharts.chart('ColumnChartContainer', {chart: {type: 'column'}, title: {text: 'Sales'},
     * subtitle: {...}, xAxis: ..., series: ...});
     */
    private void draw(String div, String[] c, String type, String series) {
        FacesContext context = FacesContext.getCurrentInstance();
        ExtendedRenderKitService erks = Service.getService(context.getRenderKit(), ExtendedRenderKitService.class);
        // addScript queues the text to run in the browser with this response. Several draw calls
        // in one request, as in filterCharts, queue one statement each in call order.
        erks.addScript(context, "Highcharts.chart('" + div + "', {chart: {type: '" + type + "'}, title: {text: '" +
                       StringEscapeUtils.escapeJavaScript(c[1]) + "'}, subtitle: {text: '" + StringEscapeUtils.escapeJavaScript(c[2]) +
                       "'}, " + series + "});");
    }

    public void setPiePopup(RichPopup piePopup) {
        this.piePopup = piePopup;
    }

    public RichPopup getPiePopup() {
        return piePopup;
    }

    public void setLinePopup(RichPopup linePopup) {
        this.linePopup = linePopup;
    }

    public RichPopup getLinePopup() {
        return linePopup;
    }

    /**
     * Shows the pie popup and, in the same request, queues the pie chart into
     * maxPieChartContainer. That container id differs from the inline pieChartContainer, so the
     * inline chart is not redrawn.
     */
    public void maxPie() {
        RichPopup.PopupHints rp = new RichPopup.PopupHints();
        piePopup.show(rp);
         pieData("maxPieChartContainer");
    }
    
    /**
     * Same sequence for the line chart: show linePopup, then draw chart id 3 into
     * maxLineChartContainer.
     */
    public void maxLine() {
        RichPopup.PopupHints rp = new RichPopup.PopupHints();
        linePopup.show(rp);
         lineData("maxLineChartContainer");
    }

    /**
     * Same sequence for the bar chart: show barPopup, then draw chart id 4 into
     * maxBarChartContainer.
     */
    public void maxBar() {
        RichPopup.PopupHints rp = new RichPopup.PopupHints();
        barPopup.show(rp);
         hbarData("maxBarChartContainer");
    }

    public void setBarPopup(RichPopup barPopup) {
        this.barPopup = barPopup;
    }

    public RichPopup getBarPopup() {
        return barPopup;
    }
    
    /**
     * Redraws the inline pie with fresh data from prepareChart, using the same container as
     * pieDisclosure.
     */
    public void refreshPieAction(){
         pieData("pieChartContainer");
    }

    /**
     * The disclosure listeners draw only when their box is expanded. Collapsing queues nothing,
     * and each expand calls prepareChart again, so the data is re-fetched rather than reused.
     */
    public void barDisclosure(DisclosureEvent disclosureEvent) {
        if (disclosureEvent.isExpanded())
            hbarData("BarChartContainer");
    }

    /**
     * Line box disclosure; draws into LineChartContainer, the same id used by refreshLineAction.
     */
    public void lineDisclosure(DisclosureEvent disclosureEvent) {
        if (disclosureEvent.isExpanded())
            lineData("LineChartContainer");
    }

    /**
     * Pie box disclosure; draws into pieChartContainer, the same id used by refreshPieAction and
     * filterCharts.
     */
    public void pieDisclosure(DisclosureEvent disclosureEvent) {
        if (disclosureEvent.isExpanded())
            pieData("pieChartContainer");
    }

    /**
     * Column box disclosure; draws into ColumnChartContainer, the same container beforeLoad fills
     * on the first render.
     */
    public void columnDisclosure(DisclosureEvent disclosureEvent) {
        if (disclosureEvent.isExpanded())
            columnData("ColumnChartContainer");
    }



    /**
     * Column counterpart of maxPie, using popup p1 through its getter. The container id is matched
     * exactly as spelled, maxColmunChartContainer, which refreshMaxColumnAction uses as well.
     */
    public void doMax_action() {
        RichPopup.PopupHints rph = new RichPopup.PopupHints();
        getP1().show(rph);
        columnData("maxColmunChartContainer");
    }

    /**
     * The refresh actions redraw one chart into a fixed container and never show or hide a popup.
     * The max variants therefore draw into the popup container whatever the popup's current state.
     */
    public void refreshBarAction()
    {
        hbarData("BarChartContainer");
    }
    
    public void refreshColumnAction()
    {
        columnData("ColumnChartContainer");
    }
    
    public void refreshLineAction()
    {
        lineData("LineChartContainer");
    }
    
    
    /**
     * Redraws chart id 4 into the bar popup's container without calling show.
     */
    public void refreshMaxBarAction()
    {
        hbarData("maxBarChartContainer");
    }
    
    public void refreshMaxPieAction()
    {
        pieData("maxPieChartContainer");
    }
    
    public void refreshMaxLineAction()
    {
        lineData("maxLineChartContainer");
    }


    /**
     * Plain setter for the hidden-input binding; nothing in this bean reads its value.
     */
    public void setSigningInstitution(HtmlInputHidden signingInstitution) {
        this.signingInstitution = signingInstitution;
    }

    /**
     * Redraws chart id 2 into the same popup container that doMax_action fills.
     */
    public void refreshMaxColumnAction() {
       
        columnData("maxColmunChartContainer");
        
    }

    public HtmlInputHidden getSigningInstitution() {
        return signingInstitution;
    }

    public RichPopup getP1() {
        return p1;
    }

    public void setP1(RichPopup p1) {
        this.p1 = p1;
    }
    
    
    /**
     * From here the getter/setter pairs only store and return component instances for page
     * binding. Renaming a field's accessors means changing every binding expression that refers to
     * that property name.
     */
    public void setPd1(RichPanelDashboard pd1) {
        this.pd1 = pd1;
    }

    public RichPanelDashboard getPd1() {
        return pd1;
    }

    public void setPb5(RichPanelBox pb5) {
        this.pb5 = pb5;
    }

    public RichPanelBox getPb5() {
        return pb5;
    }

    public void setPgl7(RichPanelGroupLayout pgl7) {
        this.pgl7 = pgl7;
    }

    public RichPanelGroupLayout getPgl7() {
        return pgl7;
    }

    public void setIns11(RichInputNumberSpinbox ins11) {
        this.ins11 = ins11;
    }

    public RichInputNumberSpinbox getIns11() {
        return ins11;
    }

    public void setS17(RichSpacer s17) {
        this.s17 = s17;
    }

    public RichSpacer getS17() {
        return s17;
    }

    public void setIns12(RichInputNumberSpinbox ins12) {
        this.ins12 = ins12;
    }

    public RichInputNumberSpinbox getIns12() {
        return ins12;
    }

    public void setS19(RichSpacer s19) {
        this.s19 = s19;
    }

    public RichSpacer getS19() {
        return s19;
    }

    public void setT7(RichToolbar t7) {
        this.t7 = t7;
    }

    public RichToolbar getT7() {
        return t7;
    }

    public void setCtb8(RichCommandToolbarButton ctb8) {
        this.ctb8 = ctb8;
    }

    public RichCommandToolbarButton getCtb8() {
        return ctb8;
    }

    public void setS20(RichSpacer s20) {
        this.s20 = s20;
    }

    public RichSpacer getS20() {
        return s20;
    }

    public void setCtb10(RichCommandToolbarButton ctb10) {
        this.ctb10 = ctb10;
    }

    public RichCommandToolbarButton getCtb10() {
        return ctb10;
    }

    public void setPb6(RichPanelBox pb6) {
        this.pb6 = pb6;
    }

    public RichPanelBox getPb6() {
        return pb6;
    }

    public void setT8(RichToolbox t8) {
        this.t8 = t8;
    }

    public RichToolbox getT8() {
        return t8;
    }

    public void setT10(RichToolbar t10) {
        this.t10 = t10;
    }

    public RichToolbar getT10() {
        return t10;
    }

    public void setIns13(RichInputNumberSpinbox ins13) {
        this.ins13 = ins13;
    }

    public RichInputNumberSpinbox getIns13() {
        return ins13;
    }

    public void setIns14(RichInputNumberSpinbox ins14) {
        this.ins14 = ins14;
    }

    public RichInputNumberSpinbox getIns14() {
        return ins14;
    }

    public void setS21(RichSpacer s21) {
        this.s21 = s21;
    }

    public RichSpacer getS21() {
        return s21;
    }

    public void setCtb11(RichCommandToolbarButton ctb11) {
        this.ctb11 = ctb11;
    }

    public RichCommandToolbarButton getCtb11() {
        return ctb11;
    }

    public void setS22(RichSpacer s22) {
        this.s22 = s22;
    }

    public RichSpacer getS22() {
        return s22;
    }

    public void setCtb12(RichCommandToolbarButton ctb12) {
        this.ctb12 = ctb12;
    }

    public RichCommandToolbarButton getCtb12() {
        return ctb12;
    }

    public void setPb7(RichPanelBox pb7) {
        this.pb7 = pb7;
    }

    public RichPanelBox getPb7() {
        return pb7;
    }

    public void setT11(RichToolbox t11) {
        this.t11 = t11;
    }

    public RichToolbox getT11() {
        return t11;
    }

    public void setT12(RichToolbar t12) {
        this.t12 = t12;
    }

    public RichToolbar getT12() {
        return t12;
    }

    public void setId4(RichInputDate id4) {
        this.id4 = id4;
    }

    public RichInputDate getId4() {
        return id4;
    }

    public void setId5(RichInputDate id5) {
        this.id5 = id5;
    }

    public RichInputDate getId5() {
        return id5;
    }

    public void setS23(RichSpacer s23) {
        this.s23 = s23;
    }

    public RichSpacer getS23() {
        return s23;
    }

    public void setCtb13(RichCommandToolbarButton ctb13) {
        this.ctb13 = ctb13;
    }

    public RichCommandToolbarButton getCtb13() {
        return ctb13;
    }

    public void setS24(RichSpacer s24) {
        this.s24 = s24;
    }

    public RichSpacer getS24() {
        return s24;
    }

    public void setCtb14(RichCommandToolbarButton ctb14) {
        this.ctb14 = ctb14;
    }

    public RichCommandToolbarButton getCtb14() {
        return ctb14;
    }

    public void setPb8(RichPanelBox pb8) {
        this.pb8 = pb8;
    }

    public RichPanelBox getPb8() {
        return pb8;
    }

    public void setT13(RichToolbox t13) {
        this.t13 = t13;
    }

    public RichToolbox getT13() {
        return t13;
    }

    public void setT14(RichToolbar t14) {
        this.t14 = t14;
    }

    public RichToolbar getT14() {
        return t14;
    }

    public void setId6(RichInputDate id6) {
        this.id6 = id6;
    }

    public RichInputDate getId6() {
        return id6;
    }

    public void setId7(RichInputDate id7) {
        this.id7 = id7;
    }

    public RichInputDate getId7() {
        return id7;
    }

    public void setS25(RichSpacer s25) {
        this.s25 = s25;
    }

    public RichSpacer getS25() {
        return s25;
    }

    public void setCtb15(RichCommandToolbarButton ctb15) {
        this.ctb15 = ctb15;
    }

    public RichCommandToolbarButton getCtb15() {
        return ctb15;
    }

    public void setS26(RichSpacer s26) {
        this.s26 = s26;
    }

    public RichSpacer getS26() {
        return s26;
    }

    public void setCtb16(RichCommandToolbarButton ctb16) {
        this.ctb16 = ctb16;
    }

    public RichCommandToolbarButton getCtb16() {
        return ctb16;
    }

    public void setFirstNameCri(RichInputText firstNameCri) {
        this.firstNameCri = firstNameCri;
    }

    public RichInputText getFirstNameCri() {
        return firstNameCri;
    }

    public void setLastNameCri(RichInputText lastNameCri) {
        this.lastNameCri = lastNameCri;
    }

    public RichInputText getLastNameCri() {
        return lastNameCri;
    }

    public void setClientNumberCri(RichInputText clientNumberCri) {
        this.clientNumberCri = clientNumberCri;
    }

    public RichInputText getClientNumberCri() {
        return clientNumberCri;
    }

    public void setMobuleCri(RichInputText mobuleCri) {
        this.mobuleCri = mobuleCri;
    }

    public RichInputText getMobuleCri() {
        return mobuleCri;
    }

    public void setCardNumberCri(RichInputText cardNumberCri) {
        this.cardNumberCri = cardNumberCri;
    }

    public RichInputText getCardNumberCri() {
        return cardNumberCri;
    }

    public void setSearchCriteriaForm(RichPanelFormLayout searchCriteriaForm) {
        this.searchCriteriaForm = searchCriteriaForm;
    }

    public RichPanelFormLayout getSearchCriteriaForm() {
        return searchCriteriaForm;
    }

    public void setF1(RichForm f1) {
        this.f1 = f1;
    }

    public RichForm getF1() {
        return f1;
    }

    public void setPt1(RichPageTemplate pt1) {
        this.pt1 = pt1;
    }

    public RichPageTemplate getPt1() {
        return pt1;
    }

    public void setPh1(RichPanelHeader ph1) {
        this.ph1 = ph1;
    }

    public RichPanelHeader getPh1() {
        return ph1;
    }

    public void setPd2(RichPanelDashboard pd2) {
        this.pd2 = pd2;
    }

    public RichPanelDashboard getPd2() {
        return pd2;
    }

    public void setPb1(RichPanelBox pb1) {
        this.pb1 = pb1;
    }

    public RichPanelBox getPb1() {
        return pb1;
    }

    public void setPgl1(RichPanelGroupLayout pgl1) {
        this.pgl1 = pgl1;
    }

    public RichPanelGroupLayout getPgl1() {
        return pgl1;
    }

    public void setId3(RichInputNumberSpinbox id3) {
        this.id3 = id3;
    }

    public RichInputNumberSpinbox getId3() {
        return id3;
    }

    public void setS4(RichSpacer s4) {
        this.s4 = s4;
    }

    public RichSpacer getS4() {
        return s4;
    }

    public void setIns1(RichInputNumberSpinbox ins1) {
        this.ins1 = ins1;
    }

    public RichInputNumberSpinbox getIns1()
    {        
        return ins1;
    }

    public void setS3(RichSpacer s3) {
        this.s3 = s3;
    }

    public RichSpacer getS3() {
        return s3;
    }

    public void setT9(RichToolbar t9) {
        this.t9 = t9;
    }

    public RichToolbar getT9() {
        return t9;
    }

    public void setCtb7(RichCommandToolbarButton ctb7) {
        this.ctb7 = ctb7;
    }

    public RichCommandToolbarButton getCtb7() {
        return ctb7;
    }

    public void setS9(RichSpacer s9) {
        this.s9 = s9;
    }

    public RichSpacer getS9() {
        return s9;
    }

    public void setCtb5(RichCommandToolbarButton ctb5) {
        this.ctb5 = ctb5;
    }

    public RichCommandToolbarButton getCtb5() {
        return ctb5;
    }

    public void setPb2(RichPanelBox pb2) {
        this.pb2 = pb2;
    }

    public RichPanelBox getPb2() {
        return pb2;
    }

    public void setT3(RichToolbox t3) {
        this.t3 = t3;
    }

    public RichToolbox getT3() {
        return t3;
    }

    public void setT4(RichToolbar t4) {
        this.t4 = t4;
    }

    public RichToolbar getT4() {
        return t4;
    }

    public void setS5(RichSpacer s5) {
        this.s5 = s5;
    }

    public RichSpacer getS5() {
        return s5;
    }

    public void setCtb6(RichCommandToolbarButton ctb6) {
        this.ctb6 = ctb6;
    }

    /**
     * Redraws all four inline charts in one request, in the order column, pie, bar, line, with
     * four separate prepareChart calls. A result with a null first element skips only that chart.
     * Nothing here catches exceptions, so one thrown by an earlier chart stops the later ones. The
     * null outcome keeps the current view.
     */
    public String filterCharts()
    {
        columnData("ColumnChartContainer");
        pieData("pieChartContainer");
        hbarData("BarChartContainer");
        lineData("LineChartContainer");
        
        return null;
    }
    public RichCommandToolbarButton getCtb6() {
        return ctb6;
    }

    public void setS6(RichSpacer s6) {
        this.s6 = s6;
    }

    public RichSpacer getS6() {
        return s6;
    }

    public void setCtb2(RichCommandToolbarButton ctb2) {
        this.ctb2 = ctb2;
    }

    public RichCommandToolbarButton getCtb2() {
        return ctb2;
    }

    public void setPb3(RichPanelBox pb3) {
        this.pb3 = pb3;
    }

    public RichPanelBox getPb3() {
        return pb3;
    }

    public void setT5(RichToolbox t5) {
        this.t5 = t5;
    }

    public RichToolbox getT5() {
        return t5;
    }

    public void setT6(RichToolbar t6) {
        this.t6 = t6;
    }

    public RichToolbar getT6() {
        return t6;
    }

    public void setId9(RichInputDate id9) {
        this.id9 = id9;
    }

    public RichInputDate getId9() {
        return id9;
    }

    public void setId8(RichInputDate id8) {
        this.id8 = id8;
    }

    public RichInputDate getId8() {
        return id8;
    }

    public void setS7(RichSpacer s7) {
        this.s7 = s7;
    }

    public RichSpacer getS7() {
        return s7;
    }

    public void setCtb9(RichCommandToolbarButton ctb9) {
        this.ctb9 = ctb9;
    }

    public RichCommandToolbarButton getCtb9() {
        return ctb9;
    }

    public void setS8(RichSpacer s8) {
        this.s8 = s8;
    }

    public RichSpacer getS8() {
        return s8;
    }

    public void setCtb3(RichCommandToolbarButton ctb3) {
        this.ctb3 = ctb3;
    }

    public RichCommandToolbarButton getCtb3() {
        return ctb3;
    }

    public void setPb4(RichPanelBox pb4) {
        this.pb4 = pb4;
    }

    public RichPanelBox getPb4() {
        return pb4;
    }

    public void setT1(RichToolbox t1) {
        this.t1 = t1;
    }

    public RichToolbox getT1() {
        return t1;
    }

    public void setT2(RichToolbar t2) {
        this.t2 = t2;
    }

    public RichToolbar getT2() {
        return t2;
    }

    public void setId1(RichInputDate id1) {
        this.id1 = id1;
    }

    public RichInputDate getId1() {
        return id1;
    }

    public void setId2(RichInputDate id2) {
        this.id2 = id2;
    }

    public RichInputDate getId2() {
        return id2;
    }

    public void setS2(RichSpacer s2) {
        this.s2 = s2;
    }

    public RichSpacer getS2() {
        return s2;
    }

    public void setCtb4(RichCommandToolbarButton ctb4) {
        this.ctb4 = ctb4;
    }

    public RichCommandToolbarButton getCtb4() {
        return ctb4;
    }

    public void setS1(RichSpacer s1) {
        this.s1 = s1;
    }

    public RichSpacer getS1() {
        return s1;
    }

    public void setCtb1(RichCommandToolbarButton ctb1) {
        this.ctb1 = ctb1;
    }

    public RichCommandToolbarButton getCtb1() {
        return ctb1;
    }

    public void setIns2(RichInputNumberSpinbox ins2) {
        this.ins2 = ins2;
    }

    public RichInputNumberSpinbox getIns2() {
        return ins2;
    }

    public void setIns3(RichInputNumberSpinbox ins3) {
        this.ins3 = ins3;
    }

    public RichInputNumberSpinbox getIns3() {
        return ins3;
    }
    /**
     * Client listener that replaces the dynamic shell's main content with the task flow at the
     * given document path; the part after # is the task flow id. Any exception from setMainContent
     * is printed and swallowed, so the client event itself does not fail.
     */
    public void launchDefaultActivity(ClientEvent clientEvent) {
        TabContext tabContext = TabContext.getCurrentInstance();
        try {
            tabContext.setMainContent("/WEB-INF/taskflows/checkpoints/administration/dashBoardTF.xml#dashBoardTF");
        } catch (Exception e) { 
           
        e.printStackTrace();
        }
    }
}
