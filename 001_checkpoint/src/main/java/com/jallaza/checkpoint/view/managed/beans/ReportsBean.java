/*
 * Backing bean for report pages: it turns bound attribute values or component events into string
 * parameter maps, asks the report client for PDF output through getReportInSession, and copies the
 * returned bytes into the response stream. openInvoiceReportAction is the main entry point and
 * picks one of 21 numbered reports from the bound ReportName value. validateReportParam and
 * exportprgActionListener run before a download: they check the required filters and store
 * printToeType, which report 21 later reads. A second group of handlers keeps the shared
 * paramsList map in line with reportName, startDate, endDate and the user's selections, and a page
 * reads that map through getParamsList.
 */
package com.jallaza.checkpoint.view.managed.beans;

import bipublisher.client.proxy.types.ReportResponse;
import bipublisher.client.proxy.utils.BiPublisherClient;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import static bipublisher.client.proxy.utils.BiPublisherClient.ReportFormat.PDF;
import static bipublisher.client.proxy.utils.BiPublisherClient.getReportInSession;
import static com.jallaza.checkpoint.view.utils.ADFUtils.findOperation;
import static com.jallaza.checkpoint.view.utils.ADFUtils.getBoundAttributeValue;
import static com.jallaza.checkpoint.view.utils.ADFUtils.resolvEl;
import static com.jallaza.checkpoint.view.utils.ADFUtils.setBoundAttributeValue;
import static com.jallaza.checkpoint.view.utils.JSFUtils.findComponentInRoot;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.view.rich.component.rich.input.RichInputDate;
import oracle.adf.view.rich.component.rich.input.RichSelectManyChoice;
import oracle.adf.view.rich.component.rich.layout.RichPanelGroupLayout;
import oracle.adf.view.rich.component.rich.nav.RichCommandButton;
import oracle.adf.view.rich.component.rich.nav.RichCommandLink;
import oracle.adf.view.rich.component.rich.nav.RichCommandToolbarButton;

