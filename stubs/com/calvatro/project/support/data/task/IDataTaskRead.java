package com.calvatro.project.support.data.task;

/**
 * Stand-in for the vendor framework's IDataTaskRead (not available here): reads tasks back.
 */
public interface IDataTaskRead {

    DataTask get(Long id);
}
