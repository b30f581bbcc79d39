/*
 * Drives the reports page and the report servlet through the host's text commands, then reads the
 * PDF of the last response with PDFBox and checks the report path, template, locale and parameters
 * it shows. Parameters chosen in the popup stay in AdvancedReportsBean's paramsList, so what a
 * servlet call or download prints depends on the earlier requests of the same test. The reports
 * page is opened again before each test. Other tests cover refused report names and dates, invoice
 * PDFs from the sales invoice page, TOE reports with their header rules and a program report that
 * only emits a script to open it.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 39-41: BI Publisher reports from the reports page, streamed by ReportsServlet or downloaded; job 44: program reports. */
class ReportsTest extends LoggedInPageTest {
    /**
     * The report name is appended to this command, so each call asks the servlet for one report by
     * name.
     */
    private static final String SERVLET = "get com.jallaza.checkpoint.view.utils.ReportsServlet reportName=";

    @BeforeEach
    void openReports() {
        host.request("page com_jallaza_checkpoint_view_reportsPageDef");
    }

    /** The text of the PDF the last request gave. */
    private String pdf() throws Exception {
        // host.body() is the raw body of the last response; try-with-resources closes the loaded
        // document once its text is read.
        try (PDDocument d = PDDocument.load(host.body())) {
            return new PDFTextStripper().getText(d);
        }
    }

    /** Job 39: the parameter popup collects the parameters of two reports; the servlet streams each with them. */
    @Test
    void erpReportsAreStreamedWithTheChosenParameters() throws Exception {
        // Opening the popup shows it, runs a script that finds it by its client id and redraws the
        // inline frame.
        assertShows(host.request("action #{AdvancedReportsBean.showParametersPopup}; action #{AdvancedReportsBean.putDialogOnTheTop}; " +
                                 "listener #{AdvancedReportsBean.clearParamsForm} PopupFetchEvent reportsParamPopup"),
                    "popup shown reportsParamPopup", "AdfPage.PAGE.findComponent('pt1:r1:0:reportsParamPopup')", "partial target inlineFrame");
        // The selection event passes the ids 1 and 2, which the PDF from the servlet call below
        // shows as CUSTOMER_ID_PARAM=1,2.
        assertShows(host.request("set #{AdvancedReportsBean.reportName}=Customers; " +
                                 "listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[1,2]}; " +
                                 "action #{AdvancedReportsBean.renderInlineFrameForReport}; print #{AdvancedReportsBean.inlineFrame.rendered}"),
                    "print #{AdvancedReportsBean.inlineFrame.rendered} = true");
        assertShows(host.request(SERVLET + "Customers"), "status 200, application/pdf");
        // The locale en is expected both as the report locale and as the LOCALE parameter.
        assertShows(pdf(), "Report: /Sample Lite/Published Reporting/Retailer/Customers.xdo", "Template: Customers_RTF_en",
                    "Locale: en", "CUSTOMER_ID_PARAM=1,2", "LOCALE=en");

        // inventoryReportParams switches the parameters to dates, and the two change listeners
        // take dates in day/month/year form, which reach the PDF unchanged.
        host.request("set #{AdvancedReportsBean.reportName}=Inventories; listener #{AdvancedReportsBean.inventoryReportParams} ActionEvent; " +
                     "set #{AdvancedReportsBean.startDate}=01/03/2025 00:00:00; " +
                     "listener #{AdvancedReportsBean.startDateChange} ValueChangeEvent id1; " +
                     "set #{AdvancedReportsBean.endDate}=31/03/2025 23:59:00; listener #{AdvancedReportsBean.endateChange} ValueChangeEvent id2");
        assertShows(host.request(SERVLET + "Inventories"), "status 200, application/pdf");
        String inventories = pdf();
        assertShows(inventories, "Retailer/Inventories.xdo", "START_DATE_PARAM=01/03/2025 00:00:00", "END_DATE_PARAM=31/03/2025 23:59:00",
                    "ORG_ID_PARAM=1");
        // The customer ids chosen for the previous report must not carry over into the inventory
        // report.
        assertFalse(inventories.contains("CUSTOMER_ID_PARAM"), inventories);
        // clearReportName empties the name but leaves ORG_ID_PARAM at 1, as set by
        // treasuryReportParams.
        assertShows(host.request("listener #{AdvancedReportsBean.treasuryReportParams} ActionEvent; action #{AdvancedReportsBean.clearReportName}; " +
                                 "print #{AdvancedReportsBean.paramsList.ORG_ID_PARAM}; print #{AdvancedReportsBean.reportName}"),
                    "ORG_ID_PARAM} = 1", "reportName} = null");
    }

