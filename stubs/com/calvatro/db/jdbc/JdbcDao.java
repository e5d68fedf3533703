package com.calvatro.db.jdbc;

import javax.sql.DataSource;

/**
 * Stand-in for the vendor framework's JDBC access object (not available here): the program
 * defines it as the bean "miscJdbcDao" on its DataSource ({@code new JdbcDao(dataSource)}) and
 * hands it to the data import/export stand-ins, which run no SQL through it; so it holds nothing.
 */
public class JdbcDao {

    public JdbcDao(DataSource dataSource) {
    }
}