import org.apache.commons.lang.StringUtils;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class ReportsBean {
  private String endHDateInputText;
  private RichCommandButton rbtBtn;
  private RichCommandLink repLink;
  private RichCommandToolbarButton rbtCommand;
  /**
   * Section selector for reports 1 and 2, passed as the print type to TOEPrintOut or
   * totalTOEPrintOut; both clear it to null once they start, so a selection applies to a single
   * download.
   */
  private String rbtTOEname;

  /**
   * Builds the invoice report for the current row. The faces context argument is not read; the
   * stream is filled with the PDF bytes. Both EL expressions must resolve to non-null values,
   * because their toString results are used directly.
   */
  public String printInvoiceAction(FacesContext facesContext,
                                   OutputStream outputStream) {
    // find the Order Id of the displayed row
    // (assume you have an EL binding named OrderId)
    // supply report parameters to filter the output
    System.out.println("orderId is " + resolvEl("#{bindings.OrderId.inputValue}"));
    // The locale string has three uses: it is the LOCALE parameter, the suffix of the template
    // name (a locale of "en" gives "Invoice_RTF_en") and the java.util.Locale passed to the report
    // call.
    String locale = resolvEl("#{userInfo.locale}").toString();
    // HashMap accepts null values, which the numbered reports further down depend on when an
    // optional filter is empty.
    Map<String,String> params = new HashMap<String,String>();
    params.put("LOCALE", locale);
    params.put("ORDER_ID_PARAM",
               resolvEl("#{bindings.OrderId.inputValue}").toString());
    // Arguments in order: report path, template name, output format, locale, parameter map; the
    // response carries the rendered document as a byte array.
    ReportResponse res =
      getReportInSession("/Sample Lite/Published Reporting/Retailer/Invoice.xdo",
                         "Invoice_RTF_" + locale, PDF, new Locale(locale),
                         params);
    System.out.println("Invoice_RTF_" + locale);
    try {
      // The whole document is written in one call. A write failure is only printed, so the caller
      // still gets null and the client gets whatever bytes reached the stream.
      outputStream.write(res.getReportBytes());
    } catch (IOException e) {
      e.printStackTrace();
    }
    // A null outcome keeps JSF on the current view.
    return null;
  }
  /**
   * Dispatches on the bound ReportName number and streams the chosen report as PDF. Reports 1, 2
   * and 21 go through helper methods; 3 to 20 build their parameters inline from bound attributes.
   * A number outside 1 to 21 writes nothing. The faces context argument is not used.
   */
  public String openInvoiceReportAction(FacesContext facesContext, OutputStream outputStream) {
    // ReportName must hold an Integer; any other type throws ClassCastException here, before the
    // try block begins.
    Integer reportNumber=(Integer) JSFUtils.resolveExpression("#{bindings.ReportName.inputValue}");
    System.out.println("rbtTOEname is "+rbtTOEname);
// One try covers every branch. Any exception from attribute lookup, unboxing a null reportNumber,
// the report call or the write is printed and swallowed, and the method then returns null.
try{
    // Each comparison unboxes reportNumber, so a null ReportName fails at this first test and
    // lands in the catch block.
    if (reportNumber==1){
      TOEPrintOut(rbtTOEname, outputStream);
    
    }
     else if (reportNumber==2){
       // Report 2 uses the same section selector as report 1 but a different template and a
       // different header parameter name, inside totalTOEPrintOut.
       totalTOEPrintOut(rbtTOEname, outputStream);
    }
    else if (reportNumber==3){
        // These prints repeat the same attribute lookups that fill the map below, so they only
        // write to standard output.
        System.out.println("params are " +
                           getBoundAttributeValue("SecondarySpecialityId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:
                (getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Each optional attribute is checked for null before toString, so an empty filter becomes
        // a null map value and not an exception. Dates are converted by reformatDate; for example,
        // a bound value of "2016/03/15" is sent as "15/03/2016".
        Map<String,String> params = new HashMap<String,String>();
        params.put("SEC_SPEC", (getBoundAttributeValue("SecondarySpecialityId")==null?null:getBoundAttributeValue("SecondarySpecialityId").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Reports 3 to 20 all use the template name "untitled", PDF output and an Arabic locale;
        // only the path and the parameter map change.
        ReportResponse res =
          getReportInSession("/New_Sang_2016/3.Report_SecondaryAdditional specialties report/3.Report_SecondaryAdditional specialties report.xdo",
                             "untitled", PDF, new Locale("ar"),
                             params);
      
          // Written inside the shared try, so a failed write ends the method through the catch
          // block.
          outputStream.write(res.getReportBytes());
    }
    else if (reportNumber==4){
        System.out.println("params are " +
                           getBoundAttributeValue("JobsSecSpecId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
         // Report 4 uses the same keys as report 3, with SEC_SPEC taken from JobsSecSpecId, and
         // adds JOB_ID for the selected job.
         Map<String,String> params = new HashMap<String,String>();
         params.put("SEC_SPEC", (getBoundAttributeValue("JobsSecSpecId")==null?null:getBoundAttributeValue("JobsSecSpecId").toString())); 
        params.put("JOB_ID", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
         ReportResponse res =
           getReportInSession("/New_Sang_2016/4.Report(Jobs with secondary specialty linked to major specialty)/4.Report(Jobs with secondary specialty linked to major specialty).xdo",
                              "untitled", PDF, new Locale("ar"),
                              params);
        
            outputStream.write(res.getReportBytes());
      }
    else if (reportNumber==5){
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));

 // Report 5 is filtered only by the date range; either end may be null when its date attribute is
 // empty.
 Map<String,String> params = new HashMap<String,String>();
 params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
 params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
 ReportResponse res =
  getReportInSession("/New_Sang_2016/5.Report( Activated units)/5.Report( Activated units).xdo",
                     "untitled", PDF, new Locale("ar"),
                     params);

  outputStream.write(res.getReportBytes()); 
      
      } 
      else if (reportNumber==6){
        System.out.println("params are " + getBoundAttributeValue("EquipmentId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Report 6 adds the equipment id under p_equipments_id next to the date range.
        Map<String,String> params = new HashMap<String,String>();
        params.put("p_equipments_id", (getBoundAttributeValue("EquipmentId")==null?null:getBoundAttributeValue("EquipmentId").toString())); 
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
        ReportResponse res =
          getReportInSession("/New_Sang_2016/6.Report(Density report of each equipment)/6.report.xdo",
                             "untitled", PDF, new Locale("ar"),
                             params);
        
            outputStream.write(res.getReportBytes());
        }
      
        
      else if (reportNumber==7){
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Report 7 takes the date range only, like report 5, but uses a different path.
        Map<String,String> params = new HashMap<String,String>();
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
         ReportResponse res =
           getReportInSession("/New_Sang_2016/7.Report(Equipment density report)/7.Report(Equipment density report).xdo",
                              "untitled", PDF, new Locale("ar"),
                              params);
         
             outputStream.write(res.getReportBytes());
        }
        else if (reportNumber==8){
        System.out.println("params are " + getBoundAttributeValue("JobId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Report 8 sends job_id plus the date range; report 9 sends the same keys to a different
        // path.
        Map<String,String> params = new HashMap<String,String>();
        params.put("job_id", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
            ReportResponse res =
              getReportInSession("/New_Sang_2016/8.Report(Major specialties density for officers)/8.Report(Major specialties density for officers).xdo",
                                 "untitled", PDF, new Locale("ar"),
                                 params);
         
            outputStream.write(res.getReportBytes());
        }
   
else if (reportNumber==9){
        System.out.println("params are " + getBoundAttributeValue("JobId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Same three parameters as report 8, read again from the bindings.
        Map<String,String> params = new HashMap<String,String>();
        params.put("job_id", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString())); 
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
                
         ReportResponse res =
           getReportInSession("/New_Sang_2016/9.Report(Major specialties density for individuals)/9.Report(Major specialties density for individuals).xdo",
                              "untitled", PDF, new Locale("ar"),
                              params);
        
            outputStream.write(res.getReportBytes());
        }
else if (reportNumber==10){
        System.out.println("params are " + getBoundAttributeValue("SecondarySpecialityId"));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        // Report 10 builds the same keys as report 3 (SEC_SPEC from SecondarySpecialityId plus
        // dates) for a different report path.
        Map<String,String> params = new HashMap<String,String>();
        params.put("SEC_SPEC", (getBoundAttributeValue("SecondarySpecialityId")==null?null:getBoundAttributeValue("SecondarySpecialityId").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
          ReportResponse res =
            getReportInSession("/New_Sang_2016/10_Report_Secondary specialties density for individuals/10.Report(Secondary specialties density for individuals).xdo",
                               "untitled", PDF, new Locale("ar"),
                               params);
        
            outputStream.write(res.getReportBytes());
         }
        
else if (reportNumber==11){
        // Report 11 sends the job, rank and the TjobCode attribute as job_code, plus dates.
        // validateReportParam rejects this report when RankId is null; the other values may be
        // null.
        Map<String,String> params = new HashMap<String,String>();
        params.put("job_id", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString()));
        params.put("rank_id", (getBoundAttributeValue("RankId")==null?null:getBoundAttributeValue("RankId").toString()));
        params.put("job_code", (getBoundAttributeValue("TjobCode")==null?null:getBoundAttributeValue("TjobCode").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
        System.out.println("param are " + params);
        ReportResponse res =
          getReportInSession("/New_Sang_2016/11.Report(Jobs linked to certain rank along with specialty (majorsecondary))/11.Report(Jobs linked to certain rank along with specialty (majorsecondary)).xdo",
                             "untitled", PDF, new Locale("ar"),
                             params);
        
            outputStream.write(res.getReportBytes());
        }
        
        
else if (reportNumber==12){
        // Report 12 calls toString on ToeHeaderId without a null check, so it relies on
        // validateReportParam having rejected an empty header first.
        System.out.println("params are " + getBoundAttributeValue("ToeHeaderId").toString());
        Map<String,String> params = new HashMap<String,String>();
        params.put("TOE_HEADER", (getBoundAttributeValue("ToeHeaderId").toString()));
       
        ReportResponse res =
          getReportInSession("/New_Sang_2016/12/12.Report(TOE modifications).xdo",
                             "untitled", PDF, new Locale("ar"),
                             params);
        
            outputStream.write(res.getReportBytes());
        }
        
else if (reportNumber==13){
        System.out.println("params are " + getBoundAttributeValue("JobCommentId"));
     System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString())));
        System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString())));
        Map<String,String> params = new HashMap<String,String>();
        params.put("job_comment_id", (getBoundAttributeValue("JobCommentId")==null?null:getBoundAttributeValue("JobCommentId").toString()));
        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
        
        // Report 13 sends the job comment id and the date range, each null-tolerant.
        ReportResponse res =
          getReportInSession("/New_Sang_2016/14/14.ReportNotes-linked-to-jobs.xdo",
                             "untitled", PDF, new Locale("ar"),
                             params);
        
            outputStream.write(res.getReportBytes());
        }
        else if (reportNumber==14){
                
                // Report 14 dereferences both LegacyHrOrganizationId and ToeHeaderId;
                // validateReportParam checks both for this number, and a null still throws here
                // and is caught below.
                Map<String,String> params = new HashMap<String,String>();
                System.out.println("p_OUD_ID is  "+getBoundAttributeValue("LegacyHrOrganizationId").toString());
                System.out.println("TOE_HEADER is  "+getBoundAttributeValue("ToeHeaderId").toString());
                params.put("p_OUD_ID", getBoundAttributeValue("LegacyHrOrganizationId").toString());
                params.put("P_toe_header", getBoundAttributeValue("ToeHeaderId").toString());
                ReportResponse res =
                  getReportInSession("/New_Sang_2016/15/15.unassigned_formation.xdo",
                                     "untitled", PDF, new Locale("ar"),
                                     params);
                
                    outputStream.write(res.getReportBytes());
                } 
        else if (reportNumber==15){
                System.out.println("TOE_HEADER is  "+getBoundAttributeValue("ToeHeaderId").toString());
                // Report 15 sends only the TOE header; validateReportParam requires it for this
                // number.
                Map<String,String> params = new HashMap<String,String>();
                                params.put("TOE_HEADER", getBoundAttributeValue("ToeHeaderId").toString());
        ReportResponse res =
                  getReportInSession("/New_Sang_2016/16/16.Report(Comparison sheet printout).xdo",
                                     "untitled", PDF, new Locale("ar"),
                                     params);
                
                    outputStream.write(res.getReportBytes());
                }
             else if (reportNumber==16){
                System.out.println("params are " + getBoundAttributeValue("ToeHeaderId"));
                        // Report 16 sends the same single TOE_HEADER key as report 15, to the
                        // modification comparison template.
                        Map<String,String> params = new HashMap<String,String>();
                        params.put("TOE_HEADER", getBoundAttributeValue("ToeHeaderId").toString());                  ReportResponse res =
                          getReportInSession("/New_Sang_2016/17/17.Modification_Comparison_sheet.xdo",
                                             "untitled", PDF, new Locale("ar"),
                                             params);
                        
                            outputStream.write(res.getReportBytes());
                    }
              
             else if (reportNumber==17){
                System.out.println("params are " + getBoundAttributeValue("ToeHeaderId"));
                System.out.println("params are " + reformatDate((getBoundAttributeValue("FromDate")==null?null:(getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))));
                System.out.println("params are " + reformatDate((getBoundAttributeValue("ToDate")==null?null:(getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))));
                // Report 17 checks the header for null before use, unlike reports 12 to 16, so it
                // can run with the header empty, with dates as optional filters.
                Map<String,String> params = new HashMap<String,String>();
                params.put("XTOE_HEADER", (getBoundAttributeValue("ToeHeaderId")==null?null:getBoundAttributeValue("ToeHeaderId").toString())); 
                params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:(getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))));
                params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:(getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))));
                ReportResponse res =
                    getReportInSession("/New_Sang_2016/18/18.Percentage_Report.xdo",
                                       "untitled", PDF, new Locale("ar"),
                                       params);
                  
                      outputStream.write(res.getReportBytes());
                    }
              
                else if (reportNumber==18){
                   System.out.println("params are " + getBoundAttributeValue("ToeHeaderId"));
                   // Report 18 sends the header under its own key spelling, xTOE_header;
                   // validateReportParam requires the header for this number.
                   Map<String,String> params = new HashMap<String,String>();
                   params.put("xTOE_header", getBoundAttributeValue("ToeHeaderId").toString());
        ReportResponse res =
        getReportInSession("/New_Sang_2016/TOE_Equip_Gen/EquipGen.xdo",
                                     "untitled", PDF, new Locale("ar"),
                                     params);
                
                    outputStream.write(res.getReportBytes());
                  }
                   
                else if (reportNumber==19){        
                        // Report 19 sends header, job and date range, all null-tolerant; report 20
                        // builds the identical map for another path.
                        Map<String,String> params = new HashMap<String,String>();
                        params.put("XTOE_header", (getBoundAttributeValue("ToeHeaderId")==null?null:getBoundAttributeValue("ToeHeaderId").toString()));
                        params.put("job_id", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString()));
                        params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
                        params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
                        System.out.println("params are " + params);
                        ReportResponse res =
                          getReportInSession("/New_Sang_2016/19.Report(Major specialties density for frozen officers)/19.Report(Major specialties density for frozen officers).xdo",
                                             "untitled", PDF, new Locale("ar"),
                                             params);
                        
                            outputStream.write(res.getReportBytes());
                }
                        else if (reportNumber==20){
                               
                                // Same four parameters as report 19.
                                Map<String,String> params = new HashMap<String,String>();
                                params.put("XTOE_header", (getBoundAttributeValue("ToeHeaderId")==null?null:getBoundAttributeValue("ToeHeaderId").toString()));
                                params.put("job_id", (getBoundAttributeValue("JobId")==null?null:getBoundAttributeValue("JobId").toString()));
                                params.put("startDate", reformatDate((getBoundAttributeValue("FromDate")==null?null:getBoundAttributeValue("FromDate").toString()))); 
                                params.put("endDate", reformatDate((getBoundAttributeValue("ToDate")==null?null:getBoundAttributeValue("ToDate").toString()))); 
                                System.out.println("params are " + params);
                                ReportResponse res =
                                  getReportInSession("/New_Sang_2016/20.Report(Major specialties density for frozen individuals)/20.Report(Major specialties density for frozen individuals).xdo",
                                                     "untitled", PDF, new Locale("ar"),
                                                     params);
                                
                                    outputStream.write(res.getReportBytes());}
          else if (reportNumber==21){
              // Report 21 depends on printToeType, which exportprgActionListener sets from the id
              // of the button that was clicked; if it is still null, TOEComparison throws at its
              // equals call and the catch below absorbs it.
              TOEComparison(printToeType,outputStream);
            } 
            }catch(Exception e){
              // The stack trace is the only trace of a failed report; the user gets no message and
              // the stream may be empty or partly written.
              e.printStackTrace();
              }
            // Null keeps the current view; the file content travels only through the output
            // stream.
            return null;
            }
  /**
   * Builds the total-TOE report for the bound ToeHeaderId. The type name is matched
   * case-insensitively and the first match wins. For example, "XUNIT" gives Total_header, xunit=Y
   * and xall=N. A null or unknown type sends Total_header alone.
   */
  private void totalTOEPrintOut(String toePrintType, OutputStream outputStream) throws IOException {
    // Clearing the field does not affect this call, because the parameter already holds the old
    // value; it only stops the choice from applying to the next download.
    setRbtTOEname(null);
    Map<String,String> params = new HashMap<String,String>();
    // ToeHeaderId must be non-null here; a null throws NullPointerException to the caller, whose
    // catch block absorbs it.
    params.put("Total_header",
               getBoundAttributeValue("ToeHeaderId").toString());
    System.out.println("ToeHeader is "+ getBoundAttributeValue("ToeHeaderId").toString());
    // Each recognised section sets its own flag to Y and xall to N; no flag for another section is
    // set, so at most one section flag is sent.
    if (toePrintType != null && toePrintType.equalsIgnoreCase("xheader")) {
        params.put("xheader", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xunit")) {
        params.put("xunit", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xindividual")) {
        params.put("xindividual", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xindividual_sec")) {
        params.put("xindividual_sec", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xeqp")) {
        params.put("xeqp", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xsum_ind")) {
        params.put("xsum_ind", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xsum_off")) {
        params.put("xsum_off", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xsum_ind_maj")) {
        params.put("xsum_ind_maj", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xsum_sec")) {
        params.put("xsum_sec", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xjob_note")) {
        params.put("xjob_note", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xeqp_note")) {
        params.put("xeqp_note", "Y");
        params.put("xall", "N");
    } else if (toePrintType != null &&
        toePrintType.equalsIgnoreCase("xtoe_section")) {
        // The section type passes the id from TotalToeSectionId and sets no xall flag, unlike the
        // other branches; that attribute must be non-null.
        System.out.println("xtoe_section is "+ getBoundAttributeValue("TotalToeSectionId").toString());
        params.put("xtoe_section", getBoundAttributeValue("TotalToeSectionId").toString());
    }
    // Path, template name, format and locale are fixed; only the map depends on the chosen
    // section.
    ReportResponse res =
         getReportInSession("/New_Sang_2016/2.TOTAL_TOE/Total_Toe.xdo",
                            "untitled", PDF, new Locale("ar"),
                            params);

     // IOException is declared, so a write failure goes back to openInvoiceReportAction.
     outputStream.write(res.getReportBytes());
  }
  public void setRbtTOEname(String rbtTOEname) {
    this.rbtTOEname = rbtTOEname;
  }

  public String getRbtTOEname() {
    return rbtTOEname;
  }

  /**
   * Converts a year/month/day string with slashes into day/month/year, for example "2016/03/15" to
   * "15/03/2016". Null input gives null. Text that fails to parse is printed and also gives null,
   * so a date written with hyphens comes back as null.
   */
  public String reformatDate(String oldFormat){
    // A null return here becomes a null map value in the callers, not an exception.
    if(oldFormat==null){
      return null;
      }
    String reformattedStr = null;
    // New formatters on each call, because SimpleDateFormat keeps mutable state and is not
    // thread-safe.
    SimpleDateFormat fromUser = new SimpleDateFormat("yyyy/MM/dd");
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
    try {
        // Parsing is lenient by default and stops at the end of the pattern, so "2016/13/01" rolls
        // over to "01/01/2017", and trailing text such as a time part is ignored.
        reformattedStr = myFormat.format(fromUser.parse(oldFormat));
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return reformattedStr;
}

  /**
   * Value-change listener for the report choice. It sets ToeHeaderType to TOTAL_TOE when the new
   * value equals Integer 2 and to TOE for any other value, then clears every filter so values from
   * the previous report are not carried over.
   */
  public void changeRepVLC(ValueChangeEvent valueChangeEvent) {
    System.out.println("new value is "+valueChangeEvent.getNewValue());
    // equals(2) compares against a boxed Integer, so a Long 2 or the string "2" takes the TOE
    // branch.
    if(valueChangeEvent.getNewValue()!=null && valueChangeEvent.getNewValue().equals(2)){
      System.out.println("set TOTAL_TOE");
      setBoundAttributeValue("ToeHeaderType","TOTAL_TOE");
      }else{
        setBoundAttributeValue("ToeHeaderType","TOE");
      }
    // Clearing runs on every change, including a change back to the same kind of header.
    resetForm();  
    }

  public void setRepLink(RichCommandLink repLink) {
    this.repLink = repLink;
  }

  public RichCommandLink getRepLink() {
    return repLink;
  }

  /**
   * Pre-download listener. It validates the parameters for the selected report; if they pass, it
   * records which comparison was requested and queues a call to the client-side function
   * customHandler, which runs when the response reaches the browser. On failure,
   * validateReportParam has already queued an error message, and nothing else happens.
   */
  public void exportprgActionListener(ActionEvent actionEvent) {
    if(validateReportParam()){
      // The source component id selects the comparison mode: "value" stores "values" and "app"
      // stores "approve"; any other id leaves printToeType unchanged from earlier clicks.
      if(((UIComponent)actionEvent.getSource()).getId().equals("value")){
          setPrintToeType("values");
        }else if(((UIComponent)actionEvent.getSource()).getId().equals("app")){
            setPrintToeType("approve");
          }
      // The current context is fetched here because the event does not carry it.
      FacesContext context = FacesContext.getCurrentInstance();

      // The Trinidad render kit service gives access to script queuing for the response being
      // built.
      final ExtendedRenderKitService erks =
        Service.getService(context.getRenderKit(),
                           ExtendedRenderKitService.class);

      // and queue a script to execute when the response is ready
      erks.addScript(context, "customHandler();");
      }
    }

  public void setRbtCommand(RichCommandToolbarButton rbtCommand) {
    this.rbtCommand = rbtCommand;
  }

  public RichCommandToolbarButton getRbtCommand() {
    return rbtCommand;
  }
  
  /**
   * Checks the filters each report needs and returns false after queuing a faces error message.
   * Reports 1, 2, 12, 15, 16 and 18 need ToeHeaderId; report 11 needs RankId; report 14 needs both
   * LegacyHrOrganizationId and ToeHeaderId; every other number passes. A null ReportName throws at
   * the first comparison.
   */
  public boolean validateReportParam(){
    Integer reportNumber=(Integer) JSFUtils.resolveExpression("#{bindings.ReportName.inputValue}");
    // The first matching branch wins, so report 2 is settled here and report 11 is handled only by
    // its own branch below.
    if(reportNumber==1 || reportNumber==2 || reportNumber==12 || reportNumber==15 || reportNumber==16 || reportNumber==18 ){
          if(getBoundAttributeValue("ToeHeaderId") ==null){
            JSFUtils.addFacesErrorMessage("");
            return false;
            }
        }else if(reportNumber==2){
                if(getBoundAttributeValue("ToeHeaderId") ==null){
                  JSFUtils.addFacesErrorMessage("");
                  return false;
                }
                }else if(reportNumber==11){
                    // For report 11, only RankId is checked; the other filters may be empty.
                    boolean validDate = true;
                    if(getBoundAttributeValue("RankId") ==null){
                      JSFUtils.addFacesErrorMessage("");
                      validDate=false;
                    }
                    return validDate;
                  }
        else if(reportNumber==0 || reportNumber==1 || reportNumber==2 || reportNumber==12 || reportNumber==14 || reportNumber==15 || reportNumber==17 || reportNumber==11){
            if(reportNumber==14 && (getBoundAttributeValue("LegacyHrOrganizationId") ==null || getBoundAttributeValue("ToeHeaderId") ==null)){
                JSFUtils.addFacesErrorMessage("");
                return false;
              } 
            }
      // Any number without a rule, including values outside 1 to 21, is treated as valid.
      return true;
    }

  /**
   * Sets each filter attribute used by the reports, both the displayed code and its id, to null.
   * It returns null so it can also serve as an action that stays on the page.
   */
  public String resetForm() {
    setBoundAttributeValue("ToeHeader", null);
    setBoundAttributeValue("ToeHeaderId", null);

    setBoundAttributeValue("SecondarySpecialityCode", null);
    setBoundAttributeValue("SecondarySpecialityId", null);
    
    setBoundAttributeValue("FromDate", null);
    setBoundAttributeValue("ToDate", null);
    
    setBoundAttributeValue("JobCode", null);
    setBoundAttributeValue("JobName", null);
    setBoundAttributeValue("JobId", null);
    setBoundAttributeValue("EquipmentCode", null);
    setBoundAttributeValue("EquipmentId", null);
    setBoundAttributeValue("EquipmentId", null);
    setBoundAttributeValue("RankCode", null);
    setBoundAttributeValue("RankId", null);
    
    setBoundAttributeValue("TjobCode", null);
    setBoundAttributeValue("JobCommentCode", null);
    setBoundAttributeValue("JobCommentId", null);
    
    setBoundAttributeValue("OrganizationNumber",null);
    setBoundAttributeValue("LegacyHrOrganizationId",null);
    
    setBoundAttributeValue("JobsSecSpecCode", null);
    setBoundAttributeValue("JobsSecSpecId", null);
     
    return null;
  }

  /**
   * Runs the ExecuteApprovedTOE operation binding and then ExecuteProposalTOE, and returns null.
   * The results of execute are not inspected, so a failing operation does not stop the second one.
   */
  public String getToes_action() {
    findOperation("ExecuteApprovedTOE").execute();
    findOperation("ExecuteProposalTOE").execute();
    return null;
  }
  /**
   * Comparison mode for report 21, written by exportprgActionListener and read by TOEComparison
   * through openInvoiceReportAction.
   */
  private String printToeType;

  public void setPrintToeType(String printToeType) {
    this.printToeType = printToeType;
  }

  public String getPrintToeType() {
    return printToeType;
  }
  /**
   * Builds the comparison report. TOE_ID_2 comes from proToeHeaderId in every case. In "approve"
   * mode it adds TOE_ID_1 from appToeHeaderId. In "values" mode it adds 18 rank figures, off_1 to
   * off_10 and ind_1 to ind_8. Any other mode sends TOE_ID_2 alone.
   */
  private void TOEComparison(String printToeType,
                             OutputStream outputStream) throws IOException {
    Map<String,String> params = new HashMap<String,String>();
    // proToeHeaderId must be non-null, and so must every attribute read in the chosen branch; the
    // NullPointerException propagates to the caller's catch block.
    params.put("TOE_ID_2", getBoundAttributeValue("proToeHeaderId").toString());
    // equals is called on the mode itself, so a null mode throws before any branch is chosen.
    if(printToeType.equals("approve")){
        params.put("TOE_ID_1", getBoundAttributeValue("appToeHeaderId").toString());
    } else if(printToeType.equals("values")){
      System.out.println("report is values");
      params.put("off_1", getBoundAttributeValue("Lieutenant").toString());
      params.put("off_2", getBoundAttributeValue("FirstLieutenant").toString());
      params.put("off_3", getBoundAttributeValue("Captain").toString());
      params.put("off_4", getBoundAttributeValue("Major").toString());
      params.put("off_5", getBoundAttributeValue("LieutenantColonel").toString());
      params.put("off_6", getBoundAttributeValue("Colonel").toString());
      params.put("off_7", getBoundAttributeValue("BrigadeGeneral").toString());
      params.put("off_8", getBoundAttributeValue("MajorGeneral").toString());
      params.put("off_9", getBoundAttributeValue("LieutenantGeneral").toString());
      params.put("off_10", getBoundAttributeValue("General").toString());
      params.put("ind_1",getBoundAttributeValue("Soldier").toString()); 
      params.put("ind_2",getBoundAttributeValue("LanceCorporal").toString());
      params.put("ind_3",getBoundAttributeValue("Corporal").toString());
      params.put("ind_4",getBoundAttributeValue("Sergeant").toString());
      params.put("ind_5",getBoundAttributeValue("StaffSergeant").toString());
      params.put("ind_6",getBoundAttributeValue("FirstStaffSergeant").toString());
      params.put("ind_7",getBoundAttributeValue("ChiefSergeant").toString());
      params.put("ind_8",getBoundAttributeValue("Civilian").toString());
      
      }
    System.out.println("params are " + params);
    // Uses the same fixed template name, format and locale as the numbered reports.
    ReportResponse res = getReportInSession("/New_Sang_2016/New Comparison Report/New_Comparison_Report.xdo",
                                            "untitled", BiPublisherClient.ReportFormat.PDF, new Locale("ar"),
                                            params);
    outputStream.write(res.getReportBytes());
  
    }
    /**
     * Builds the TOE printout for the bound ToeHeaderId, sent as xTOE_header. "without_sum" sends
     * a fixed set of 15 flags: 7 set to Y and 8 set to N, with xall among the N values. Each other
     * recognised name turns on its one flag and sets xall to N. A null or unknown name sends the
     * header alone.
     */
    private void TOEPrintOut(String toePrintType, OutputStream outputStream) throws IOException {
      // The argument already holds the selection, so clearing the field affects only later
      // downloads.
      setRbtTOEname(null);
      Map<String,String> params = new HashMap<String,String>();
      params.put("xTOE_header", getBoundAttributeValue("ToeHeaderId").toString());
      System.out.println("toe header is "+getBoundAttributeValue("ToeHeaderId").toString());
      // For "without_sum", Y goes to xheader, xlist, xunit, xsum_ind, xsec_spec, xjob_note and
      // xeqp_note, and N goes to xeqp, xindividual, xindividual_sec, xsum_eqp, xall, xsum_off,
      // xsum_ind_maj and xsum_sec.
      if (toePrintType != null && toePrintType.equalsIgnoreCase("without_sum")) {
          params.put("xheader", "Y");
          params.put("xlist", "Y");
          params.put("xunit", "Y");
          params.put("xeqp", "N");
          params.put("xsum_ind", "Y");
          params.put("xsec_spec", "Y");
          params.put("xjob_note", "Y");
          params.put("xeqp_note", "Y");
          params.put("xindividual", "N");
          params.put("xindividual_sec", "N");
          params.put("xsum_eqp", "N");
          params.put("xall", "N");
          params.put("xsum_off", "N");
          params.put("xsum_ind_maj", "N");
          params.put("xsum_sec", "N");
      }
      else if (toePrintType != null && toePrintType.equalsIgnoreCase("xheader")) {
          params.put("xheader", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xlist")) {
          params.put("xlist", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xunit")) {
          params.put("xunit", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xindividual")) {
          params.put("xindividual", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xindividual_sec")) {
          params.put("xindividual_sec", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xeqp")) {
          params.put("xeqp", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xsum_ind")) {
          params.put("xsum_ind", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xsum_eqp")) {
          params.put("xsum_eqp", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xsum_off")) {
          params.put("xsum_off", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null &&
          toePrintType.equalsIgnoreCase("xsum_ind_maj")) {
          params.put("xsum_ind_maj", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xsum_sec")) {
          params.put("xsum_sec", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xsec_spec")) {
          params.put("xsec_spec", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xjob_note")) {
          params.put("xjob_note", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null && toePrintType.equalsIgnoreCase("xeqp_note")) {
          params.put("xeqp_note", "Y");
          params.put("xall", "N");
      } else if (toePrintType != null &&
          toePrintType.equalsIgnoreCase("xtoe_section")) {
          // This printout reads the section from ToeSectionId, while the total printout reads
          // TotalToeSectionId; either must be non-null for its section branch.
          System.out.println("xtoe_section is "+ getBoundAttributeValue("ToeSectionId").toString());
          params.put("xtoe_section", getBoundAttributeValue("ToeSectionId").toString());
      }
      // IOException from the write below propagates to openInvoiceReportAction.
      ReportResponse res =
    getReportInSession("/New_Sang_2016/1.TOE_PrintOut/1.TOE_PrintOutFainal.xdo",
                              "untitled", PDF, new Locale("ar"),
                              params);

       outputStream.write(res.getReportBytes());
    }
  /**
   * Shared parameter map for the second group of handlers. They clear and refill it in place
   * rather than replacing it, so a reference taken from getParamsList sees their updates;
   * setParamsList swaps in a different map.
   */
  private Map<String, String> paramsList = new HashMap<String, String>();
  /**
   * Selects the branch in onSelectParam and must be set before that listener fires, because it is
   * dereferenced without a null check.
   */
  private String reportName;
  /**
   * Read and written only through its accessors in this class.
   */
  private Boolean newTab = true;
  /**
   * Defaults cover a wide range in day/month/year hour:minute:second form; these strings are
   * copied as they are into START_DATE_PARAM and END_DATE_PARAM.
   */
  private String startDate = "01/01/2000 00:00:00";
  private String endDate = "31/12/2900 23:59:00";

  public void setCustomers(List customers) {
    this.customers = customers;
  }

  public List getCustomers() {
    return customers;
  }
  /**
   * Same invoice request as printInvoiceAction, but ORDER_ID_PARAM is the customers list joined
   * with commas; for example, [101, 205] gives "101,205". When customers is null, StringUtils.join
   * receives a null iterator and returns null, so the parameter is sent as null.
   */
  public String printInvoiceActionCust(FacesContext facesContext,
                                       OutputStream outputStream) {
    String locale = resolvEl("#{userInfo.locale}").toString();
    Map<String, String> params = new HashMap<String, String>();
    params.put("LOCALE", locale);
    System.out.println(customers);
    // Builds the joined string a first time only for printing; the next line builds it again for
    // the map.
    System.out.println(StringUtils.join(customers == null ? null : customers.iterator(), ","));
    // Elements are joined through their toString, so any element type in the list produces text.
    params.put("ORDER_ID_PARAM", StringUtils.join(customers == null ? null : customers.iterator(), ","));
    System.out.println(params.get("ORDER_ID_PARAM"));
    ReportResponse res =
      getReportInSession("/Sample Lite/Published Reporting/Retailer/Invoice.xdo",
                         "Invoice_RTF_" + locale, PDF, new Locale(locale),
                         params);
    System.out.println("Invoice_RTF_" + locale);
    try {
      outputStream.write(res.getReportBytes());
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Hold the latest selections stored by onSelectParam and are also exposed through their
   * accessors.
   */
  private List customers;
  private List employees;
  private List products;
  private List suppliers;
  private List warehouses;
  private String invoices;

  /**
   * Value-change listener for a multi-select parameter. When the date panel is shown and either
   * date input is empty, it shows an error, empties the selector and stops. Otherwise it rebuilds
   * paramsList for the current reportName. A name that matches no branch leaves the map empty.
   */
  public void onSelectParam(ValueChangeEvent valueChangeEvent) {
    // Components are looked up by id from the view root; a missing id returns null and the casts
    // or calls below then throw.
    RichInputDate id1 = (RichInputDate)findComponentInRoot("id1");
    RichInputDate id2 = (RichInputDate)findComponentInRoot("id2");
    RichPanelGroupLayout panelGroupLayout6 =
      (RichPanelGroupLayout)findComponentInRoot("panelGroupLayout6");
    // The date check applies only while panelGroupLayout6 is rendered, so reports without that
    // panel skip it.
    if (panelGroupLayout6.isRendered() &&
        (id1.getValue() == null || id2.getValue() == null)) {
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                           ADFUtils.ManualGetStringFromBundle("START_END_DATE_MANDATORY"));
      // The event source is assumed to be a select-many choice; another component type throws
      // ClassCastException here.
      RichSelectManyChoice sourc =
        (RichSelectManyChoice)valueChangeEvent.getSource();
      // setValue clears the local value and resetValue drops the submitted value, so the selector
      // redraws empty; the partial target makes that redraw part of the current response.
      sourc.setValue(null);
      sourc.resetValue();
      ADFUtils.addPartialTarget(sourc);
      return;
    }
    // Clearing first means keys from the previously selected report never mix with the new ones.
    paramsList.clear();
    // Matched case-insensitively, so "customers" and "CUSTOMERS" take the same branch.
    if (reportName.equalsIgnoreCase("Customers")) {
      customers = (List)valueChangeEvent.getNewValue();
      // The new value must be a non-null List; a null selection throws at size(). The list is
      // copied into a presized array and joined with commas, so selected ids 3 and 7 give "3,7".
      Object[] cust = new Object[customers.size()];
      cust = customers.toArray(cust);
      paramsList.put("CUSTOMER_ID_PARAM", StringUtils.join(cust, ","));
    } else if (reportName.equalsIgnoreCase("Invoice")) {
      // The invoice branch expects a single String value, not a list, and stores it without
      // joining.
      invoices = (String)valueChangeEvent.getNewValue();
      paramsList.put("ORDER_ID_PARAM", invoices);
    } else if (reportName.equalsIgnoreCase("Warehouses")) {
      warehouses = (List)valueChangeEvent.getNewValue();
      Object[] ware = new Object[warehouses.size()];
      ware = warehouses.toArray(ware);
      paramsList.put("WAREHOUSE_ID_PARAM", StringUtils.join(ware, ","));
    } else if (reportName.equalsIgnoreCase("Products")) {
      products = (List)valueChangeEvent.getNewValue();
      Object[] prod = new Object[products.size()];
      prod = products.toArray(prod);
      paramsList.put("PRODUCT_ID_PARAM", StringUtils.join(prod, ","));
    } else if (reportName.equalsIgnoreCase("Suppliers")) {
      suppliers = (List)valueChangeEvent.getNewValue();
      Object[] supp = new Object[suppliers.size()];
      supp = suppliers.toArray(supp);
      paramsList.put("SUPPLIER_ID_PARAM", StringUtils.join(supp, ","));
    } else if (reportName.equalsIgnoreCase("Employees")) {
      employees = (List)valueChangeEvent.getNewValue();
      Object[] emp = new Object[employees.size()];
      emp = employees.toArray(emp);
      paramsList.put("EMPLOYEE_ID_PARAM", StringUtils.join(emp, ","));
    } else if (reportName.equalsIgnoreCase("TreasuryTrans")) {
      // This branch ignores the event value and sends the date range and the user's organisation.
      // String.valueOf turns a null orgId into the text "null".
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
      paramsList.put("ORG_ID_PARAM",
                     String.valueOf(resolvEl("#{userInfo.orgId}")));
    } else if (reportName.equalsIgnoreCase("CustomersTrans")) {
      // The transaction-style branches pair the joined id list with the current startDate and
      // endDate fields.
      customers = (List)valueChangeEvent.getNewValue();
      Object[] cust = new Object[customers.size()];
      cust = customers.toArray(cust);
      paramsList.put("CUSTOMER_ID_PARAM", StringUtils.join(cust, ","));
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
    } else if (reportName.equalsIgnoreCase("SuppliersTrans")) {
      suppliers = (List)valueChangeEvent.getNewValue();
      Object[] supp = new Object[suppliers.size()];
      supp = suppliers.toArray(supp);
      paramsList.put("SUPPLIER_ID_PARAM", StringUtils.join(supp, ","));
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
    } else if (reportName.equalsIgnoreCase("Inventories")) {
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
      paramsList.put("ORG_ID_PARAM",
                     String.valueOf(resolvEl("#{userInfo.orgId}")));
      System.out.println("\nInventories Report Map = " + paramsList);
    } else if (reportName.equalsIgnoreCase("CustomersDues")) {
      customers = (List)valueChangeEvent.getNewValue();
      Object[] cust = new Object[customers.size()];
      cust = customers.toArray(cust);
      paramsList.put("CUSTOMER_ID_PARAM", StringUtils.join(cust, ","));
    } else if (reportName.equalsIgnoreCase("SuppliersDues")) {
      suppliers = (List)valueChangeEvent.getNewValue();
      Object[] supp = new Object[suppliers.size()];
      supp = suppliers.toArray(supp);
      paramsList.put("SUPPLIER_ID_PARAM", StringUtils.join(supp, ","));
    } else if (reportName.equalsIgnoreCase("WarehousesBalances")) {
      warehouses = (List)valueChangeEvent.getNewValue();
      Object[] ware = new Object[warehouses.size()];
      ware = warehouses.toArray(ware);
      paramsList.put("WAREHOUSE_ID_PARAM", StringUtils.join(ware, ","));
      paramsList.put("ORG_ID_PARAM",
                     String.valueOf(resolvEl("#{userInfo.orgId}")));
    } else if (reportName.equalsIgnoreCase("SalesCompare")) {
      products = (List)valueChangeEvent.getNewValue();
      Object[] prod = new Object[products.size()];
      prod = products.toArray(prod);
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
      paramsList.put("PRODUCT_ID_PARAM", StringUtils.join(prod, ","));
    } else if (reportName.equalsIgnoreCase("EmployeesFinancial")) {
      employees = (List)valueChangeEvent.getNewValue();
      Object[] emp = new Object[employees.size()];
      emp = employees.toArray(emp);
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
      paramsList.put("EMPLOYEE_ID_PARAM", StringUtils.join(emp, ","));
    } else if (reportName.equalsIgnoreCase("EmployeesAbsence")) {
      employees = (List)valueChangeEvent.getNewValue();
      Object[] emp = new Object[employees.size()];
      emp = employees.toArray(emp);
      paramsList.put("START_DATE_PARAM", startDate);
      paramsList.put("END_DATE_PARAM", endDate);
      paramsList.put("EMPLOYEE_ID_PARAM", StringUtils.join(emp, ","));
    }
    System.out.println("\nParams = " + paramsList);
  }

  /**
   * Replaces the map contents with the date range and the organisation id, the same map the
   * Inventories branch of onSelectParam builds.
   */
  public void inventoryReportParams(ActionEvent actionEvent) {
    paramsList.clear();
    paramsList.put("START_DATE_PARAM", startDate);
    paramsList.put("END_DATE_PARAM", endDate);
    paramsList.put("ORG_ID_PARAM",
                   String.valueOf(resolvEl("#{userInfo.orgId}")));
    System.out.println("\nInventories Report Map = " + paramsList);
  }

  /**
   * Builds exactly the same map as inventoryReportParams; only the printed label differs.
   */
  public void treasuryReportParams(ActionEvent actionEvent) {
    paramsList.clear();
    paramsList.put("START_DATE_PARAM", startDate);
    paramsList.put("END_DATE_PARAM", endDate);
    paramsList.put("ORG_ID_PARAM",
                   String.valueOf(resolvEl("#{userInfo.orgId}")));
    System.out.println("\nTreasury Report Map = " + paramsList);
  }

  /**
   * Listener for the start-date input. processUpdates runs the update-model step on the changed
   * component at once, so its new value reaches its binding before the map is rebuilt. The four id
   * parameters are kept, every other key is dropped, and the dates and organisation id are written
   * fresh.
   */
  public void startDateChange(ValueChangeEvent valueChangeEvent) {
    valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
    // Only customer, supplier, product and employee ids are carried over; WAREHOUSE_ID_PARAM and
    // ORDER_ID_PARAM are not among them and disappear with the clear.
    String tmpCustId = null, tmpSuppId = null,tmpProdId = null, tmpEmpId=null;
    if (paramsList.get("CUSTOMER_ID_PARAM") != null)
        tmpCustId = 
              paramsList.get("CUSTOMER_ID_PARAM");
    if (paramsList.get("SUPPLIER_ID_PARAM") != null)
        tmpSuppId = 
              paramsList.get("SUPPLIER_ID_PARAM");
    if (paramsList.get("PRODUCT_ID_PARAM") != null)
        tmpProdId = 
              paramsList.get("PRODUCT_ID_PARAM");
    if (paramsList.get("EMPLOYEE_ID_PARAM") != null)
        tmpEmpId = 
              paramsList.get("EMPLOYEE_ID_PARAM");
    // Clearing before the re-puts gives a map with no keys other than the kept ids and the three
    // below.
    paramsList.clear();
    if (tmpCustId != null)
        paramsList.put("CUSTOMER_ID_PARAM", tmpCustId);
    if (tmpSuppId != null)
        paramsList.put("SUPPLIER_ID_PARAM", tmpSuppId);
    if (tmpProdId != null)
        paramsList.put("PRODUCT_ID_PARAM", tmpProdId);
    if (tmpEmpId != null)
        paramsList.put("EMPLOYEE_ID_PARAM", tmpEmpId);
    // Reads the startDate and endDate fields as they stand after the update above.
    paramsList.put("START_DATE_PARAM", startDate);
    paramsList.put("END_DATE_PARAM", endDate);
    paramsList.put("ORG_ID_PARAM",
                   String.valueOf(resolvEl("#{userInfo.orgId}")));
    // Redraws the parameter panel in the partial response so it reflects the new dates.
    ADFUtils.addPartialTarget(findComponentInRoot("panelGroupLayout6"));
    System.out.println("\nTreasury Report Map2 = " + paramsList);
  }

  /**
   * Does the same work as startDateChange for the end-date input, with the same kept keys and the
   * same partial redraw.
   */
  public void endateChange(ValueChangeEvent valueChangeEvent) {
    valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
    String tmpCustId = null, tmpSuppId = null,tmpProdId = null, tmpEmpId=null;
    if (paramsList.get("CUSTOMER_ID_PARAM") != null)
        tmpCustId = 
              paramsList.get("CUSTOMER_ID_PARAM");
    if (paramsList.get("SUPPLIER_ID_PARAM") != null)
        tmpSuppId = 
              paramsList.get("SUPPLIER_ID_PARAM");
    if (paramsList.get("PRODUCT_ID_PARAM") != null)
        tmpProdId = 
              paramsList.get("PRODUCT_ID_PARAM");
    if (paramsList.get("EMPLOYEE_ID_PARAM") != null)
        tmpEmpId = 
              paramsList.get("EMPLOYEE_ID_PARAM");
    paramsList.clear();
    if (tmpCustId != null)
        paramsList.put("CUSTOMER_ID_PARAM", tmpCustId);
    if (tmpSuppId != null)
        paramsList.put("SUPPLIER_ID_PARAM", tmpSuppId);
    if (tmpProdId != null)
        paramsList.put("PRODUCT_ID_PARAM", tmpProdId);
    if (tmpEmpId != null)
        paramsList.put("EMPLOYEE_ID_PARAM", tmpEmpId);
    paramsList.put("START_DATE_PARAM", startDate);
    paramsList.put("END_DATE_PARAM", endDate);
    paramsList.put("ORG_ID_PARAM",
                   String.valueOf(resolvEl("#{userInfo.orgId}")));
    ADFUtils.addPartialTarget(findComponentInRoot("panelGroupLayout6"));
    System.out.println("\nTreasury Report Map3 = " + paramsList);
  }

  public void setParamsList(Map<String, String> paramsList) {
    this.paramsList = paramsList;
  }

  /**
   * Returns the live map itself, so later clears and puts in this bean show through any reference
   * the page holds.
   */
  public Map<String, String> getParamsList() {
    return paramsList;
  }

  public void setReportName(String reportName) {
    this.reportName = reportName;
  }

  public String getReportName() {
    return reportName;
  }

  public void setNewTab(Boolean newTab) {
    this.newTab = newTab;
  }

  public Boolean getNewTab() {
    return newTab;
  }

  public void setEmployees(List employees) {
    this.employees = employees;
  }

  public List getEmployees() {
    return employees;
  }

  public void setProducts(List products) {
    this.products = products;
  }

  public List getProducts() {
    return products;
  }

  public void setSuppliers(List suppliers) {
    this.suppliers = suppliers;
  }

  public List getSuppliers() {
    return suppliers;
  }

  public void setWarehouses(List warehouses) {
    this.warehouses = warehouses;
  }

  public List getWarehouses() {
    return warehouses;
  }

  public void setInvoices(String invoices) {
    this.invoices = invoices;
  }

  public String getInvoices() {
    return invoices;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void exportTable(ActionEvent actionEvent) {
    }

  /**
   * Queues browser script that finds the dialog by its client id and gives it a negative top
   * margin of half the window height. For a window height of 800, the inline style becomes
   * "margin:-400px 0px 0px; padding:0px". Returns null so the view stays the same.
   */
  public String putDialogOnTheTop() {
    // The id of dialog on which you want to place on top
    String dialogId = "pt1:r1:0:p1";
    // The script runs only once the response is rendered, so the dialog must exist on the page at
    // that time.
    FacesContext facesContext = FacesContext.getCurrentInstance();
    ExtendedRenderKitService service =
      Service.getRenderKitService(facesContext,
                                  ExtendedRenderKitService.class);
    // winHeight/2 is evaluated in the browser, so an odd height such as 801 yields a fractional
    // margin of 400.5px.
    service.addScript(facesContext,
                      "var comp = AdfPage.PAGE.findComponent('" + dialogId +
                      "'); var agent = AdfAgent.AGENT; var winHeight = agent.getWindowHeight(); \n " +
                      "   comp.setInlineStyle(\"margin:-\" + winHeight/2 + \"px 0px 0px; padding:0px\");");
    return null;
  }
  /**
   * Finds the popup with id p1 from the view root, opens it and returns null to stay on the page.
   */
  public String showParametersPopup() {
    ADFUtils.openPopup(findComponentInRoot("p1"));
    return null;
  }
}
