/*
 * Checks the dashboard through the script text in the host's responses, matching fragments of the
 * Highcharts.chart calls the bean emits, and checks its other bean actions. Tests that change data
 * add rows with Db or sql and remove them in finally blocks, so other tests keep seeing the seeded
 * charts_reporting and sales rows. Each test opens the page with DASHBOARD first. Settings such as
 * #{userInfo.orgId} and #{userInfo.locale} go in the same request before the action that reads
 * them.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Jobs 45 and 46: the dashboard's charts (drawn by the scripts the page emits) and its other actions. */
class DashboardTest extends LoggedInPageTest {
    /**
     * Request prefix that opens the dashboard's page definition.
     */
    private static final String DASHBOARD = "page com_jallaza_checkpoint_view_dashboardPageDef";

    /** Job 45: the charts of the seeded sales and purchases, redrawn with a new sale; the maximized charts; the financial summary. */
    @Test
    void chartsFollowTheSales() throws Exception {
        // The first page load is expected to draw the monthly sales column chart with the seeded
        // months.
        assertShows(host.request(DASHBOARD),
                    "script Highcharts.chart('ColumnChartContainer', {chart: {type: 'column'}, title: {text: 'Monthly sales'}",
                    "xAxis: {categories: [", "'2025-01', '2025-02'");
        // filterCharts redraws the charts together, so one response holds the pie, the bar with
        // its drilldown and the line scripts.
        String all = host.request("action #{dashboardBean.filterCharts}");
        assertShows(all, "Highcharts.chart('pieChartContainer', {chart: {type: 'pie'}, title: {text: 'Sales by product'}",
                    "'Chocolate bar',", "Highcharts.chart('BarChartContainer', {chart: {type: 'bar'}", "\"drilldown\": \"Ahmad Stores\"",
                    "drilldown: {series: [{\"name\": \"", "\"id\": \"Ahmad Stores\", \"data\": [[", "]]}]}});",
                    "Highcharts.chart('LineChartContainer', {chart: {type: 'line'}, title: {text: 'Monthly purchases'}",
                    "series: [{name: 'Purchases', data: [");
        // nanoTime makes the name distinct per run. js is the name with each double quote preceded
        // by a backslash, the form it must take inside the script's double-quoted JSON strings:
        // Dashboard "customer" 5 becomes Dashboard \"customer\" 5.
        String name = "Dashboard \"customer\" " + System.nanoTime(), js = name.replace("\"", "\\\""); // a name stays a string of the script
        // The future month and the name must be absent before the sale exists, so their later
        // presence comes from the refresh.
        assertFalse(all.contains("'2030-07'") || all.contains(name), all);
        try (Db db = new Db()) {
            // made holds the customer, warehouse and order ids; only the first two are needed to
            // remove them.
            int[] made = db.customerWithSale(name, "2030-07-15", "77.25");
            try {
                // The new customer must appear as a bar point with its net as y and as a drilldown
                // series, and its month as a column category.
                assertShows(host.request("action #{dashboardBean.refreshBarAction}; action #{dashboardBean.refreshColumnAction}"),
                            "\"name\": \"" + js + "\",\n", "\"y\": 77.25,", "\"id\": \"" + js + "\", \"data\": [[", "'2030-07'");
            } finally {
                // Runs even when the assertion fails, so the extra customer never reaches other
                // tests' charts.
                db.remove(made[0], made[1]);
            }
        }
        // Each maximise action must show its popup and draw into its own max container; the pie
        // disclosure opened (true) redraws the small pie.
        assertShows(host.request("action #{dashboardBean.maxPie}; action #{dashboardBean.maxLine}; action #{dashboardBean.maxBar}; " +
                                 "action #{dashboardBean.doMax_action}; listener #{dashboardBean.pieDisclosure} DisclosureEvent pb1 true"),
                    "popup shown piePopup", "Highcharts.chart('maxPieChartContainer'", "popup shown linePopup",
                    "Highcharts.chart('maxLineChartContainer'", "popup shown barPopup", "Highcharts.chart('maxBarChartContainer'",
                    "popup shown p1", "Highcharts.chart('maxColmunChartContainer'", "Highcharts.chart('pieChartContainer'");
        // A disclosure closing (false) must draw no chart.
        assertFalse(host.request("listener #{dashboardBean.lineDisclosure} DisclosureEvent pb2 false").contains("Highcharts"));
        // The first print gives the names of the summary's values and the second the values, in
        // the same order.
        String call = host.request("print #{bindings.testCallPrepared.execute()[0]}; print #{bindings.testCallPrepared.result[1]}");
        assertShows(call, "'SALES'", "'RECEIVABLE_DUES'", "'PURCHASES'", "'TREASURY_BALANCE'", "'FINANCIAL_STAT'");
        // Takes the value at the position of 'SALES' in the name list: names 'SALES', 'PURCHASES'
        // with values 10, 4 give 10.
        String sales = printed(call, "#{bindings.testCallPrepared.result[1]}").split(", ")[
            Arrays.asList(printed(call, "#{bindings.testCallPrepared.execute()[0]}").split(", ")).indexOf("'SALES'")];
        // The count is 1 only when that value equals the sum of order_net over all sales_trans
        // rows.
        assertEquals(1, count("select count(*) from (select sum(order_net) s from sales_trans) t where s = " + sales), call);
        // With org 2 and its definitions removed by the other tests, filtering is expected to draw
        // no chart.
        assertFalse(host.request("set #{userInfo.orgId}=2; action #{dashboardBean.filterCharts}").contains("Highcharts"));
    }