    /** Job 39: the dues reports take the customers or suppliers chosen. */
    @Test
    void duesReportsTakeTheChosenCustomersOrSuppliers() throws Exception {
        // The customers dues report takes the same selection event as Customers.
        host.request("set #{AdvancedReportsBean.reportName}=CustomersDues; listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[1,2]}");
        assertShows(host.request(SERVLET + "CustomersDues"), "status 200, application/pdf");
        assertShows(pdf(), "Retailer/CustomersDues.xdo", "CUSTOMER_ID_PARAM=1,2", "ORG_ID_PARAM=1");
        // Suppliers dues keeps the chosen id under SUPPLIER_ID_PARAM instead.
        assertShows(host.request("set #{AdvancedReportsBean.reportName}=SuppliersDues; " +
                                 "listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[1]}; " +
                                 "print #{AdvancedReportsBean.paramsList.SUPPLIER_ID_PARAM}"),
                    "SUPPLIER_ID_PARAM} = 1");
    }

    /** Job 39: a name that leaves the report folder gets 400; a missing date while dates are shown is refused. */
    @Test
    void badReportNameOrMissingDateIsRefused() throws Exception {
        // Customer 3 is chosen first, so the refused selection below can be shown to leave this
        // earlier choice in place.
        host.request("set #{AdvancedReportsBean.reportName}=Customers; listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[3]}");
        // A name with ".." or a folder part is answered with status 400 instead of a report.
        assertShows(host.request(SERVLET + "../Customers"), "status 400");
        assertShows(host.request(SERVLET + "Retailer/Customers"), "status 400");
        // With the start date component id1 cleared, choosing a transactions report with dates
        // fails with an error, and paramsList still holds only CUSTOMER_ID_PARAM=3.
        assertShows(host.request("set #{facesContext.viewRoot.findComponent('id1').value}=null; set #{AdvancedReportsBean.reportName}=CustomersTrans; " +
                                 "listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[1]}; " +
                                 "print #{AdvancedReportsBean.paramsList}"),
                    "message ERROR: The start and end dates are mandatory.", "partial target paramsSelect", "= {CUSTOMER_ID_PARAM=3}");
    }

    /** Job 40: the invoice of the order on the sales invoice page, and the invoices of the customers chosen. */
    @Test
    void invoicePdfs() throws Exception {
        host.request("action #{customCommitBean.navigateSInvoice}");
        String order = host.request("download #{AdvancedReportsBean.printInvoiceAction}; print #{bindings.OrderId.inputValue}");
        // The trailing newline makes the check match the whole order id, so an order id of 1
        // cannot pass against ORDER_ID_PARAM=12.
        assertShows(pdf(), "Retailer/Invoice.xdo", "Template: Invoice_RTF_en",
                    "ORDER_ID_PARAM=" + printed(order, "#{bindings.OrderId.inputValue}") + "\n");
        // Back on the reports page, the customers chosen go to the invoice report as
        // ORDER_ID_PARAM=1,2.
        host.request("page com_jallaza_checkpoint_view_reportsPageDef; set #{AdvancedReportsBean.reportName}=Customers; " +
                     "listener #{AdvancedReportsBean.onSelectParam} ValueChangeEvent paramsSelect null #{[1,2]}; " +
                     "download #{AdvancedReportsBean.printInvoiceActionCust}");
        assertShows(pdf(), "Retailer/Invoice.xdo", "ORDER_ID_PARAM=1,2", "LOCALE=en");
    }

