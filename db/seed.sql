-- Checkpoint seed data: small and plain, enough for every job.
-- Passwords (stored as javaencrypt): admin/admin123, locked/locked123, newuser/newuser123, trialuser/trial123.

insert into adm_orgs (org_id, org_name, org_desc, mobile, email, abbreviation, ip_address, unique_id, is_trial, trial_times, passed_times) values
  (1, 'Checkpoint Trading', 'Trial organisation with logins left', '0790000001', 'info@checkpoint.example', 'CPT', '127.0.0.1', 'UNREGISTERED-BOARD', 1, '30', 0),
  (2, 'Trial Market', 'Organisation whose trial has ended', '0790000002', 'trial@checkpoint.example', 'TRM', '127.0.0.1', 'UNREGISTERED-BOARD', 1, '5', 5);

insert into adm_systems (system_id, system_name, sys_desc, home_page) values
  (1, 'Checkpoint', 'Point of sale and ERP', '/WEB-INF/taskflows/checkpoints/administration/dashBoardTF.xml#dashBoardTF');
insert into adm_org_systems values (1, 1), (2, 1);

insert into adm_roles (role_id, role_name, role_name_ar) values (1, 'Administrator', 'مدير النظام'), (2, 'Sales user', 'مستخدم مبيعات');

-- status: 1 active, 2 must change password, 3 locked
insert into adm_users (user_id, user_name, password, full_name, user_type, user_status, org_id, channel_id, created_date,
                       locale, last_login, wrong_password, last_change_password, password_expiry_period) values
  (1, 'admin', javaencrypt('admin123'), 'System Administrator', 1, 1, 1, 1, '2025-01-01', 'en', null, 0, '2025-01-01', 90),
  (2, 'locked', javaencrypt('locked123'), 'Locked User', 2, 3, 1, 1, '2025-01-01', 'en', null, 3, '2025-01-01', 90),
  (3, 'newuser', javaencrypt('newuser123'), 'New User', 2, 2, 1, 1, '2025-01-01', 'ar', null, 0, null, 90),
  (4, 'trialuser', javaencrypt('trial123'), 'Trial User', 1, 1, 2, 1, '2025-01-01', 'en', null, 0, '2025-01-01', 90);
insert into adm_user_roles values (1, 1), (2, 2), (3, 2), (4, 1);
insert into adm_user_systems (user_id, sys_id) values (1, 1), (2, 1), (3, 1), (4, 1);

insert into adm_menues (menu_id, parent_id, menu_name, menu_name_ar, menu_target, menu_order, system_id, channel_id) values
  (1, null, 'Basic data', 'البيانات الأساسية', null, 1, 1, 1),
  (2, 1, 'Products', 'الأصناف', '/WEB-INF/taskflows/productsTF.xml#productsTF', 1, 1, 1),
  (3, 1, 'Warehouses', 'المستودعات', '/WEB-INF/taskflows/warehousesTF.xml#warehousesTF', 2, 1, 1),
  (4, 1, 'Customers', 'العملاء', '/WEB-INF/taskflows/customersTF.xml#customersTF', 3, 1, 1),
  (5, 1, 'Suppliers', 'الموردون', '/WEB-INF/taskflows/suppliersTF.xml#suppliersTF', 4, 1, 1),
  (6, null, 'Transactions', 'الحركات', null, 2, 1, 1),
  (7, 6, 'Sales invoice', 'فاتورة مبيعات', '/WEB-INF/taskflows/salesInvoiceTF.xml#salesInvoiceTF', 1, 1, 1),
  (8, 6, 'Purchase invoice', 'فاتورة مشتريات', '/WEB-INF/taskflows/purchaseInvoiceTF.xml#purchaseInvoiceTF', 2, 1, 1),
  (9, 6, 'Products transfer', 'نقل الأصناف', '/WEB-INF/taskflows/productsTransferTF.xml#productsTransferTF', 3, 1, 1),
  (10, null, 'Human resources', 'الموارد البشرية', null, 3, 1, 1),
  (11, 10, 'Employees', 'الموظفون', '/WEB-INF/taskflows/employeesTF.xml#employeesTF', 1, 1, 1),
  (12, 10, 'Payroll', 'الرواتب', '/WEB-INF/taskflows/payrollTF.xml#payrollTF', 2, 1, 1),
  (13, null, 'Administration', 'الإدارة', null, 4, 1, 1),
  (14, 13, 'Users', 'المستخدمون', '/WEB-INF/taskflows/usersTF.xml#usersTF', 1, 1, 1),
  (15, 13, 'Dashboard', 'لوحة المعلومات', '/WEB-INF/taskflows/checkpoints/administration/dashBoardTF.xml#dashBoardTF', 2, 1, 1);
