/*
 * Streams a generated report back to the browser on a GET request. The report name comes from a
 * request parameter. The parameter map comes from the AdvancedReportsBean and the locale from the
 * UserInfo, both read from the session, so those attributes must already be set. The locale is
 * added to the parameters, the report is fetched as PDF in that locale, and its bytes are written
 * under the report's own content type.
 */
package com.jallaza.checkpoint.view.utils;

import bipublisher.client.proxy.types.ReportResponse;
import bipublisher.client.proxy.utils.BiPublisherClient;

import com.jallaza.checkpoint.view.managed.beans.AdvancedReportsBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportsServlet extends HttpServlet {
    private static final String CONTENT_TYPE = "application/pdf";

    public ReportsServlet() {
        super();
    }
    
    public void doGet(HttpServletRequest httpServletRequest,
                      HttpServletResponse httpServletResponse) throws ServletException,
                                                                      IOException {
        AdvancedReportsBean reportsBean = (AdvancedReportsBean) httpServletRequest.getSession().getAttribute("AdvancedReportsBean");
        Map<String, String> parametersList = reportsBean.getParamsList();
        String reportName = httpServletRequest.getParameter("reportName");
        System.out.println("reportName = "+reportName);
        // A missing name, or one that fails isReportFileName, ends the request with a 400 before
        // any report work starts.
        if (reportName == null || !isReportFileName(reportName)) {
            httpServletResponse.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        UserInfo userInfo = (UserInfo) httpServletRequest.getSession().getAttribute("userInfo");
        httpServletResponse.setContentType(CONTENT_TYPE);
        OutputStream os = httpServletResponse.getOutputStream();
        parametersList.put("LOCALE", userInfo.getLocale());
        ReportResponse res;
        // Builds the catalog path and the template name from the report name and locale: name
        // "sales" with locale "en" gives .../Retailer/sales.xdo and template sales_RTF_en. This
        // call sits outside the try, so its failures are not handled by the catches below.
        res = BiPublisherClient.getReportInSession("/Sample Lite/Published Reporting/Retailer/"+reportName+".xdo",
                                                   reportName+"_RTF_"+userInfo.getLocale(), BiPublisherClient.ReportFormat.PDF,
                                                   new Locale(userInfo.getLocale()), parametersList);
        byte[] binaryBytes = res.getReportBytes();
        try {
            String filePath = httpServletRequest.getSession(true).getServletContext().getRealPath("lib");
            System.out.println("filePath === " + filePath);
            if (binaryBytes != null && binaryBytes.length > 0) {
                httpServletResponse.setContentType(res.getReportContentType());
                os.write(binaryBytes);
            } else {
                // With no bytes, the body stays empty under the PDF content type set earlier.
                os.write(new byte[0]);
            }
        } catch (SocketException s) {
            System.out.println("Manual Exception from servlet " +
                               s.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            os.flush();
            os.close();
        }
        
    }

    /**
     * Rejects slashes, backslashes and "..", so the name stays a single segment inside the
     * Retailer folder path.
     */
    private static boolean isReportFileName(String name) {
        return !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }
}
