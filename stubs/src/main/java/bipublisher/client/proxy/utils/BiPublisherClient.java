/* Stand-in for the BI Publisher web-service client, a renderer rather than BI Publisher itself: only the members this project calls. It returns a small PDF listing the report path, template, format, locale and parameters it was given. */
package bipublisher.client.proxy.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import bipublisher.client.proxy.types.ReportResponse;

public final class BiPublisherClient {
    public enum ReportFormat {
        PDF("application/pdf");

        private final String contentType;

        ReportFormat(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }
    }

    private static final float MARGIN = 50f;
    private static final float FONT_SIZE = 10f;
    private static final float LEADING = 14f;
    private static final int LINE_CHARS = 95;

    private BiPublisherClient() {
    }

    /**
     * Unlike the BI Publisher service, which runs the report on the server, this renders locally a
     * PDF that only lists the given path, template, format, locale and parameters (sorted by key);
     * no report data is fetched, and the content type is always application/pdf.
     */
    public static ReportResponse getReportInSession(String reportAbsolutePath, String templateName, ReportFormat format,
                                                    Locale locale, Map<String, String> params) {
        List<String> lines = new ArrayList<String>();
        lines.add("Report: " + reportAbsolutePath);
        lines.add("Template: " + templateName);
        lines.add("Format: " + format);
        lines.add("Locale: " + locale);
        lines.add("Parameters:");
        if (params != null) {
            Map<String, String> sorted = new TreeMap<String, String>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
            sorted.putAll(params);
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                lines.add("  " + e.getKey() + "=" + e.getValue());
            }
        }
        return new ReportResponse(render(reportAbsolutePath, lines), ReportFormat.PDF.getContentType());
    }

    private static byte[] render(String title, List<String> lines) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDDocumentInformation info = new PDDocumentInformation();
            info.setTitle(printable(title));
            doc.setDocumentInformation(info);
            PDPageContentStream text = null;
            float y = 0;
            for (String line : lines) {
                String rest = printable(line);
                do {
                    if (text == null || y < MARGIN) {
                        if (text != null) {
                            text.endText();
                            text.close();
                        }
                        PDPage page = new PDPage(PDRectangle.A4);
                        doc.addPage(page);
                        text = new PDPageContentStream(doc, page);
                        text.beginText();
                        text.setFont(PDType1Font.HELVETICA, FONT_SIZE);
                        y = page.getMediaBox().getHeight() - MARGIN;
                        text.newLineAtOffset(MARGIN, y);
                    }
                    String part = rest.length() > LINE_CHARS ? rest.substring(0, LINE_CHARS) : rest;
                    rest = rest.substring(part.length());
                    text.showText(part);
                    text.newLineAtOffset(0, -LEADING);
                    y -= LEADING;
                } while (!rest.isEmpty());
            }
            text.endText();
            text.close();
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write the report PDF", e);
        }
    }

    private static String printable(String s) {
        String value = String.valueOf(s);
        StringBuilder b = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c >= 0x20 && c < 0x7f) {
                b.append(c);
            } else {
                b.append(String.format("\\u%04x", (int) c));
            }
        }
        return b.toString();
    }
}