insert into adm_user_menues select 1, menu_id from adm_menues;

insert into adm_messages (id, a_text, e_text, respond, style, msg_type, alert_titl_a, alert_titl_e, b1_text_a, b1_text_e,
                          b2_text_a, b2_text_e, b3_text_a, b3_text_e) values
  (2000279, 'يجب اختيار الصنف والمستودع والوحدة', 'Product, warehouse or unit is missing', 'D', 'S', 'A',
   'تنبيه', 'Alert', 'نعم', 'Yes', 'لا', 'No', 'إلغاء', 'Cancel'),
  (2000280, 'يجب أن تكون الكمية أكبر من صفر', 'Quantity must be more than zero', 'D', 'S', 'A', null, null, null, null, null, null, null, null),
  (2000281, 'عنصر القائمة غير موجود', 'Menu item not found', 'D', 'S', 'A', null, null, null, null, null, null, null, null),
  (2000282, 'لا يمكن نقل القائمة تحت نفسها أو تحت إحدى قوائمها الفرعية', 'A menu cannot be moved under itself or one of its sub-menus',
   'D', 'S', 'A', null, null, null, null, null, null, null, null);

insert into email_info values
  ('mail.smtp.port', '3025'),
  ('mail.smtp.auth', 'false'),
  ('mail.smtp.starttls.enable', 'false'),
  ('email.cotentBody', 'text/html; charset=utf-8'),
  ('senderEmailAddress', 'checkpoint@localhost'),
  ('senderEmailPassword', 'checkpoint'),
  ('transport', 'smtp'),
  ('emailHost', 'localhost');

insert into user_notifications (notification_details, notification_value, notification_user_id, notification_ref_no,
                                user_received, notification_sender, org_id) values
  ('Invoice 2 is not paid in full', 2.86, 1, 2, 0, 1, 1),
  ('Stock of Chocolate bar is low in Branch warehouse', 5, 1, 3, 0, 1, 1);

insert into groups (group_name, group_desc, org_id) values ('Sales team', 'Sales staff', 1);
insert into groupmembers values (1, 1);

insert into adm_prog_reports (name, report_title_ar, report_title_en, menu_id, system_id) values
  ('Products', 'قائمة الأصناف', 'Products list', 2, 1),
  ('Customers', 'قائمة العملاء', 'Customers list', 4, 1),
  ('Inventories', 'حركات المخزون', 'Stock movements', 9, 1);

insert into transaction_types values
  (1, 'فاتورة', 'Invoice'), (2, 'دفعة', 'Payment'), (3, 'مرتجع', 'Refund'), (4, 'تالف', 'Damage'),
  (5, 'فاتورة نص حر', 'Free-text invoice'), (6, 'خصم', 'Discount'), (7, 'رصيد افتتاحي', 'Opening balance');
insert into order_modes values ('direct', 'مباشر', 'Direct'), ('phone', 'هاتف', 'Phone'), ('online', 'عبر الإنترنت', 'Online');
insert into payment_methods (payment_method_id, payment_method_name_ar, payment_method_name_en) values
  (1, 'نقدا', 'Cash'), (2, 'شيك', 'Cheque'), (3, 'تحويل بنكي', 'Bank transfer');

insert into product_categories (category_id, category_name, org_id) values (1, 'Beverages', 1), (2, 'Sweets', 1);
insert into product_units (unit_id, unit_name, org_id) values (1, 'Piece', 1), (2, 'Box (12 pieces)', 1);
insert into products (product_id, product_name, product_description, category_id, product_status, prod_unit_id,
                      list_unit_price, min_unit_price, org_id) values
  (1, 'Mineral water 500 ml', 'Stored in pieces', 1, 'orderable', 1, 0.50, 0.40, 1),
  (2, 'Orange juice 1 L', 'Stored in pieces', 1, 'orderable', 1, 1.75, 1.50, 1),
  (3, 'Chocolate bar', 'Stored in boxes', 2, 'orderable', 2, 9.00, 8.00, 1);
