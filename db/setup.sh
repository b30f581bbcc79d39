#!/bin/bash
# Builds the Checkpoint database from scratch on the local PostgreSQL server: installs and starts PostgreSQL when
# needed, creates the role, drops and recreates the database, then loads schema.sql, routines.sql and seed.sql.
# Settings: CHECKPOINT_DB_URL (jdbc:postgresql://host:port/db), CHECKPOINT_DB_USER, CHECKPOINT_DB_PASSWORD.
set -e
cd "$(dirname "$0")"

url=${CHECKPOINT_DB_URL:-jdbc:postgresql://localhost:5432/checkpoint}
db_user=${CHECKPOINT_DB_USER:-checkpoint}
db_pass=${CHECKPOINT_DB_PASSWORD:-checkpoint}
rest=${url#jdbc:postgresql://}
hostport=${rest%%/*}
db=${rest#*/}
db=${db%%\?*}
host=${hostport%%:*}
port=5432
[[ $hostport == *:* ]] && port=${hostport##*:}

if [ "$(id -u)" = 0 ]; then
  sudo=
  as_postgres() { (cd / && runuser -u postgres -- "$@"); }
else
  sudo=sudo
  as_postgres() { (cd / && sudo -u postgres "$@"); }
fi

if ! command -v psql >/dev/null || ! command -v pg_ctlcluster >/dev/null; then
  $sudo apt-get update -qq >/dev/null
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq postgresql postgresql-contrib >/dev/null
fi

if ! pg_isready -q -h "$host" -p "$port"; then
  $sudo pg_ctlcluster 15 main start 2>/dev/null || $sudo service postgresql start >/dev/null
  for _ in $(seq 30); do pg_isready -q -h "$host" -p "$port" && break; sleep 1; done
fi

export PGOPTIONS='-c client_min_messages=warning'
admin_psql() { as_postgres psql -X -q -v ON_ERROR_STOP=1 -p "$port" "$@"; }

# role (created once, password kept in line with the settings) and a fresh database it owns
admin_psql -d postgres -v u="$db_user" -v p="$db_pass" -v db="$db" >/dev/null <<'SQL'
select format('create role %I login', :'u') where not exists (select from pg_roles where rolname = :'u') \gexec
select format('alter role %I login password %L', :'u', :'p') \gexec
select format('drop database if exists %I with (force)', :'db') \gexec
select format('create database %I owner %I', :'db', :'u') \gexec
SQL

for f in schema.sql routines.sql seed.sql; do
  PGPASSWORD="$db_pass" psql -X -q -v ON_ERROR_STOP=1 -h "$host" -p "$port" -U "$db_user" -d "$db" -f "$f" >/dev/null
done
echo "Database $db ready on $host:$port (user $db_user)."
