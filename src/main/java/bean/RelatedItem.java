/*
 * Adds no fields to NamedItem, so it holds only the inherited id and name.
 */
package bean;

public class RelatedItem extends NamedItem {
}
