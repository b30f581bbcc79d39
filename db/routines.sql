-- Checkpoint routines: each Oracle package the application calls is a schema, each routine a function whose
-- parameters follow the order the Java binds them (IN first, then OUT).
create schema login_pkg;
create schema adm_pkg;
create schema admin_pkg;
create schema auditing;
create schema transactions_pkg;

-- Same result as EncryptDecrypt.encrypt: AES/ECB/PKCS5Padding, key 'CheckpointAESKey', Base64
create function javaencrypt(p text) returns text language sql immutable as $$
  select replace(encode(encrypt(convert_to(p, 'UTF8'), convert_to('CheckpointAESKey', 'UTF8'), 'aes-ecb/pad:pkcs'), 'base64'), E'\n', '')
$$;

-- ---------------------------------------------------------------- login_pkg
create function login_pkg.login(p_user_name text, p_password text, p_channel_id text, p_ip text, p_org_id numeric,
  p_system_id numeric, out validatetrial text, out user_data user_data_type[], out res_code text, out res_desc text)
language plpgsql as $$
declare
  u adm_users;
  o adm_orgs;
begin
  raise notice 'COMMIT'; -- the Oracle routine commits its work (see JdbcBridge)
  user_data := '{}';
  select * into u from adm_users where user_name = p_user_name;
  select * into o from adm_orgs where org_id = u.org_id;
  validatetrial := case when o.is_trial = 1 and o.passed_times >= o.trial_times::numeric then 'FALSE' else 'TRUE' end;
  if u.user_id is null or u.org_id is distinct from p_org_id
     or not exists (select from adm_user_systems where user_id = u.user_id and sys_id = p_system_id) then
    res_code := '999';
    res_desc := 'Invalid user name or password';
    return;
  end if;
  -- the password arrives encrypted; three wrong tries lock the user (status 3)
  if u.password is distinct from p_password then
    update adm_users set wrong_password = coalesce(wrong_password, 0) + 1,
           user_status = case when coalesce(wrong_password, 0) + 1 >= 3 then 3 else user_status end
     where user_id = u.user_id;
    res_code := '999';
    res_desc := 'Invalid user name or password';
    return;
  end if;
  if u.user_status is distinct from 3 then
    update adm_users set wrong_password = 0, last_login = now() where user_id = u.user_id returning * into u;
    if u.user_status = 1 and o.is_trial = 1 and validatetrial = 'TRUE' then
      update adm_orgs set passed_times = coalesce(passed_times, 0) + 1 where org_id = o.org_id;
    end if;
  end if;
  user_data := array[row(u.user_id, u.last_login, u.user_status, u.wrong_password, u.last_change_password,
    (select min(role_id) from adm_user_roles where user_id = u.user_id), u.locale, o.org_id, o.org_name, p_system_id)::user_data_type];
  res_code := '000';
  res_desc := 'Login succeeded';
end $$;

-- passwords arrive in clear
create function login_pkg.change_user_password(p_org_id numeric, p_system_id numeric, p_user_id numeric, p_old_pass text,
  p_new_pass text, out res_code text, out res_desc text)
language plpgsql as $$
declare
  u adm_users;
begin
  raise notice 'COMMIT'; -- the Oracle routine commits its work (see JdbcBridge)
  res_code := '999';
  select * into u from adm_users where user_id = p_user_id and org_id = p_org_id
     and exists (select from adm_user_systems where user_id = p_user_id and sys_id = p_system_id);
  if not found then
    res_desc := 'User not found in this organization';
  elsif u.user_status = 3 then
    res_desc := 'User is locked';
  elsif coalesce(p_new_pass, '') = '' then
    res_desc := 'New password is missing';
  elsif u.password is distinct from javaencrypt(p_old_pass) then
    res_desc := 'Wrong old password';
  elsif p_new_pass = p_old_pass then
    res_desc := 'New password must differ from the old one';
  else
    update adm_users set password = javaencrypt(p_new_pass), last_change_password = now(), wrong_password = 0,
           user_status = case when user_status in (2, 4) then 1 else user_status end
     where user_id = p_user_id;
    res_code := '000';
    res_desc := 'Password changed';
  end if;
end $$;

-- ---------------------------------------------------------------- adm_pkg
create function adm_pkg.register_organization(p_channel_id numeric, p_org_name text, p_org_desc text, p_abbrev text,
  p_system_id numeric, p_is_trial numeric, p_user_name text, p_mobile text, p_email text, p_ip text,
  out reg_output registration_output_type[], out res_code text, out res_desc text)