insert into product_prod_units (product_id, unit_id, purchase_price, sales_price, is_default) values
  (1, 1, 0.30, 0.50, 1), (1, 2, 3.40, 5.50, 0),
  (2, 1, 1.10, 1.75, 1), (2, 2, 12.50, 20.00, 0),
  (3, 2, 6.00, 9.00, 1), (3, 1, 0.50, 0.85, 0);
-- box = 12 pieces: pieces-stored products multiply boxes by 12, the box-stored product divides pieces by 12
insert into products_units_conversion (product_id, delivered_unit_id, voperator, conv_value, org_id) values
  (1, 2, '*', 12, 1), (2, 2, '*', 12, 1), (3, 1, '/', 12, 1);

insert into warehouses (warehouse_id, warehouse_name, location, org_id) values
  (1, 'Main warehouse', 'Amman', 1), (2, 'Branch warehouse', 'Irbid', 1);
insert into inventories (product_id, warehouse_id, unit_id, quantity, inventory_date, movement_type, org_id) values
  (1, 1, 1, 240, '2025-01-01', 'OPENING', 1), (1, 2, 1, 60, '2025-01-01', 'OPENING', 1),
  (2, 1, 1, 120, '2025-01-01', 'OPENING', 1), (2, 2, 1, 24, '2025-01-01', 'OPENING', 1),
  (3, 1, 2, 20, '2025-01-01', 'OPENING', 1), (3, 2, 2, 5, '2025-01-01', 'OPENING', 1);

insert into customers (customer_id, cust_name, cust_address, cust_phone, cust_email, org_id) values
  (1, 'Ahmad Stores', 'Amman', '0791111111', 'ahmad@stores.example', 1),
  (2, 'Nour Market', 'Irbid', '0792222222', 'nour@market.example', 1),
  (3, 'Cash customer', null, null, null, 1);
insert into suppliers (supplier_id, supplier_name, supplier_address, supplier_phone, supplier_email, org_id) values
  (1, 'Aqua Springs Co.', 'Zarqa', '0793333333', 'sales@aqua.example', 1),
  (2, 'Sweet Foods Ltd.', 'Amman', '0794444444', 'orders@sweet.example', 1);
insert into sales_pools (sales_pool_id, sales_pool_specs, org_id) values (1, 'North district', 1);
insert into sales_pools_customers (sales_pool_id, customer_id) values (1, 1), (1, 2);

-- the line triggers write the stock movements of these orders
insert into purchase_trans (order_id, order_date, order_mode, supplier_id, order_status, order_total, discount_percent,
                            discount_value, order_net, payed_amount, payment_method_id, invoice_ref_num, transaction_type, org_id) values
  (1, '2025-01-05', 'direct', 1, 1, 64, 0, 0, 64, 64, 1, 'AQ-1001', 1, 1);
insert into purchase_order_items (order_id, product_id, unit_price, quantity, item_total, warehouse_id, delivered_unit_id,
                                  stored_unit_id, delivered_unit_quant) values
  (1, 1, 3.40, 120, 34, 1, 2, 1, 10),
  (1, 3, 6.00, 5, 30, 1, 2, 2, 5);

insert into sales_trans (order_id, order_date, order_mode, customer_id, order_status, order_total, discount_percent,
                         discount_value, order_net, payed_amount, pay_ref_invoice, payment_method_id, transaction_type, org_id,
                         transaction_notes) values
  (1, '2025-01-10', 'direct', 1, 1, 21.50, 0, 0, 21.50, 21.50, null, 1, 1, 1, 'Paid in cash'),
  (2, '2025-02-03', 'phone', 2, 1, 25.40, 10, 2.54, 22.86, 0, null, null, 1, 1, null),
  (3, '2025-02-10', 'direct', 2, 1, null, null, null, null, 20, 2, 1, 2, 1, 'Payment for invoice 2');
insert into sales_order_items (order_id, product_id, unit_price, quantity, item_total, warehouse_id, delivered_unit_id,
                               stored_unit_id, delivered_unit_quant) values
  (1, 1, 5.50, 24, 11.00, 1, 2, 1, 2),
  (1, 2, 1.75, 6, 10.50, 1, 1, 1, 6),
  (2, 3, 0.85, 2, 20.40, 1, 1, 2, 24),
  (2, 1, 0.50, 10, 5.00, 1, 1, 1, 10);

insert into treasury_transactions (treasury_date, treasury_amount, description, sales_order_id, purchase_order_id,
                                   payment_method_id, org_id) values
  ('2025-01-05', -64, 'Purchase invoice 1', null, 1, 1, 1),
  ('2025-01-10', 21.50, 'Sales invoice 1', 1, null, 1, 1),
  ('2025-02-10', 20, 'Payment for sales invoice 2', 3, null, 1, 1);

