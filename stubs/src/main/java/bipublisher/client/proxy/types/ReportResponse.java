/* Stand-in for the BI Publisher web-service ReportResponse type: only the members this project calls. */
package bipublisher.client.proxy.types;

public class ReportResponse {
    private final byte[] reportBytes;
    private final String reportContentType;

    public ReportResponse(byte[] reportBytes, String reportContentType) {
        this.reportBytes = reportBytes;
        this.reportContentType = reportContentType;
    }

    public byte[] getReportBytes() {
        return reportBytes;
    }

    public String getReportContentType() {
        return reportContentType;
    }
}
