package com.calvatro.project.support.db;

/**
 * Stand-in for the vendor framework's id policy (not available here): named by
 * {@code @BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)}, the id of a new row comes
 * from the sequence.
 */
public class SeqIdInsertPolicy {
}