-- dashboard charts: QUERY_SYNTAX is '<main sql>' or '<main sql>@<drill-down sql>'
insert into charts_reporting (chart_id, system_id, org_id, locale, query_syntax, title, subtitle, div, series_name)
select c.chart_id, 1, 1, l.locale, c.query_syntax, case l.locale when 'ar' then c.title_ar else c.title_en end,
       case l.locale when 'ar' then c.sub_ar else c.sub_en end, c.div, case l.locale when 'ar' then c.series_ar else c.series_en end
  from (values
    (1, 'select p.product_name, sum(i.item_total) from sales_order_items i join sales_trans t on t.order_id = i.order_id '
        'join products p on p.product_id = i.product_id where t.org_id = 1 and t.transaction_type = 1 '
        'group by p.product_name order by 2 desc',
     'Sales by product', 'المبيعات حسب الصنف', 'Invoice lines', 'بنود الفواتير', 'pieChartContainer', 'Sales', 'المبيعات'),
    (2, 'select to_char(order_date, ''YYYY-MM''), sum(order_net) from sales_trans where org_id = 1 and transaction_type = 1 '
        'group by 1 order by 1',
     'Monthly sales', 'المبيعات الشهرية', 'Net of sales invoices', 'صافي فواتير المبيعات', 'ColumnChartContainer', 'Sales', 'المبيعات'),
    (3, 'select ''Purchases'', sum(order_net) from purchase_trans where org_id = 1 and transaction_type = 1 '
        'group by to_char(order_date, ''YYYY-MM'') order by to_char(order_date, ''YYYY-MM'')',
     'Monthly purchases', 'المشتريات الشهرية', 'Net of purchase invoices', 'صافي فواتير المشتريات', 'LineChartContainer', 'Purchases', 'المشتريات'),
    (4, 'select c.cust_name, sum(t.order_net) from sales_trans t join customers c on c.customer_id = t.customer_id '
        'where t.org_id = 1 and t.transaction_type = 1 group by c.cust_name order by 1'
        '@select c.cust_name, p.product_name, sum(i.item_total) from sales_order_items i '
        'join sales_trans t on t.order_id = i.order_id join customers c on c.customer_id = t.customer_id '
        'join products p on p.product_id = i.product_id where t.org_id = 1 and t.transaction_type = 1 '
        'group by c.cust_name, p.product_name order by 1, 2',
     'Sales by customer', 'المبيعات حسب العميل', 'Click a customer for its products', 'اضغط على العميل لعرض أصنافه', 'BarChartContainer',
     'Customers', 'العملاء')
  ) as c(chart_id, query_syntax, title_en, title_ar, sub_en, sub_ar, div, series_en, series_ar)
  cross join (values ('en'), ('ar')) as l(locale);

insert into departments (department_id, department_name, org_id) values (1, 'Sales', 1), (2, 'Warehouse', 1);
insert into employees (employee_id, employee_name, department_id, job_title, hire_date, salary, mobile, org_id) values
  (1, 'Omar Khaled', 1, 'Sales representative', '2023-03-01', 900, '0795555555', 1),
  (2, 'Lina Saeed', 2, 'Storekeeper', '2024-06-15', 750, '0796666666', 1);
insert into payroll_types (payroll_type_id, payroll_type_name, org_id) values (1, 'Monthly salary', 1), (2, 'Advance', 1), (3, 'Bonus', 1);
insert into payroll (employee_id, payroll_type, payroll_date, payroll_amount, org_id) values
  (1, 1, '2024-12-31', 900, 1),
  (1, 2, '2025-01-15', 150, 1),
  (2, 1, '2024-12-31', 750, 1);
insert into absence_registration (employee_id, absence_date, absence_reason, org_id) values
  (1, '2025-01-08', 'Sick leave', 1),
  (1, '2025-01-09', 'Sick leave', 1);

-- identities continue after the seeded ids
do $$
declare
  r record;
begin
  for r in select table_name, column_name from information_schema.columns
            where table_schema = 'public' and is_identity = 'YES' loop
    execute format('select setval(pg_get_serial_sequence(%L, %L), coalesce(max(%I), 0) + 1, false) from %I',
                   r.table_name, r.column_name, r.column_name, r.table_name);
  end loop;
end $$;
