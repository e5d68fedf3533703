package com.calvatro.db.jdbc;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the vendor framework's JDBC access object (not available here): plain SQL with
 * "?" parameters on Spring's {@link JdbcTemplate}. The program defines it as the bean
 * "miscJdbcDao" on its DataSource: {@code new JdbcDao(dataSource)}.
 */
public class JdbcDao {

    private final JdbcTemplate jdbcTemplate;

    public JdbcDao(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public List<Map<String, Object>> queryForList(String sql, Object... args) {
        return jdbcTemplate.queryForList(sql, args);
    }

    /** The rows as objects of a class, columns matched to properties (snake_case to camelCase). */
    public <T> List<T> queryForBeans(String sql, Class<T> type, Object... args) {
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(type), args);
    }

    /** The first row as an object of a class, or null. */
    public <T> T queryForBean(String sql, Class<T> type, Object... args) {
        List<T> rows = queryForBeans(sql, type, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A single value (one row, one column), or null when there is no row. */
    public <T> T queryForObject(String sql, Class<T> type, Object... args) {
        try {
            return jdbcTemplate.queryForObject(sql, type, args);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public int update(String sql, Object... args) {
        return jdbcTemplate.update(sql, args);
    }

    public int[] batchUpdate(String sql, List<Object[]> args) {
        return jdbcTemplate.batchUpdate(sql, args);
    }
}
