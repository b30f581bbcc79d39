package com.jallaza.checkpoint.model.reporting.vo.ro;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Read-only chart row that exposes only getters. Writes made through the framework go by index to
 * AttributesEnum.put, which stores the value with setAttributeInternal.
 */
public class ChartsReportingRORowImpl extends CheckpointViewRowImpl {
  /**
   * Each constant pairs a getter with a raw put for one attribute. Its ordinal is the attribute
   * index, so the order must match the attribute order of the view definition.
   */
  protected enum AttributesEnum {
    Id {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getId();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        // Stores straight into the slot at this constant's index, because no typed setter exists
        // to call.
        obj.setAttributeInternal(index(), value);
      }
    },
    ChartId {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getChartId();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    SystemId {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getSystemId();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    OrgId {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getOrgId();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    QuerySyntax {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getQuerySyntax();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Title {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getTitle();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Subtitle {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getSubtitle();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Div {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getDiv();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Categories {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getCategories();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    SeriesName {
      protected Object get(ChartsReportingRORowImpl obj) {
        return obj.getSeriesName();
      }

      protected void put(ChartsReportingRORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    };
    /**
     * Cached copy of values(), so that dispatch does not create a new array on each attribute
     * access.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    protected abstract Object get(ChartsReportingRORowImpl object);

    protected abstract void put(ChartsReportingRORowImpl object, Object value);

    protected int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    protected static final int firstIndex() {
      return firstIndex;
    }

    /**
     * One past the last handled index: 0 + 10 constants = 10.
     */
    protected static int count() {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    protected static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  public static final int ID = AttributesEnum.Id.index();
  public static final int CHARTID = AttributesEnum.ChartId.index();
  public static final int SYSTEMID = AttributesEnum.SystemId.index();
  public static final int ORGID = AttributesEnum.OrgId.index();
  public static final int QUERYSYNTAX = AttributesEnum.QuerySyntax.index();
  public static final int TITLE = AttributesEnum.Title.index();
  public static final int SUBTITLE = AttributesEnum.Subtitle.index();
  public static final int DIV = AttributesEnum.Div.index();
  public static final int CATEGORIES = AttributesEnum.Categories.index();
  public static final int SERIESNAME = AttributesEnum.SeriesName.index();

  /**
   * This is the default constructor.
   */
  public ChartsReportingRORowImpl() {
  }

  /**
   * Gets the attribute value for the attribute Id.
   * @return the Id
   */
  public oracle.jbo.domain.Number getId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(ID);
  }

  /**
   * Gets the attribute value for the attribute ChartId.
   * @return the ChartId
   */
  public oracle.jbo.domain.Number getChartId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(CHARTID);
  }

  /**
   * Gets the attribute value for the attribute SystemId.
   * @return the SystemId
   */
  public oracle.jbo.domain.Number getSystemId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(SYSTEMID);
  }

  /**
   * Gets the attribute value for the attribute OrgId.
   * @return the OrgId
   */
  public oracle.jbo.domain.Number getOrgId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(ORGID);
  }

  /**
   * Gets the attribute value for the attribute QuerySyntax.
   * @return the QuerySyntax
   */
  public ClobDomain getQuerySyntax() {
    return (ClobDomain) getAttributeInternal(QUERYSYNTAX);
  }

  /**
   * Gets the attribute value for the attribute Title.
   * @return the Title
   */
  public String getTitle() {
    return (String) getAttributeInternal(TITLE);
  }

  /**
   * Gets the attribute value for the attribute Subtitle.
   * @return the Subtitle
   */
  public String getSubtitle() {
    return (String) getAttributeInternal(SUBTITLE);
  }

  /**
   * Gets the attribute value for the attribute Div.
   * @return the Div
   */
  public String getDiv() {
    return (String) getAttributeInternal(DIV);
  }

  /**
   * Gets the attribute value for the attribute Categories.
   * @return the Categories
   */
  public ClobDomain getCategories() {
    return (ClobDomain) getAttributeInternal(CATEGORIES);
  }

  /**
   * Gets the attribute value for the attribute SeriesName.
   * @return the SeriesName
   */
  public String getSeriesName() {
    return (String) getAttributeInternal(SERIESNAME);
  }

  /**
   * getAttrInvokeAccessor: dispatches to the accessor of the matching attribute.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indexes from firstIndex up to count() - 1 belong to this class. For example, index 4 reaches
    // QuerySyntax.get, while index 10 or above falls through to the superclass.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // Subtracting firstIndex turns the attribute index into an array position; with firstIndex 0
      // the two are equal.
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: dispatches to the accessor of the matching attribute.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Uses the same range test as the getter, so reads and writes dispatch over the same
    // attributes.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      // Returns early so the superclass is not also asked to set an attribute already handled
      // here.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
}