language plpgsql as $$
declare
  v_org integer;
  v_user integer;
  v_trial varchar(10) := case when p_is_trial = 1 then '30' end; -- logins allowed in a trial
  v_pass text := translate(encode(gen_random_bytes(6), 'base64'), '+/', 'Kq');
  v_bus text;
begin
  raise notice 'COMMIT'; -- the Oracle routine commits its work (see JdbcBridge)
  res_code := '900';
  if coalesce(trim(p_org_name), '') = '' then
    res_desc := 'Organization name is required';
  elsif coalesce(trim(p_user_name), '') = '' then
    res_desc := 'User name is required';
  elsif coalesce(trim(p_email), '') = '' then
    res_desc := 'E-mail is required';
  elsif exists (select from adm_users where user_name = p_user_name) then
    res_desc := 'User name already exists';
  elsif not exists (select from adm_systems where system_id = p_system_id) then
    res_desc := 'Unknown system';
  end if;
  if res_desc is not null then
    return;
  end if;
  insert into adm_orgs (org_name, org_desc, mobile, email, abbreviation, ip_address, is_trial, trial_times, passed_times)
  values (p_org_name, p_org_desc, p_mobile, p_email, p_abbrev, p_ip, coalesce(p_is_trial, 0), v_trial, 0)
  returning org_id into v_org;
  insert into adm_org_systems values (v_org, p_system_id);
  insert into adm_users (user_name, password, full_name, user_type, user_status, org_id, channel_id, created_date,
                         locale, wrong_password, last_change_password)
  values (p_user_name, javaencrypt(v_pass), p_org_name, 1, 1, v_org, p_channel_id, now(), 'en', 0, now())
  returning user_id into v_user;
  insert into adm_user_roles values (v_user, 1);
  insert into adm_user_systems (user_id, sys_id) values (v_user, p_system_id);
  insert into adm_user_menues select v_user, menu_id from adm_menues where system_id = p_system_id;
  v_bus := replace(javaencrypt('orgId=' || v_org || ',sId=' || p_system_id), '=', '%3D');
  reg_output := array[row(v_user, p_user_name, v_pass, 'http://localhost:7101/checkpoint/faces/login?busId=' || v_bus,
                          coalesce(p_is_trial, 0), v_trial::numeric)::registration_output_type];
  res_code := '000';
  res_desc := 'Organization registered';
end $$;

-- '000' when moved, else the ADM_MESSAGES id of the refusal; a null target moves the menu to the top level
create function adm_pkg.drag_menu_item(p_menu_id numeric, p_target_parent_id numeric, p_user_id numeric) returns text
language plpgsql as $$
begin
  if not exists (select from adm_menues where menu_id = p_menu_id)
     or (p_target_parent_id is not null and not exists (select from adm_menues where menu_id = p_target_parent_id)) then
    return '2000281';
  end if;
  if p_target_parent_id in (with recursive sub as (
         select menu_id from adm_menues where menu_id = p_menu_id
         union all
         select m.menu_id from adm_menues m join sub on m.parent_id = sub.menu_id)
       select menu_id from sub) then
    return '2000282';
  end if;
  update adm_menues set parent_id = p_target_parent_id, modified_by = p_user_id, modified_date = now()
   where menu_id = p_menu_id;
  return '000';
end $$;

-- ---------------------------------------------------------------- admin_pkg
create function admin_pkg.get_table_max_id(p_table_name text, p_column_name text) returns numeric
language plpgsql as $$
declare
  v numeric;
begin
  execute format('select coalesce(max(%I), 0) + 1 from %I', lower(p_column_name), lower(p_table_name)) into v;
  return v;
end $$;

-- ---------------------------------------------------------------- auditing
create function auditing.insert_audit_record(p_user_id numeric, p_channel_id numeric, p_notes text, p_org_id numeric,
  p_object_id numeric, p_object_value text, p_function_id numeric, p_ref_org_id numeric, p_field_id numeric,
  p_old_value text, p_new_value text, p_field_desc text, p_detail_org_id numeric, out res_code text, out res_desc text)
language plpgsql as $$
declare
  v_aud integer;
begin
  raise notice 'COMMIT'; -- the Oracle routine commits its work (see JdbcBridge)
  insert into aud_ui_master (user_id, channel_id, notes, org_id, object_id, object_value, function_id, ref_org_id)
  values (p_user_id, p_channel_id, p_notes, p_org_id, p_object_id, p_object_value, p_function_id, p_ref_org_id)
  returning aud_id into v_aud;
  insert into aud_ui_details (aud_id, field_id, old_value, new_value, field_desc, org_id)
  values (v_aud, p_field_id, p_old_value, p_new_value, p_field_desc, p_detail_org_id);
  res_code := '000';
  res_desc := 'Audit record ' || v_aud || ' inserted';
