/*
 * Adds nothing to FormulaInfo, so it carries the same id, name and description.
 */
package bean;

public class ProductInfo2 extends FormulaInfo {
}
