/*
 * Adds nothing to NamedItem; it only gives these items a type of their own.
 */
package bo;

import bean.NamedItem;

public class StoreInfo extends NamedItem {
}