end $$;

-- ---------------------------------------------------------------- transactions_pkg
-- quantity in the product's stored unit of a quantity given in unit p_unit (null when the unit has no conversion)
create function transactions_pkg.to_stored(p_prod numeric, p_unit numeric, p_qty numeric) returns numeric
language sql stable as $$
  select trim_scale(case voperator when '/' then p_qty / conv_value else p_qty * conv_value end)
    from v_products_units_conversion where product_id = p_prod and delivered_unit_id = p_unit
$$;

create function transactions_pkg.from_stored(p_prod numeric, p_unit numeric, p_qty numeric) returns numeric
language sql stable as $$
  select case voperator when '/' then p_qty * conv_value else p_qty / conv_value end
    from v_products_units_conversion where product_id = p_prod and delivered_unit_id = p_unit
$$;

-- stock on hand in the stored unit
create function transactions_pkg.stock(p_prod numeric, p_warehouse numeric) returns numeric
language sql stable as $$
  select coalesce(sum(quantity), 0) from inventories where product_id = p_prod and warehouse_id = p_warehouse
$$;

-- stock on hand expressed in unit p_unit (4 decimals, truncated)
create function transactions_pkg.balance(p_prod numeric, p_unit numeric, p_warehouse numeric) returns numeric
language sql stable as $$
  select trim_scale(trunc(transactions_pkg.from_stored(p_prod, p_unit, transactions_pkg.stock(p_prod, p_warehouse)), 4))
$$;

create function transactions_pkg.calculate_balance(p_prod_id numeric, p_unit_id numeric, p_warehouse_id numeric,
  out balance text)
language sql stable as $$
  select coalesce(transactions_pkg.balance(p_prod_id, p_unit_id, p_warehouse_id), 0)::text
$$;

-- inserts the order line in the stored unit, refusing what the stock cannot give (a refund, type 3, is not limited);
-- the Oracle routine commits the line: the caller rolls its own form back right after the call
create function transactions_pkg.insert_order_line(p_prod_id numeric, p_unit_id numeric, p_warehouse_id numeric,
  p_unit_price numeric, p_quantity numeric, p_item_total numeric, p_order_id numeric, out res text)
language plpgsql as $$
declare
  v_type integer;
  v_stored numeric := transactions_pkg.to_stored(p_prod_id, p_unit_id, p_quantity);
begin
  raise notice 'COMMIT';
  select transaction_type into v_type from sales_trans where order_id = p_order_id;
  if not found then
    res := 'Order not found';
    return;
  elsif p_prod_id is null or p_unit_id is null or p_warehouse_id is null then
    res := 'Product, warehouse or unit is missing';
    return;
  elsif coalesce(p_quantity, 0) <= 0 then
    res := 'Quantity must be more than zero';
    return;
  elsif v_stored is null then
    res := 'The unit is not defined for this product';
    return;
  elsif v_type is distinct from 3 and v_stored > transactions_pkg.stock(p_prod_id, p_warehouse_id) then
    res := 'Insufficient stock, balance is ' || transactions_pkg.balance(p_prod_id, p_unit_id, p_warehouse_id);
    return;
  end if;
  insert into sales_order_items (order_id, product_id, unit_price, quantity, item_total, warehouse_id,
                                 delivered_unit_id, stored_unit_id, delivered_unit_quant)
  select p_order_id, p_prod_id, p_unit_price, v_stored, coalesce(p_item_total, p_unit_price * p_quantity),
         p_warehouse_id, p_unit_id, prod_unit_id, p_quantity
    from products where product_id = p_prod_id;
  res := '000';
end $$;

-- recomputes the order total from its lines, the discount from its percent, stores them and returns the net
create function transactions_pkg.update_order_net(p_order_id numeric) returns numeric
language sql as $$
  update sales_trans t
     set order_total = s.total, discount_value = round(s.total * coalesce(t.discount_percent, 0) / 100, 2),
         order_net = s.total - round(s.total * coalesce(t.discount_percent, 0) / 100, 2)
    from (select coalesce(sum(item_total), 0) as total from sales_order_items where order_id = p_order_id) s
   where t.order_id = p_order_id
  returning t.order_net
$$;