    /** Job 41: two TOE reports with their parameters; the print refused without a TOE header; report change and reset. */
    @Test
    void toeReports() throws Exception {
        // Dates entered as year/month/day appear in the PDF as day/month/year, the report runs
        // with locale ar, and the listener emits the customHandler script before the download.
        assertShows(host.request("set ReportName=3; set SecondarySpecialityId=7; set FromDate=2025/01/01; set ToDate=2025/01/31; " +
                                 "listener #{AdvancedReportsBean.exportprgActionListener} ActionEvent value; " +
                                 "download #{AdvancedReportsBean.openInvoiceReportAction}; print #{AdvancedReportsBean.printToeType}"),
                    "script customHandler();", "printToeType} = values");
        assertShows(pdf(), "/New_Sang_2016/3.Report_SecondaryAdditional", "Template: untitled", "Locale: ar", "SEC_SPEC=7",
                    "startDate=01/01/2025", "endDate=31/01/2025");
        host.request("set SecondarySpecialityId=8; download #{reportsBean.openInvoiceReportAction}"); // the older bean's listener
        // Printing again with speciality 8 shows that the value is read at each print.
        assertShows(pdf(), "/New_Sang_2016/3.Report_SecondaryAdditional", "SEC_SPEC=8");
        // Setting rbtTOEname to xunit gives xunit=Y and xall=N in the PDF, and the name is reset
        // to null after printing.
        assertShows(host.request("set ReportName=1; set ToeHeaderId=5; set #{AdvancedReportsBean.rbtTOEname}=xunit; " +
                                 "listener #{AdvancedReportsBean.exportprgActionListener} ActionEvent app; " +
                                 "download #{AdvancedReportsBean.openInvoiceReportAction}; print #{AdvancedReportsBean.rbtTOEname}"),
                    "script customHandler();", "rbtTOEname} = null");
        assertShows(pdf(), "/New_Sang_2016/1.TOE_PrintOut/1.TOE_PrintOutFainal.xdo", "xTOE_header=5", "xunit=Y", "xall=N");

        // Changing the report through changeRepVLC sets the header type to TOTAL_TOE and clears
        // the header id and the from date.
        assertShows(host.request("set ReportName=2; listener #{AdvancedReportsBean.changeRepVLC} ValueChangeEvent reportName 1 " +
                                 "#{bindings.ReportName.inputValue}; print #{bindings.ToeHeaderType.inputValue}; " +
                                 "print #{bindings.ToeHeaderId.inputValue}; print #{bindings.FromDate.inputValue}; action #{AdvancedReportsBean.getToes_action}"),
                    "ToeHeaderType.inputValue} = TOTAL_TOE", "ToeHeaderId.inputValue} = null", "FromDate.inputValue} = null");
        // With the header id cleared above, the print listener refuses with an error and emits no
        // customHandler script.
        String refused = host.request("set ReportName=1; listener #{AdvancedReportsBean.exportprgActionListener} ActionEvent value");
        assertShows(refused, "message ERROR: ");
        assertFalse(refused.contains("customHandler"), refused);
    }

    /** Job 44: the customers page's program report, run from the template without a print method of its own: only the script is emitted. */
    @Test
    void programReportEmitsItsScript() {
        // funcId 4 and a page definition name in the request attributes let the popup fetch
        // listener pick the program report; the run listener then only emits a script that opens
        // the report server URL with report Customers, user 1 and org 1.
        assertShows(host.request("page com_jallaza_retail_view_customersFrPageDef; set #{pageFlowScope.funcId}=4; " +
                                 "set #{requestScope.attrs}=#{{'pageDefinitionName':'com_jallaza_retail_view_customersFrPageDef'}}; " +
                                 "listener #{editTemplateBean.reportfuncPopupFetchListener} PopupFetchEvent reportsPopup; " +
                                 "listener #{editTemplateBean.runReportActionListener} ActionEvent"),
                    "script window.open('http://203.0.113.10:7001/reports/rwservlet?", "report=Customers", "H_USER=1", "H_ORG=1",
                    "&server=rep_adminserver_finforms_asinst_1&userid=REPORTS_USER/REPORTS_PASSWORD@REPORTS_DB&destype=CACHE&desformat=PDF', '_blank')");
    }
}
