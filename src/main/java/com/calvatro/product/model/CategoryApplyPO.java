/*
 * Declares a class with no fields or methods of its own.
 */
package com.calvatro.product.model;

public class CategoryApplyPO {
}
