#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it on localhost and creates the
# database and user that the SQL tests write into their config.yml (aura / aura / aura).
set -e
if ! command -v mysqld_safe >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	nohup mysqld_safe >/dev/null 2>&1 &
	for i in $(seq 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS aura;
CREATE USER IF NOT EXISTS 'aura'@'localhost' IDENTIFIED BY 'aura';
CREATE USER IF NOT EXISTS 'aura'@'127.0.0.1' IDENTIFIED BY 'aura';
GRANT ALL ON aura.* TO 'aura'@'localhost';
GRANT ALL ON aura.* TO 'aura'@'127.0.0.1';"
