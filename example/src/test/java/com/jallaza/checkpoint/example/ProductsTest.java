/*
 * Covers the products page popups for new categories and units and the saving of a product with
 * its unit price. A category saved through its popup appears first in the category list, so the
 * product created next picks it by index 0. The test then checks the joined product, category and
 * unit rows in the database and the stock of the new product before deleting them. The unit test
 * hides the popup with an unsaved unit, rolls it back and then saves one, comparing the unit list
 * size at each step.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 30: the products page (ProductsView with its units) and ProductsBean's category and unit popups. */
class ProductsTest extends LoggedInPageTest {
    private static final String PAGE = "productsPageDef1";

    @Test
    void categoryFromItsPopupGoesToANewProductSavedWithItsUnit() throws Exception {
        // nanoTime keeps the category name unique, so the database checks and the cleanup touch
        // only this run's rows.
        String category = "Snacks " + System.nanoTime();
        String opened = on(PAGE, "action #{productsBean.openCategoriesPopup}; action #{bindings.CreateWithParams.execute}");
        assertTrue(opened.contains("shows: popup shown newCategoryPopup\n"), opened);
        String saved = on(PAGE, "set CategoryName=" + category + "; action #{bindings.Commit.execute}; action #{productsBean.saveCategory}; " +
                          "print #{bindings.CategoryId.items[0].label}");
        assertTrue(saved.contains("shows: partial target categoryIdId\nshows: popup cancelled p1\n"), saved);
        // The new category is expected at index 0, and CategoryId=0 below depends on that.
        assertEquals(category, printed(saved, "#{bindings.CategoryId.items[0].label}"));
        on(PAGE, "action #{bindings.CreateInsert.execute}");
        // The values set here and in the next request should be stored as prod_unit_id 2 and
        // unit_id 2, as the query below checks.
        on(PAGE, "set ProductName=Crisps; set CategoryId=0; set ProdUnitId=1; action #{bindings.CreateInsert1.execute}");
        String id = printed(on(PAGE, "set UnitId=2; set SalesPrice=9; action #{bindings.Commit.execute}; print #{bindings.ProductId.inputValue}"),
                            "#{bindings.ProductId.inputValue}");
        // Joining product, category and unit rows lets one count check the whole save, including
        // sales price 9 and status 'I' of the new product.
        assertEquals(1, count("select count(*) from products p join product_categories c on c.category_id = p.category_id " +
                              "join product_prod_units u on u.product_id = p.product_id where p.product_id = " + id + " and p.prod_unit_id = 2 " +
                              "and c.category_name = '" + category + "' and u.unit_id = 2 and u.sales_price = 9 and p.status = 'I'"));
        String stock = on(PAGE, "action #{bindings.ExecuteWithParams.execute}; print #{bindings.WarehouseName.inputValue}; print #{bindings.Balance.inputValue}");
        assertEquals("Main warehouse", printed(stock, "#{bindings.WarehouseName.inputValue}"));
        // A product just created has no stock movements, so its balance in the main warehouse is
        // 0.
        assertEquals("0", printed(stock, "#{bindings.Balance.inputValue}"));
        // The product is deleted first, then the category it refers to.
        sql("delete from products where product_id = " + id);
        sql("delete from product_categories where category_name = '" + category + "'");
    }

    @Test
    void unitPopupHiddenIsUndoneByRollbackAndSavedIsListed() throws Exception {
        // The size is kept as text to compare after the rollback, and it is parsed later to check
        // that it grew by one after the save.
        String units = printed(on(PAGE, "print #{bindings.ProdUnitId.items.size()}"), "#{bindings.ProdUnitId.items.size()}");
        assertTrue(on(PAGE, "action #{productsBean.openUnitsPopup}; action #{bindings.CreateWithParams1.execute}").contains("shows: popup shown p2\n"));
        String hidden = on(PAGE, "set UnitName=Tray; action #{productsBean.hideUnitsPopup}; print #{customCommitBean.isDirty}");
        assertTrue(hidden.contains("shows: popup cancelled p2\n"), hidden);
        // Hiding the popup only closes it; the unit row stays pending, so the transaction is still
        // dirty.
        assertEquals("true", printed(hidden, "#{customCommitBean.isDirty}"));
        String undone = on(PAGE, "action #{productsBean.doRollback}; print #{customCommitBean.isDirty}; print #{bindings.ProdUnitId.items.size()}");
        assertEquals("false", printed(undone, "#{customCommitBean.isDirty}"));
        // After doRollback nothing is dirty and the list is back to its earlier size.
        assertEquals(units, printed(undone, "#{bindings.ProdUnitId.items.size()}"));
        on(PAGE, "action #{productsBean.openUnitsPopup}; action #{bindings.CreateWithParams1.execute}");
        String unit = "Tray " + System.nanoTime();
        String saved = on(PAGE, "set UnitName=" + unit + "; action #{bindings.Commit.execute}; action #{productsBean.saveUnit}; " +
                          "print #{bindings.ProdUnitId.items.size()}");
        assertTrue(saved.contains("shows: partial target unitNameId\nshows: popup cancelled p2\n"), saved);
        // The commit followed by saveUnit puts the saved unit in the list, one more than before.
        assertEquals(Integer.parseInt(units) + 1, Integer.parseInt(printed(saved, "#{bindings.ProdUnitId.items.size()}")));
        sql("delete from product_units where unit_name = '" + unit + "'");
    }
}
