/*
 * Plain class declaring no fields or methods and extending no other type.
 */
package model;

public class CategoryViewModel {
}
