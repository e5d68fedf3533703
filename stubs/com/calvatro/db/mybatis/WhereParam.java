package com.calvatro.db.mybatis;

/**
 * Stand-in for the vendor framework's condition-only parameter (not available here): the rows a
 * statement applies to, e.g. {@code deletesWithTx(new WhereParam().eq("userId", id))}.
 */
public class WhereParam extends AbstractFilterParam<WhereParam> {
}