    /** Job 45: an organisation with chart definitions but no sales yet gets empty charts, not null values. */
    @Test
    void chartsWithoutSalesAreEmpty() throws Exception {
        host.request(DASHBOARD);
        // Copies definitions 2 and 4 of org 1 to org 2, rewriting the query's org filter so the
        // charts read org 2's rows.
        sql("insert into charts_reporting (chart_id, system_id, org_id, locale, query_syntax, title, subtitle, div, series_name) " +
            "select chart_id, system_id, 2, locale, replace(query_syntax, 'org_id = 1', 'org_id = 2'), title, subtitle, div, series_name " +
            "from charts_reporting where org_id = 1 and chart_id in (2, 4)");
        try {
            // Both charts must come out with empty arrays for categories, data and drilldown
            // series.
            assertShows(host.request("set #{userInfo.orgId}=2; action #{dashboardBean.refreshColumnAction}; action #{dashboardBean.refreshBarAction}"),
                        "xAxis: {categories: []}, series: [{name: 'Sales', data: []}]});",
                        "series: [{name: 'Customers', colorByPoint: true, data: []}], drilldown: {series: []}});");
        } finally {
            // Removes every copied definition, even when the assertion fails.
            sql("delete from charts_reporting where org_id = 2");
        }
    }

    /** A chart definition's title, subtitle and series name with quotes stay text of the chart's script. */
    @Test
    void chartTextWithQuotesStaysInItsStrings() throws Exception {
        // count returns the id from returning id; the doubled quote is SQL for one quote, so the
        // title is Owner's sales.
        int id = count("insert into charts_reporting (chart_id, system_id, org_id, locale, query_syntax, title, subtitle, div, series_name) " +
                       "select chart_id, 1, 2, locale, query_syntax, 'Owner''s sales', 'Net of \"paid\" invoices', div, 'Owner''s' " +
                       "from charts_reporting where org_id = 1 and chart_id = 2 and locale = 'en' returning id");
        try {
            // Single and double quotes must come back with a backslash before them inside the
            // single-quoted script strings.
            assertShows(host.request(DASHBOARD + "; set #{userInfo.orgId}=2; action #{dashboardBean.refreshColumnAction}"),
                        "title: {text: 'Owner\\'s sales'}, subtitle: {text: 'Net of \\\"paid\\\" invoices'}", "series: [{name: 'Owner\\'s', data: [");
        } finally {
            sql("delete from charts_reporting where id = " + id);
        }
    }

    /** Job 45: the line chart is labelled with the series name of its definition, in the user's language (المشتريات). */
    @Test
    void lineChartTakesTheSeriesNameOfItsDefinition() {
        assertShows(host.request(DASHBOARD + "; set #{userInfo.locale}=ar; action #{dashboardBean.refreshLineAction}"),
                    "series: [{name: '\\u0627\\u0644\\u0645\\u0634\\u062A\\u0631\\u064A\\u0627\\u062A', data: [");
    }

    /** Job 46: the chart list of the user's organisation, the left link outcome, the default activity and the jQuery check. */
    @Test
    void dashboardActions() {
        host.request(DASHBOARD);
        // Expects the four chart definitions of the user's organisation, with Sales by product as
        // the current one.
        assertShows(host.request("action #{dashboardBean.executeParamsLev1Action}; " +
                                 "print #{bindings.ChartsReportingROViewIterator.estimatedRowCount}; print #{bindings.ChartsReportingROViewIterator.currentRow.title}"),
                    "estimatedRowCount} = 4", "title} = Sales by product");
        // The outcome must be the one stored in viewScope.leftLinkAction.
        assertShows(host.request("set #{viewScope.leftLinkAction}=toPayroll; action #{dashboardBean.leftLinkMethodAction}"), "outcome: toPayroll");
        assertShows(host.request("listener #{dashboardBean.launchDefaultActivity} ClientEvent"),
                    "main content /WEB-INF/taskflows/checkpoints/administration/dashBoardTF.xml#dashBoardTF");
        // The jquery action must emit the notification callback script.
        assertShows(host.request("action #{dashboardBean.jquery}"), "script showNotificationCallback('JQuery Loaded successfully')");
    }
}
