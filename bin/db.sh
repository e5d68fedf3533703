#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) when it is missing, starts it on loopback only,
# and creates the database and its user. Settings: DB_NAME, DB_USER, DB_PASSWORD, DB_PORT.
set -euo pipefail

DB_NAME=${DB_NAME:-ouser}
DB_USER=${DB_USER:-ouser}
DB_PASSWORD=${DB_PASSWORD:-ouser}
DB_PORT=${DB_PORT:-3306}
SUDO=""
[ "$(id -u)" -ne 0 ] && SUDO=sudo

if [ ! -x /usr/sbin/mariadbd ]; then
    $SUDO apt-get update -qq
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server >/dev/null
fi

if ! $SUDO mariadb-admin ping --silent >/dev/null 2>&1; then
    $SUDO mkdir -p /run/mysqld
    $SUDO chown mysql:mysql /run/mysqld
    $SUDO sh -c "nohup mysqld_safe --bind-address=127.0.0.1 --port=$DB_PORT >/dev/null 2>&1 &"
    for _ in $(seq 60); do
        $SUDO mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

$SUDO mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
SQL