-- Keeps one INVENTORIES row per order line. Sales: invoice (1) and damage (4) take stock out, refund (3) puts it
-- back; purchases: invoice (1) puts stock in, refund (3) takes it out; other types move no stock.
create function transactions_pkg.line_inventory() returns trigger
language plpgsql as $$
declare
  v_sales boolean := tg_table_name = 'sales_order_items';
  v_type integer;
  v_org integer;
  v_sign integer;
  v_qty numeric;
begin
  if tg_op <> 'INSERT' then
    delete from inventories
     where case when v_sales then sales_line_item_id else purchase_line_item_id end = old.line_item_id;
  end if;
  if tg_op = 'DELETE' then
    return null;
  end if;
  if v_sales then
    select transaction_type, org_id into v_type, v_org from sales_trans where order_id = new.order_id;
    v_sign := case v_type when 1 then -1 when 4 then -1 when 3 then 1 else 0 end;
  else
    select transaction_type, org_id into v_type, v_org from purchase_trans where order_id = new.order_id;
    v_sign := case v_type when 1 then 1 when 3 then -1 else 0 end;
  end if;
  v_qty := coalesce(transactions_pkg.to_stored(new.product_id, new.delivered_unit_id, new.delivered_unit_quant), new.quantity);
  if v_sign <> 0 and v_qty is not null and new.product_id is not null and new.warehouse_id is not null then
    insert into inventories (product_id, warehouse_id, unit_id, quantity, movement_type, sales_line_item_id,
                             purchase_line_item_id, org_id)
    select new.product_id, new.warehouse_id, prod_unit_id, v_sign * v_qty,
           case when v_sales then 'SALES' else 'PURCHASE' end,
           case when v_sales then new.line_item_id end, case when not v_sales then new.line_item_id end, v_org
      from products where product_id = new.product_id;
  end if;
  return null;
end $$;

create trigger sales_order_items_inventory after insert or update or delete on sales_order_items
  for each row execute function transactions_pkg.line_inventory();
create trigger purchase_order_items_inventory after insert or update or delete on purchase_order_items
  for each row execute function transactions_pkg.line_inventory();

-- A sales line stores its quantity in the stored unit, whichever path writes it (purchase rows convert in Java).
create function transactions_pkg.sales_line_stored_quantity() returns trigger
language plpgsql as $$
begin
  new.quantity := coalesce(transactions_pkg.to_stored(new.product_id, new.delivered_unit_id, new.delivered_unit_quant), new.quantity);
  return new;
end $$;

create trigger sales_order_items_stored_quantity before insert or update on sales_order_items
  for each row execute function transactions_pkg.sales_line_stored_quantity();

-- ---------------------------------------------------------------- stand-alone
-- p_quantity is given in unit p_unit_id; res_code is a resource-bundle key
create function transfer_products(p_product_id numeric, p_warehouse_from numeric, p_warehouse_to numeric,
  p_quantity numeric, p_org_id numeric, p_unit_id numeric, out res_code text, out res_desc text)
language plpgsql as $$
declare
  v_qty numeric := transactions_pkg.to_stored(p_product_id, p_unit_id, p_quantity);
  v_unit integer;
begin
  raise notice 'COMMIT'; -- the Oracle routine commits its work (see JdbcBridge)
  select prod_unit_id into v_unit from products where product_id = p_product_id and org_id = p_org_id;
  if p_warehouse_from = p_warehouse_to then
    res_code := 'TRANSFER_SAME_WAREHOUSE';
    res_desc := 'Source and target warehouses are the same';
  elsif coalesce(p_quantity, 0) <= 0 or v_qty is null or v_unit is null
     or (select count(*) from warehouses where warehouse_id in (p_warehouse_from, p_warehouse_to) and org_id = p_org_id) < 2 then
    res_code := 'TRANSFER_MISSING_DATA';
    res_desc := 'Product, unit, warehouses or quantity missing or wrong';
  elsif v_qty > transactions_pkg.stock(p_product_id, p_warehouse_from) then
    res_code := 'INSUFFICIENT_STOCK';
    res_desc := 'Balance is ' || transactions_pkg.balance(p_product_id, p_unit_id, p_warehouse_from);
  else
    insert into inventories (product_id, warehouse_id, unit_id, quantity, movement_type, org_id)
    values (p_product_id, p_warehouse_from, v_unit, -v_qty, 'TRANSFER', p_org_id),
           (p_product_id, p_warehouse_to, v_unit, v_qty, 'TRANSFER', p_org_id);
    res_code := 'TRANSFER_DONE';
    res_desc := trim_scale(p_quantity) || ' moved';
  end if;
end $$;
